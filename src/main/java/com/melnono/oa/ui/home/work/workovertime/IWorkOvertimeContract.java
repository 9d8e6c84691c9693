package com.melnono.oa.ui.home.work.workovertime;

import com.melnono.oa.manage.entity.entity.OvertimeApplyCellEntity;
import com.melnono.oa.manage.entity.request.OvertimeApplyRequest;
import com.melnono.oa.ui.home.work.workovertime.item.WorkOvertimeContentItem;
import com.melnono.oa.ui.home.work.workovertime.item.WorkOvertimeContentScheduleItem;

/**
 * @Description 加班申请协议
 */
public interface IWorkOvertimeContract {

    /**
     * Callbacks the presenter makes after a network result. The presenter calls them only while a
     * view is still attached, so a closed page gets no callback.
     */
    interface IWorkOvertimeView {
        /**
         * 提交加班申请成功回调
         */
        void commitApplySuccess();

        /**
         * 提交加班申请失败回调
         *
         * @param errorMsg 错误信息
         */
        void commitApplyFailure(String errorMsg);

        /**
         * 计算加班时间失败
         *
         * @param errorMsg 错误信息
         */
        void calculateFailure(String errorMsg);
    }

    /**
     * Both calculate methods write the server's total time and meal count into the given entity
     * and into the given item's fields. Either target may be null, and a failure goes to
     * calculateFailure.
     */
    interface IWorkOvertimePresenter {
        /**
         * 提交加班申请
         */
        void commitApply(OvertimeApplyRequest overtimeApplyRequest);

        /**
         * 计算时间
         * @param beginTime 开始时间
         * @param endTime 结束时间
         * @param overtimeApplyCellEntity 实体类
         * @param workOvertimeContentScheduleItem 页面view
         */
        void calculateTimeForSchedule(long beginTime, long endTime, OvertimeApplyCellEntity overtimeApplyCellEntity, WorkOvertimeContentScheduleItem workOvertimeContentScheduleItem);

        /**
         * 计算时间
         * @param beginTime 开始时间
         * @param endTime 结束时间
         * @param overtimeApplyRequest 实体类
         * @param workOvertimeContentItem 页面view
         */
        void calculateTimeForContent(long beginTime, long endTime, OvertimeApplyRequest overtimeApplyRequest, WorkOvertimeContentItem workOvertimeContentItem);
    }
}
