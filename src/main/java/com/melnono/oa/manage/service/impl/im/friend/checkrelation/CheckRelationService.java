/*
 * Sends a relation-check request through the shared service factory and forwards the full
 * IMCheckRelationResponse to an ICheckRelationListener. The factory's request runner calls back
 * asynchronously. The anonymous listener maps that success or failure onto the caller's listener.
 */
package com.melnono.oa.manage.service.impl.im.friend.checkrelation;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.im.request.IMCheckRelationRequest;
import com.melnono.oa.manage.entity.im.response.IMCheckRelationResponse;
import com.melnono.oa.manage.service.IOAServiceListener;
import com.melnono.oa.manage.service.ServiceFactory;

import retrofit2.Call;

public class CheckRelationService {

    public void checkRelation(IMCheckRelationRequest request, final ICheckRelationListener listener) {
        // Without a request nothing is sent, and the listener hears nothing.
        if (request == null) {
            return;
        }

        final Call<IMCheckRelationResponse> call = ServiceFactory.getInstance().getImService().checkRelation(request);
        ServiceFactory.getInstance().httpRequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T t, Call apiCall) {
                IMCheckRelationResponse response = (IMCheckRelationResponse) t;
                // A null response body produces no callback at all, neither success nor failure,
                // so a caller waiting on the listener is not notified in that case.
                if (listener != null && response != null) {
                    listener.success(response);
                }
            }

            @Override
            public void onFailure(NetError error, Call apiCall) {
                if (listener != null) {
                    // Only the server message from the NetError reaches the caller.
                    listener.failure(error.getmServerMessage());
                }
            }
        });
    }

}
