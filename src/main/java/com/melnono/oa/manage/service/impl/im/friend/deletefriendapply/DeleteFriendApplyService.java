/*
 * Deletes friend applications by id: it wraps the given ids in a DeleteFriendApplyRequest, sends
 * it through the shared service factory and reports the outcome to an IDeleteFriendApplyListener.
 * Success ignores the response body, and failure forwards the server message.
 */
package com.melnono.oa.manage.service.impl.im.friend.deletefriendapply;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.im.request.DeleteFriendApplyRequest;
import com.melnono.oa.manage.service.IOAServiceListener;
import com.melnono.oa.manage.service.ServiceFactory;

import java.util.List;

import retrofit2.Call;

public class DeleteFriendApplyService {

    public void deleteFriendApplyList(List<Long> ids, final IDeleteFriendApplyListener iDeleteFriendApplyListener) {
        // There is no null guard here; a null or empty id list is still placed in a request and
        // sent.
        DeleteFriendApplyRequest request = new DeleteFriendApplyRequest();
        request.applyIds = ids;
        final Call call = ServiceFactory.getInstance().getImService().deleteFriendApply(request);
        ServiceFactory.getInstance().httpRequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T t, Call apiCall) {
                // The response body is not read; any successful completion counts as success.
                if (iDeleteFriendApplyListener != null) {
                    iDeleteFriendApplyListener.success();
                }
            }

            @Override
            public void onFailure(NetError error, Call apiCall) {
                if (iDeleteFriendApplyListener != null) {
                    iDeleteFriendApplyListener.failure(error.getmServerMessage());
                }
            }
        });
    }

}
