/*
 * Sits between the travel schedule view and BusinessStripApplyService. It forwards time range
 * calculations and new trip apply requests to the service, then passes each listener callback on
 * to the attached view. Results arrive through callbacks, not return values. Every callback checks
 * mView for null, so when no view is attached a result is dropped instead of throwing a
 * NullPointerException. The constructor creates one service, and both methods use it.
 */
package com.melnono.oa.ui.home.work.travelscheduleNew;

import android.app.Activity;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.request.BusinessTripNewApplyRequest;
import com.melnono.oa.manage.service.impl.ICustomRequestListener;
import com.melnono.oa.manage.service.impl.apply.BusinessStripApplyService;
import com.melnono.oa.manage.service.impl.apply.ICalculateTimeListener;
import com.melnono.oa.ui.base.BasePresenter;

public class TravelSchedulePresenter extends BasePresenter<ITravelScheduleContract.ITravelScheduleContractView>implements
        ITravelScheduleContract.ITravelScheduleContractPresenter {
    /**
     * Created once in the constructor and shared by both methods.
     */
    private BusinessStripApplyService businessStripApplyService;
    public TravelSchedulePresenter(Activity context) {
        super(context);
        businessStripApplyService=new BusinessStripApplyService();
    }

    @Override
    public void commitBussinessTripApply(BusinessTripNewApplyRequest request) {
        businessStripApplyService.commitBusinessStripNewApplyForNewEr(request, new ICustomRequestListener() {
            @Override
            public void requestSuccess() {
                if(mView!=null){
                    mView.commitBussinessTripApplySuccess();
                }
            }

            @Override
            public void requestFailure(NetError error) {
                if(mView!=null){
                    // Only the server message string is passed on, because the view's failure
                    // method takes a String.
                    mView.commitBussinessTripApplyFailure(error.getmServerMessage());
                }
            }
        });

    }

    @Override
    public void selectBussinessTimeApply(long beginTime, long endTime, int beginTimeType, int endTimeType) {
        // The service takes its arguments in begin time, begin type, end time, end type order,
        // which differs from this method's parameter order, so they are reordered here.
        businessStripApplyService.calculaBusinessStripTime(beginTime, beginTimeType, endTime, endTimeType, new ICalculateTimeListener() {
            @Override
            public void calResultSuccess(double totalDays) {
                if(mView!=null){
                    // The service reports a total number of days, which the view receives as its
                    // timeAmount.
                    mView.calculateTimeSuccess(totalDays);
                }
            }

            @Override
            public void calResultFailure(String error) {
                if(mView!=null){
                    mView.calculateTimeFailure(error);
                }
            }
        });

    }
}
