/*
 * Submits a RecordEventRequest to the service from getIehrService and reports the outcome through
 * RecordEventListener. Only a bare success or the server message text from the NetError is passed
 * on.
 */
package com.melnono.oa.manage.service.impl.recordevent;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.request.RecordEventRequest;
import com.melnono.oa.manage.service.IOAServiceListener;
import com.melnono.oa.manage.service.ServiceFactory;

import retrofit2.Call;

/**
 * 事从录入 service层
 */

public class RecordEventService {
    public void recordEvent(RecordEventRequest requestBody, final RecordEventListener recordEventListener){
        Call call = ServiceFactory.getInstance().getIehrService().recordEvent(requestBody);

        IOAServiceListener iServiceListener = new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T obj, Call call) {
                // The response body is ignored; any success reported by httpRequest counts as a
                // recorded event, and a null listener simply drops the result.
                if(recordEventListener != null){
                    recordEventListener.success();
                }
            }

            @Override
            public void onFailure(NetError error, Call call) {
                if(recordEventListener != null){
                    recordEventListener.failure(error.getmServerMessage());
                }
            }
        };
        ServiceFactory.getInstance().httpRequest(call,iServiceListener);

    }
}
