/*
 * Fetches ban information for one group and passes the BanInfoEntity from the response to an
 * IBanInfoListener. The group id is wrapped in a BanInfoRequest and sent through the IM service's
 * getBanInfo. ServiceFactory.httpRequest runs the call, and the anonymous listener maps its
 * success and failure onto the caller's callbacks.
 */
package com.melnono.oa.manage.service.impl.im.group.baninfo;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.im.request.BanInfoRequest;
import com.melnono.oa.manage.entity.im.response.BanInfoResponse;
import com.melnono.oa.manage.service.IOAServiceListener;
import com.melnono.oa.manage.service.ServiceFactory;

import retrofit2.Call;

public class BanInfoService {

    public void getBanInfo(Long groupId, final IBanInfoListener iBanInfoListener) {

        BanInfoRequest banInfoRequest = new BanInfoRequest();
        banInfoRequest.groupId = groupId;

        Call call = ServiceFactory.getInstance().getImService().getBanInfo(banInfoRequest);
        ServiceFactory.getInstance().httpRequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T t, Call apiCall) {

                // The result is cast to BanInfoResponse, the type getBanInfo is expected to yield,
                // and its banInfoEntity field is passed on as is.
                BanInfoResponse banInfoResponse = (BanInfoResponse) t;
                // With a null listener the result is dropped silently, though the request itself
                // still runs.
                if(iBanInfoListener != null){
                    iBanInfoListener.success(banInfoResponse.banInfoEntity);
                }
            }

            @Override
            public void onFailure(NetError netError, Call apiCall) {

                // Failure passes only the server message string from NetError.
                if(iBanInfoListener != null){
                    iBanInfoListener.failure(netError.getmServerMessage());
                }
            }
        });
    }
}
