/*
 * Sends a leave-group request, built from an IMDeleteGroupRequest, through the shared
 * ServiceFactory. The outcome comes back through an IOAServiceListener and is passed on to
 * ILeaveGroupListener. The response body is never read; only success or the server's failure
 * message reaches the caller.
 */
package com.melnono.oa.manage.service.impl.im.group.leavegroup;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.im.request.IMDeleteGroupRequest;
import com.melnono.oa.manage.service.IOAServiceListener;
import com.melnono.oa.manage.service.ServiceFactory;

import retrofit2.Call;

public class LeaveGroupService {
    public void leaveGroup(final ILeaveGroupListener iLeaveGroupListener ,final IMDeleteGroupRequest imDeleteGroupRequest){
        // Returns without sending and without any callback when the request is null.
        if(imDeleteGroupRequest==null){
            return;
        }
    Call mCall = ServiceFactory.getInstance().getImService().leaveGroup(imDeleteGroupRequest);
    ServiceFactory.getInstance().httpRequest(mCall, new IOAServiceListener() {
        @Override
        public <T extends BaseResponse> void onSuccess(T data, Call mCall) {
            // A null listener still lets the request go out; its outcome is just not reported.
            if(iLeaveGroupListener!=null){
                iLeaveGroupListener.success();
            }
        }

        @Override
        public void onFailure(NetError error, Call mCall) {
            if(iLeaveGroupListener!=null){
                iLeaveGroupListener.failure(error.getmServerMessage());
            }
        }
    });
    }
}
