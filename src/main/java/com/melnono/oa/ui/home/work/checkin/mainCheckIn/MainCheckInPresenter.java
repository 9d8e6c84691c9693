/*
 * Forwards the check-in screen's two requests to a CheckInService created with the presenter, and
 * routes each asynchronous result back to the matching success or failure method of the attached
 * view. Both requests share the IListVisObjListener callback shape, so each call builds its own
 * listener to pick the right view methods.
 */
package com.melnono.oa.ui.home.work.checkin.mainCheckIn;

import android.app.Activity;

import com.melnono.oa.manage.service.impl.checkIn.CheckInService;
import com.melnono.oa.manage.service.impl.checkIn.IListVisObjListener;
import com.melnono.oa.ui.base.BasePresenter;
import com.melnono.oa.ui.home.work.checkin.request.MyCheckInApply;
import com.melnono.oa.ui.home.work.checkin.response.VisitObjResponse;

public class MainCheckInPresenter extends BasePresenter<IMainCheckIn.IMainCheckInView> implements IMainCheckIn.IMainCheckInPresenter{

    private CheckInService checkInService;

    public MainCheckInPresenter(Activity activity){
        super(activity);
        checkInService = new CheckInService();
    }

    @Override
    public void addDaliySign(MyCheckInApply myCheckInApply) {
        checkInService.addDaliySign(myCheckInApply, new IListVisObjListener() {
            @Override
            public void visObjListSuccess(VisitObjResponse visitObjResponse) {
                // A result that arrives while mView is null is dropped rather than delivered.
                if(mView!=null){
                    mView.addDaliySignSuccess(visitObjResponse);
                }
            }

            @Override
            public void visObjListFailure(String errorMsg) {
                if(mView!=null){
                    mView.addDaliySignFailure(errorMsg);
                }
            }
        });
    }

    @Override
    public void listStaffLegworkType() {
        // Takes no input, and the legwork types come back as a VisitObjResponse through the same
        // callback shape used for signing.
        checkInService.listStaffLegworkType(new IListVisObjListener() {
            @Override
            public void visObjListSuccess(VisitObjResponse visitObjResponse) {
                if(mView!=null){
                    mView.listStaffLegworkTypeSuccess(visitObjResponse);
                }
            }

            @Override
            public void visObjListFailure(String errorMsg) {
                if(mView!=null){
                    mView.listStaffLegworkTypeFailure(errorMsg);
                }
            }
        });
    }
}
