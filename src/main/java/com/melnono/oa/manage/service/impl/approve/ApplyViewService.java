/*
 * Sends an ApplyViewRequest carrying applyId through getIehrService().applyView and relays only
 * the outcome. Success is reported with no data, since the response body is ignored. Failure
 * reports just the server message string taken from the NetError, not the error object. Both
 * relays skip a null listener, and the method is synchronized on the service instance.
 */
package com.melnono.oa.manage.service.impl.approve;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.request.ApplyViewRequest;
import com.melnono.oa.manage.service.IOAServiceListener;
import com.melnono.oa.manage.service.ServiceFactory;

import retrofit2.Call;

public class ApplyViewService {
    private static final String TAG = ApplyViewService.class.getSimpleName();

    public synchronized void applyView(long applyId, final IApplyViewListener iApplyViewListener){
        ApplyViewRequest mApplyViewRequest = new ApplyViewRequest();
        mApplyViewRequest.applyId = applyId;

        Call mCall = ServiceFactory.getInstance().getIehrService().applyView(mApplyViewRequest);
        ServiceFactory.getInstance().httpRequest(mCall, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T o, Call call) {
                if(null != iApplyViewListener)  iApplyViewListener.success();
            }

            @Override
            public void onFailure(NetError error, Call call) {
                if(null != iApplyViewListener){
                    // Only getmServerMessage() is passed on, so the listener receives the string
                    // and none of the other NetError details.
                    iApplyViewListener.failure(error.getmServerMessage());
                }
            }
        });
    }
}
