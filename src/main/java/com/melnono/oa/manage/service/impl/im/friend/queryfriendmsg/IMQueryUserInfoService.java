/*
 * Requests IM user info and relays the result to an IMQueryUserInfoListener. The call comes from
 * the IM service interface of the shared ServiceFactory and is handed to httpRequest. An anonymous
 * IOAServiceListener turns its two outcomes into successs or failure on the caller's listener.
 */
package com.melnono.oa.manage.service.impl.im.friend.queryfriendmsg;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.im.response.IMQueryUserInfoResponse;
import com.melnono.oa.manage.service.IOAServiceListener;
import com.melnono.oa.manage.service.ServiceFactory;

import retrofit2.Call;

public class IMQueryUserInfoService {

    public void queryUserInfo(final IMQueryUserInfoListener imQueryUserInfoListener) {

        Call call = ServiceFactory.getInstance().getImService().getUserInfoForIM();
        ServiceFactory.getInstance().httpRequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T t, Call apiCall) {
                // The cast assumes httpRequest returns the response type bound to
                // getUserInfoForIM; any other type throws ClassCastException.
                IMQueryUserInfoResponse imQueryUserInfoResponse = (IMQueryUserInfoResponse) t;
                // If the listener or the response is null, nothing is reported and the caller gets
                // neither callback.
                if(imQueryUserInfoListener != null&&imQueryUserInfoResponse!= null){
                    imQueryUserInfoListener.successs(imQueryUserInfoResponse.imQueryUserInfoEntity);
                }
            }

            @Override
            public void onFailure(NetError netError, Call apiCall) {

                if(imQueryUserInfoListener != null){
                    // Only the server message text from NetError is passed on, not the error
                    // object.
                    imQueryUserInfoListener.failure(netError.getmServerMessage());
                }
            }
        });
    }
}
