/*
 * Builds a RemoveBannedUserRequest from a group id and a list of user ids, then sends it through
 * the shared ServiceFactory. The result reaches an IRemoveBannedUserListener as success() or
 * failure(). The response body is never read.
 */
package com.melnono.oa.manage.service.impl.im.group.removebanneduser;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.im.request.RemoveBannedUserRequest;
import com.melnono.oa.manage.service.IOAServiceListener;
import com.melnono.oa.manage.service.ServiceFactory;

import java.util.List;

import retrofit2.Call;

public class RemoveBannedUserService {

    /**
     * Unlike the other group services, this takes raw arguments instead of a prepared request, and
     * it has no early return. A request is always built and sent, even when groupId or userIdList
     * is null.
     */
    public void removeBannedUser(Long groupId, List<Long> userIdList,final IRemoveBannedUserListener iRemoveBannedUserListener){

        RemoveBannedUserRequest removeBannedUserRequest = new RemoveBannedUserRequest();
        removeBannedUserRequest.groupId=groupId;
        // The caller's list object is assigned directly. Changes made to it before the request is
        // serialized would show up in what is sent.
        removeBannedUserRequest.userIdList=userIdList;

        Call mCall = ServiceFactory.getInstance().getImService().removeBannedUser(removeBannedUserRequest);

        ServiceFactory.getInstance().httpRequest(mCall, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T data, Call mCall) {

            // A null listener still sends the request, but its result is dropped.
            if(iRemoveBannedUserListener!=null){
                iRemoveBannedUserListener.success();
            }

            }

            @Override
            public void onFailure(NetError error, Call mCall) {
                if(iRemoveBannedUserListener!=null){
                    iRemoveBannedUserListener.failure(error.getmServerMessage());
                }

            }
        });

    }
}
