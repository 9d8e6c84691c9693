/*
 * Pairs the overtime approval screen's view callbacks with the presenter actions that drive them:
 * the view calls getData or applySuggess, and the presenter answers with the success or failure
 * callback of the matching pair.
 */
package com.melnono.oa.ui.home.work.approvemsg.overtimeapply;

import com.melnono.oa.manage.entity.entity.ApplyDetailCellEntity;

public interface IOvertimeApplyContract {

    interface IOvertimeApplyView {
        /**
         * 获取数据成功
         *
         * @param applyDetailCellEntity 申请详情
         */
        void getDataSuccess(ApplyDetailCellEntity applyDetailCellEntity);

        /**
         * 获取数据失败
         *
         * @param error 错误消息
         */
        void getDataFailure(String error);

        /**
         * 申请成功
         *
         * @param currentStatus 申请操作状态
         */
        void applySuccess(int currentStatus);

        /**
         * 申请失败
         *
         * @param error 错误消息
         */
        void applyFailure(String error);
    }

    /**
     * The opts given to applySuggess comes back unchanged as currentStatus in applySuccess; the
     * activity sends 0 to agree, 1 to reject and 2 to recall.
     */
    interface IOvertimeApplyPresenter {
        /**
         * 获取申请详情
         */
        void getData(long id, int applyReqType, int applyType);

        /**
         * 审批
         */
        void applySuggess(long id, int opts, String msg);
    }

}
