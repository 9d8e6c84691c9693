/*
 * Sends an add-friend request through the shared service factory and relays the asynchronous
 * outcome to an IMAddFriendListener. addFriend builds the call from the factory's IM service and
 * hands it to the factory's request runner. It then turns the runner's success or failure callback
 * into the listener's success or failure method.
 */
package com.melnono.oa.manage.service.impl.im.friend.addfriend;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.im.request.IMAddFriendRequest;
import com.melnono.oa.manage.entity.im.response.IMAddFriendResponse;
import com.melnono.oa.manage.service.IOAServiceListener;
import com.melnono.oa.manage.service.ServiceFactory;

import retrofit2.Call;

public class IMAddFriendService {

    public void addFriend(final IMAddFriendRequest imAddFriendRequest, final IMAddFriendListener imAddFriendListener) {
        // A null request returns silently, so the listener is never called.
        if (imAddFriendRequest == null) {
            return;
        }

        final Call<IMAddFriendResponse> call = ServiceFactory.getInstance().getImService().addFriendForIM(imAddFriendRequest);
        ServiceFactory.getInstance().httpRequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T t, Call apiCall) {
                // The cast relies on the runner passing back the body type declared for this call.
                IMAddFriendResponse imAddFriendResponse = (IMAddFriendResponse) t;
                if (imAddFriendListener != null) {
                    // The response's data field becomes the session id given to success.
                    imAddFriendListener.success(imAddFriendResponse.data);
                }
            }

            @Override
            public void onFailure(NetError error, Call apiCall) {
                if (imAddFriendListener != null) {
                    // Only the server message from the NetError reaches the caller.
                    imAddFriendListener.failure(error.getmServerMessage());
                }
            }
        });
    }

}
