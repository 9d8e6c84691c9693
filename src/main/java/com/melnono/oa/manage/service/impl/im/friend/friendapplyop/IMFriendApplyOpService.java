/*
 * Submits an operation on a friend application, described by an IMApplyFriendOpRequest, through
 * the shared service factory. It reports the result to an IMFriendApplyOpListener. The request
 * runner calls back asynchronously; success discards the response body and failure forwards the
 * server message.
 */
package com.melnono.oa.manage.service.impl.im.friend.friendapplyop;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.im.request.IMApplyFriendOpRequest;
import com.melnono.oa.manage.service.IOAServiceListener;
import com.melnono.oa.manage.service.ServiceFactory;

import retrofit2.Call;

public class IMFriendApplyOpService {

    public void applyFriendOp(final IMApplyFriendOpRequest imApplyFriendOpRequest, final IMFriendApplyOpListener imFriendApplyOpListener) {
        // A null request is dropped without calling the listener.
        if (imApplyFriendOpRequest == null) {
            return;
        }

        final Call call = ServiceFactory.getInstance().getImService().applyFriendOpForIM(imApplyFriendOpRequest);
        ServiceFactory.getInstance().httpRequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T t, Call apiCall) {
                // Success is signalled regardless of what the body contains.
                if (imFriendApplyOpListener != null) {
                    imFriendApplyOpListener.success();
                }
            }

            @Override
            public void onFailure(NetError error, Call apiCall) {
                if (imFriendApplyOpListener != null) {
                    imFriendApplyOpListener.failure(error.getmServerMessage());
                }
            }
        });
    }

}
