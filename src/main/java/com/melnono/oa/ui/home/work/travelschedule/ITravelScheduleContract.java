/*
 * Declares the view–presenter contract for the business trip application screen. The presenter
 * either submits an application or asks for the trip's length, and each request reports back
 * through the view's matching success and failure callbacks.
 */
package com.melnono.oa.ui.home.work.travelschedule;

import com.melnono.oa.manage.entity.request.BusinessTripApplyRequest;

public interface ITravelScheduleContract {
    public interface ITravelScheduleContractView {
        //提交申请成功
        void commitBussinessTripApplySuccess();

        //提交申请失败
        void commitBussinessTripApplyFailure(String errorMsg);

        //计算时间成功回调
        void calculateTimeSuccess(double time);

        //计算时间失败回调
        void calculateTimeFailure(String errorMsg);
    }

    public interface ITravelScheduleContractPresenter{
        //提交出差申请
        void commitBussinessTripApply(BusinessTripApplyRequest businessTripApplyRequest);

        //计算出差时间
        void selectBussinessTimeApply(long startTime, long stopTime ,int startAmtype ,int endAmtype);
    }
}
