/*
 * Marks an application as read by sending applyReqTypeRequest through the IEHR service and the
 * httpRequest dispatcher, then reports the outcome to an optional listener.
 */
package com.melnono.oa.manage.service.impl.approve;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.request.ApplyReqTypeRequest;
import com.melnono.oa.manage.service.IOAServiceListener;
import com.melnono.oa.manage.service.ServiceFactory;

import retrofit2.Call;

public class MarkReadedService {
    public synchronized void markReaded(ApplyReqTypeRequest applyReqTypeRequest, final IMarkReadedListener iMarkReadedListener) {
        Call call = ServiceFactory.getInstance().getIehrService().markReaded(applyReqTypeRequest);
        ServiceFactory.getInstance().httpRequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call httpCallback) {
                // The response body is ignored, and with a null listener both outcomes are
                // dropped, so the call runs as fire-and-forget.
                if(iMarkReadedListener != null) {
                    iMarkReadedListener.success();
                }
            }

            @Override
            public void onFailure(NetError error, Call httpCallback) {
                if(iMarkReadedListener != null) {
                    iMarkReadedListener.failure(error);
                }
            }
        });
    }
}
