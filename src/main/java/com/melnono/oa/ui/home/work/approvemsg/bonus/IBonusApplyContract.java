/*
 * Pairs the requests the bonus detail screen makes with the callbacks its presenter answers
 * through; each request has a success and a failure callback.
 */
package com.melnono.oa.ui.home.work.approvemsg.bonus;

import com.melnono.oa.manage.entity.entity.ApplyDetailCellEntity;

public interface IBonusApplyContract {
    interface IBonusApplyPresenter{
        void getData(long id, int applyReqType, int applyType);
        /**
         * suggessType is 0 for pass, 1 for reject and 2 for recall, as the fragment calls it.
         */
        void applySuggess(long id, int suggessType, String suggessMsg);
        void downloadExcelFile(long applyId, long salaryGroupId, String year);
    }
    interface IBonusApplyView{
        void getDataSuccess(ApplyDetailCellEntity applyDetailCellEntity);
        void getDataFailure(String errorMsg);
        void applySuccess(int currentStatus);
        void applyFailure(String errorMsg);
        void downloadExcelFileFinish();
        /**
         * Declared but not called by BonusApplyPresenter.
         */
        void downloadExcelFileProgress(long current, long total);
        void downloadExcelFailure(String errorMsg);

    }

}
