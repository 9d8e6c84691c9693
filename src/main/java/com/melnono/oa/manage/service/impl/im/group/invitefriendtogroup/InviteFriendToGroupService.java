/*
 * Sends an invite-to-group request and reports the result as an InviteFriendToGroupListener call.
 * The method gets a Retrofit Call from the IM service held by the ServiceFactory singleton and
 * passes it to ServiceFactory.httpRequest. The anonymous IOAServiceListener then turns the network
 * outcome into success() or failure().
 */
package com.melnono.oa.manage.service.impl.im.group.invitefriendtogroup;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.im.request.IMInviteFriendGroupRequest;
import com.melnono.oa.manage.service.IOAServiceListener;
import com.melnono.oa.manage.service.ServiceFactory;

import retrofit2.Call;

public class InviteFriendToGroupService {
    public void inviteFriendToGroup(final InviteFriendToGroupListener inviteFriendToGroupListener ,final IMInviteFriendGroupRequest imInviteFriendGroupRequest){
        // A null request sends nothing, and neither listener method is called, so the caller gets
        // no signal at all.
        if(imInviteFriendGroupRequest==null){
            return;
        }
        Call mCall = ServiceFactory.getInstance().getImService().inviteFriendGroup(imInviteFriendGroupRequest);
        ServiceFactory.getInstance().httpRequest(mCall, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T data, Call mCall) {
                // The response body is not read. With a null listener the request is still sent,
                // but its result is dropped.
                if(inviteFriendToGroupListener!=null){
                    inviteFriendToGroupListener.success();
                }
            }

            @Override
            public void onFailure(NetError error, Call mCall) {
                if(inviteFriendToGroupListener!=null){
                    // Only the server message is taken from the NetError and passed on.
                    inviteFriendToGroupListener.failure(error.getmServerMessage());
                }
            }
        });
    }
}
