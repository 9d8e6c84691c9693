package com.melnono.oa.ui.home.work.approvemsg.vacationapply;

import com.melnono.oa.manage.entity.entity.ApplyDetailCellEntity;

/**
 * Contract between the leave-request detail screen and its presenter.
 */
public interface IVacationApplyContract {

    interface IVacationApplyView {
        /**
         * 获取请假申请数据成功
         * @param applyDetailCellEntity
         */
        void getDataSuccess(ApplyDetailCellEntity applyDetailCellEntity);

        /**
         * 获取请假申请数据失败
         * @param errorMsg
         */
        void getDataFailure(String errorMsg);

        /**
         * 同意或驳回请假申请
         * @param currentStatus
         */
        void applySuccess(int currentStatus);

        void applyFailure(String errorMsg);
    }

    /**
     * In applySuggess, operateType is 0 to agree, 1 to reject and 2 to recall, as the activity
     * calls it.
     */
    interface IVacationApplyPresenter {
        /**
         * 获取请假申请数据
         * @param id
         * @param applyReqType
         */
        void getData(long id, int applyReqType, int applyType);

        /**
         *  同意或驳回请假申请
         * @param id
         * @param operateType
         * @param suggestMsg
         */
        void applySuggess(long id, int operateType, String suggestMsg);
    }
}
