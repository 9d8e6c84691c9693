/*
 * Connects the check-in service's visit-object list and delete requests to a view implementing
 * INewsContactContract.View. Each public method passes the request to CheckInService with an
 * anonymous IListVisObjListener, and that listener forwards the success or failure to mView. Every
 * callback first checks mView for null and, when it is null, drops the result without reporting
 * it.
 */
package com.melnono.oa.ui.home.work.checkin.visitObjectList;

import android.app.Activity;

import com.melnono.oa.manage.service.impl.checkIn.CheckInService;
import com.melnono.oa.manage.service.impl.checkIn.IListVisObjListener;
import com.melnono.oa.ui.base.BasePresenter;
import com.melnono.oa.ui.home.work.checkin.request.VisitObjApply;
import com.melnono.oa.ui.home.work.checkin.response.VisitObjResponse;

public class VisitObjectSearchPresenter extends BasePresenter<INewsContactContract.View> implements INewsContactContract.Presenter {
    /**
     * Each presenter creates and keeps its own service instance for all of its requests.
     */
    private CheckInService checkInService = new CheckInService();
    public VisitObjectSearchPresenter(Activity activity) {
        super(activity);
    }

    @Override
    public void getlistVisObj(VisitObjApply visitObjApply) {
        checkInService.listVisObj(visitObjApply, new IListVisObjListener() {

            @Override
            public void visObjListSuccess(VisitObjResponse visitObjResponse) {
                if (mView != null) {
                    // A successful call with a null response is reported to the view as a failure
                    // with a fixed message, so the view never receives null data from this path.
                    if (visitObjResponse != null) {
                        // Only the response's data field is handed on, not the whole response
                        // object.
                        mView.getlistVisObjSuccess(visitObjResponse.data);
                    } else {
                        mView.getlistVisObjFailure("获取数据失败");
                    }
                }
            }

            @Override
            public void visObjListFailure(String errorMsg) {
                if (mView != null) {
                    mView.getlistVisObjFailure(errorMsg);
                }
            }
        });

    }

    @Override
    public void deleteVisObj(VisitObjApply visitObjApply) {
        checkInService.deleteVisObj(visitObjApply, new IListVisObjListener() {

            @Override
            public void visObjListSuccess(VisitObjResponse visitObjResponse) {
                if (mView != null) {
                    // Unlike the list path, the whole response is passed on without a null check,
                    // so the view may receive null here.
                    mView.deleteVisObjSuccess(visitObjResponse);
                }
            }

            @Override
            public void visObjListFailure(String errorMsg) {
                if (mView != null) {
                    mView.deleteVisObjFailure(errorMsg);
                }
            }
        });
    }


}
