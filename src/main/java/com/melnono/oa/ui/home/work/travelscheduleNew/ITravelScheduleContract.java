/*
 * Defines the view and presenter halves of the travel schedule screen's contract. The presenter
 * takes time selections and apply requests, and results come back through the view's success and
 * failure methods.
 */
package com.melnono.oa.ui.home.work.travelscheduleNew;

import com.melnono.oa.manage.entity.request.BusinessTripNewApplyRequest;

public interface ITravelScheduleContract {
    /**
     * view
     */
    interface ITravelScheduleContractView {
        //计算开始，结束时间，返回所消耗的时间
        void calculateTimeSuccess(double timeAmount);

        /**
         * The error arrives as a display string, not a NetError, so the presenter must convert
         * failures before it calls this.
         */
        void calculateTimeFailure(String error);

        void commitBussinessTripApplySuccess();

        void commitBussinessTripApplyFailure(String error);
    }

    /**
     * 操作
     */
    interface ITravelScheduleContractPresenter {
        //选择开始，结束时间，
        void selectBussinessTimeApply(long beginTime, long endTime, int beginTimeType, int endTimeType);
        //提交出差申请
        void commitBussinessTripApply(BusinessTripNewApplyRequest request);
    }

}
