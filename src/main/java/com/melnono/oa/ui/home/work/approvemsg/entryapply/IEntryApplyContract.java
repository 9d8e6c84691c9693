/*
 * Pairs the calls the presenter makes on the view with the requests the view makes on the
 * presenter, one success and one failure method for each request.
 */
package com.melnono.oa.ui.home.work.approvemsg.entryapply;

import com.melnono.oa.manage.entity.entity.ApplyDetailCellEntity;

public interface IEntryApplyContract {
    interface IEntryApplyView{
        void getDataSuccess(ApplyDetailCellEntity applyDetailCellEntity);
        void getDataFailure(String msg);

        /**
         * This receives the opts value that was passed to applySuggess.
         */
        void applySuccess(int applyType);
        void applyFailure(String msg);

    }

    interface IEntryApplyPresenter {
        void getData(long id,int applyReqType,int applyType);

        void applySuggess(long id,int opts,String suggessMsg);

    }
}
