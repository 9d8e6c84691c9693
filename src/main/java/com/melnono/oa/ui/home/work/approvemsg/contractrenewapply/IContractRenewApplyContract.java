/*
 * Pairs the view callbacks and presenter actions of the contract renewal approval screen. The
 * presenter reports load and approve results back through the view methods.
 */
package com.melnono.oa.ui.home.work.approvemsg.contractrenewapply;

import com.melnono.oa.manage.entity.entity.ApplyDetailCellEntity;

public interface IContractRenewApplyContract {
    public interface IContractRenewApplyView {
        public void getDataSuccess(ApplyDetailCellEntity applyDetailCellEntity);

        public void getDataFailure(String applyDetailFailureMsg);

        /**
         * Receives the same operation code that was passed to applySuggess as opts.
         */
        public void applySuccess(int suggess);
        public void applyFailure(String applyFailure);
    }

    public interface IContractRenewApplyPresenter{
        public void getData(long id, int applyReqType, int applyType);

        public void applySuggess(final long id, final int opts, String suggessMsg);
    }
}
