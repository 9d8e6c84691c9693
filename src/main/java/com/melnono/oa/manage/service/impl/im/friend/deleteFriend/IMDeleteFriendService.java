/*
 * Sends a friend-deletion request through the shared service factory and reports the result to an
 * IMDeleteFriendListener. The factory's request runner calls back asynchronously. Success carries
 * no data onward, and failure passes along the server message.
 */
package com.melnono.oa.manage.service.impl.im.friend.deleteFriend;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.im.request.DeleteFriendRequest;
import com.melnono.oa.manage.service.IOAServiceListener;
import com.melnono.oa.manage.service.ServiceFactory;

import retrofit2.Call;

public class IMDeleteFriendService {

    public void deleteFriend(DeleteFriendRequest deleteFriendRequest, final IMDeleteFriendListener imdeleteFriendListener) {
        // A null request sends nothing and leaves the listener uncalled.
        if (deleteFriendRequest == null) {
            return;
        }

        // The call is held raw-typed; onSuccess ignores the body, so only completion matters.
        final Call call = ServiceFactory.getInstance().getImService().deleteFriends(deleteFriendRequest);
        ServiceFactory.getInstance().httpRequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T t, Call apiCall) {
                if (imdeleteFriendListener != null) {
                    imdeleteFriendListener.success();
                }
            }

            @Override
            public void onFailure(NetError error, Call apiCall) {
                if (imdeleteFriendListener != null) {
                    // The listener receives just the server message taken from the NetError.
                    imdeleteFriendListener.failure(error.getmServerMessage());
                }
            }
        });
    }

}
