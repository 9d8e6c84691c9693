/*
 * Passes add and edit requests from the visit-contact screen to CheckInService and relays each
 * outcome to the view. Both calls use an IListVisObjListener, and its success or failure is mapped
 * to the matching add or edit view callback. Each callback checks that mView is not null first, so
 * a result arriving after the view is gone is dropped.
 */
package com.melnono.oa.ui.home.work.checkin.addObject;

import android.app.Activity;

import com.melnono.oa.manage.service.impl.checkIn.CheckInService;
import com.melnono.oa.manage.service.impl.checkIn.IListVisObjListener;
import com.melnono.oa.ui.base.BasePresenter;
import com.melnono.oa.ui.home.work.checkin.request.VisitObjApply;
import com.melnono.oa.ui.home.work.checkin.response.VisitObjResponse;

public class AddObjectCheckInPresenter
        extends BasePresenter<IAddObjectCheckIn.IAddObjectCheckInView>
        implements IAddObjectCheckIn.IAddObjectCheckInPresenter {
    /**
     * Each presenter creates its own service instance, which serves both the add and the edit
     * calls.
     */
    private CheckInService checkInService = new CheckInService();
    public AddObjectCheckInPresenter(Activity activity) {
        super(activity);
    }

    @Override
    public void addVisObj(VisitObjApply visitObjApply) {
        checkInService.addVisObj(visitObjApply, new IListVisObjListener() {
            @Override
            public void visObjListSuccess(VisitObjResponse visitObjResponse) {
                // Only a non-null view is notified. Otherwise the result is discarded and the
                // loading dialog is left to the view's lifecycle.
                if( mView != null ){
                    mView.addVisObjSuccess(visitObjResponse);
                }
            }
            @Override
            public void visObjListFailure(String errorMessage) {
                if( mView != null){
                    mView.addVisObjFailure(errorMessage);
                }
            }
        });
    }

    @Override
    public void editVisObj(VisitObjApply visitObjApply) {
        // Edits share the same listener type as adds, but their results go to the edit callbacks
        // so the screen can post its edit-specific events.
        checkInService.editVisObj(visitObjApply, new IListVisObjListener() {
            @Override
            public void visObjListSuccess(VisitObjResponse visitObjResponse) {
                if( mView != null ){
                    mView.editVisObjSuccess(visitObjResponse);
                }
            }
            @Override
            public void visObjListFailure(String errorMessage) {
                if( mView != null){
                    mView.editVisObjFailure(errorMessage);
                }
            }
        });
    }
}
