/*
 * Pairs the view and presenter of the monthly salary approval screen: the presenter loads a
 * detail, submits a decision and downloads an Excel file, and each outcome comes back through a
 * view callback.
 */
package com.melnono.oa.ui.home.work.approvemsg.monthsalaryapply;

import com.melnono.oa.manage.entity.entity.ApplyDetailCellEntity;

public interface IMonthSalaryApplyContract {

    interface IMonthSalaryApplyView{

        public void getDataSuccess(ApplyDetailCellEntity detailCellEntity);

        public void getDataFailure(String errorMsg);

        void applySuccess(int for_type);

        void applyFailure(String msg);

        void downloadExcelFileFinish();

        void downloadExcelFileProgress(long p, long max);

        void downloadExcelFailure(String msg);
    }

    interface IMonthSalaryApplyPresenter{

        public void getData(long baseId, int applyReqType, int applyType);

        /**
         * The activity passes for_type 0 to pass, 1 to reject and 2 to recall.
         */
        void applySuggess(long id, int for_type, String applyAgreeSuggessStr);

        void downloadExcelFile(long id, long salaryGroupId, String month);
    }
}
