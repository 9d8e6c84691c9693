/*
 * Fetches the friend list for the IM feature and passes it to an IMQueryFriendListListener. The IM
 * service's query takes no request object, and the shared service factory runs it asynchronously.
 * The success path unwraps the entity list from the response.
 */
package com.melnono.oa.manage.service.impl.im.friend.queryfriendlist;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.im.response.IMQueryFriendListResponse;
import com.melnono.oa.manage.service.IOAServiceListener;
import com.melnono.oa.manage.service.ServiceFactory;

import retrofit2.Call;

public class IMQueryFriendListService {

    public void queryFriendList(final IMQueryFriendListListener imQueryFriendListListener) {

        // The query method takes no arguments, so nothing from the caller shapes the request.
        final Call<IMQueryFriendListResponse> call = ServiceFactory.getInstance().getImService().queryFriendListForIM();
        ServiceFactory.getInstance().httpRequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T t, Call apiCall) {
                IMQueryFriendListResponse imQueryFriendListResponse = (IMQueryFriendListResponse) t;
                // A null response skips both callbacks, leaving the listener without any
                // notification.
                if (imQueryFriendListListener != null && imQueryFriendListResponse != null) {
                    imQueryFriendListListener.success(imQueryFriendListResponse.imFriendEntityList);
                }
            }

            @Override
            public void onFailure(NetError error, Call apiCall) {
                if (imQueryFriendListListener != null) {
                    // Only the server message from the NetError reaches the caller.
                    imQueryFriendListListener.failure(error.getmServerMessage());
                }
            }
        });
    }

}
