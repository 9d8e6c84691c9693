/*
 * Sends the Lecheng history request through the shared ServiceFactory and converts its generic
 * success and failure callbacks into the two LeChengPlayBackListener calls. It holds no state, so
 * one instance can serve any number of requests.
 */
package com.melnono.oa.ui.home.work.monitor.remoteplayback.lecheng;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.request.LeChengHistoryRequest;
import com.melnono.oa.manage.entity.response.LeChengHistoryResponsse;
import com.melnono.oa.manage.service.IOAServiceListener;
import com.melnono.oa.manage.service.ServiceFactory;

import retrofit2.Call;

public class LeChengPlayBackService {

    public void getPlayBackList(LeChengHistoryRequest historyRequest, final LeChengPlayBackListener listener) {
        // Builds the Retrofit call from the monitor service; httpRequest below runs it and reports
        // through IOAServiceListener.
        Call<LeChengHistoryResponsse> call = ServiceFactory.getInstance().getiMonitorService().getLeChengHistory(historyRequest);
        ServiceFactory.getInstance().httpRequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call apiCall) {
                // The generic response is cast back to the type this call was declared with.
                listener.success((LeChengHistoryResponsse) response);
            }

            @Override
            public void onFailure(NetError error, Call apiCall) {
                listener.failure(error);
            }
        });
    }
}
