/*
 * Fetches the friend-application list for the IM feature and hands it to an
 * IMQueryFriendApplyListListener. queryFriendApplyList builds a request with no fields set by this
 * code and sends it through the shared service factory. On success it unwraps the entity list from
 * the response, and on failure it passes on the server message. Only the listener is needed from
 * the caller.
 */
package com.melnono.oa.manage.service.impl.im.friend.friendapplylist;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.im.request.IMQueryFriendApplyListRequest;
import com.melnono.oa.manage.entity.im.response.IMQueryFriendApplyListResponse;
import com.melnono.oa.manage.service.IOAServiceListener;
import com.melnono.oa.manage.service.ServiceFactory;

import retrofit2.Call;

public class IMQueryFriendApplyListService {

    public void queryFriendApplyList(final IMQueryFriendApplyListListener imQueryFriendApplyListListener) {

        // The request is created empty here, so the caller supplies no parameters.
        IMQueryFriendApplyListRequest queryFriendListRequest = new IMQueryFriendApplyListRequest();
        final Call<IMQueryFriendApplyListResponse> call = ServiceFactory.getInstance().getImService().queryFriendApplyListForIM(queryFriendListRequest);
        ServiceFactory.getInstance().httpRequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T t, Call apiCall) {
                IMQueryFriendApplyListResponse imQueryFriendApplyListResponse = (IMQueryFriendApplyListResponse) t;
                // When the response is null, neither success nor failure is called.
                if (imQueryFriendApplyListListener != null && imQueryFriendApplyListResponse != null) {
                    // The entity list is handed over unchecked, exactly as the response holds it.
                    imQueryFriendApplyListListener.success(imQueryFriendApplyListResponse.imFrinedApplyEntity);
                }
            }

            @Override
            public void onFailure(NetError error, Call apiCall) {
                if (imQueryFriendApplyListListener != null) {
                    // The failure path forwards only the server message, not the whole NetError.
                    imQueryFriendApplyListListener.failure(error.getmServerMessage());
                }
            }
        });
    }

}
