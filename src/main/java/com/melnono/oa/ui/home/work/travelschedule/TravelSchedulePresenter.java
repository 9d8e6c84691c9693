/*
 * Relays the screen's two requests to a BusinessStripApplyService that each presenter creates for
 * itself, and turns its callbacks into view calls. Every callback checks mView first, so a reply
 * that arrives while no view is attached is dropped. A failed submit passes on the server's
 * message, and a failed calculation passes on the service's error text.
 */
package com.melnono.oa.ui.home.work.travelschedule;

import android.app.Activity;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.request.BusinessTripApplyRequest;
import com.melnono.oa.manage.service.impl.ICustomRequestListener;
import com.melnono.oa.manage.service.impl.apply.BusinessStripApplyService;
import com.melnono.oa.manage.service.impl.apply.ICalculateTimeListener;
import com.melnono.oa.ui.base.BasePresenter;

public class TravelSchedulePresenter extends BasePresenter<ITravelScheduleContract.ITravelScheduleContractView> implements ITravelScheduleContract.ITravelScheduleContractPresenter {
    private BusinessStripApplyService businessStripApplyService;

    public TravelSchedulePresenter(Activity activity) {
        super(activity);
        this.businessStripApplyService = new BusinessStripApplyService();
    }

    @Override
    public void commitBussinessTripApply(BusinessTripApplyRequest businessTripApplyRequest) {
        this.businessStripApplyService.commitBusinessStripApplyForNewEr(businessTripApplyRequest, new ICustomRequestListener() {
            @Override
            public void requestSuccess() {
                if(mView != null) {
                    mView.commitBussinessTripApplySuccess();
                }
            }

            @Override
            public void requestFailure(NetError netError) {
                if(mView != null) {
                    // The server message can be null; the activity then only closes its loading
                    // dialog.
                    mView.commitBussinessTripApplyFailure(netError.getmServerMessage());
                }
            }
        });
    }

    @Override
    public void selectBussinessTimeApply(long startTime, long stopTime, int startAmtype, int endAmtype) {
        // The service takes each date followed by its half-day type, not both dates first, so the
        // arguments are reordered here.
        this.businessStripApplyService.calculaBusinessStripTime(startTime, startAmtype, stopTime, endAmtype, new ICalculateTimeListener() {
            @Override
            public void calResultSuccess(double time) {
                if(mView != null) {
                    mView.calculateTimeSuccess(time);
                }
            }

            @Override
            public void calResultFailure(String errorMsg) {
                if(mView != null) {
                    mView.calculateTimeFailure(errorMsg);
                }
            }
        });
    }
}
