/*
 * Creates an IM group from a caller-built IMCreateGroupRequest and delivers the resulting
 * IMCreateGroupEntity to an ICreateGroupListener. The request is passed unchanged to the IM
 * service's createGroup and run through ServiceFactory.httpRequest. The callbacks of httpRequest
 * are forwarded to the listener.
 */
package com.melnono.oa.manage.service.impl.im.group.creategroup;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.im.request.IMCreateGroupRequest;
import com.melnono.oa.manage.entity.im.response.IMCreateGroupResponse;
import com.melnono.oa.manage.service.IOAServiceListener;
import com.melnono.oa.manage.service.ServiceFactory;

import retrofit2.Call;

public class CreateGroupService {

    public void createGoup(IMCreateGroupRequest imCreateGroupRequest, final ICreateGroupListener iCreateGroupListener) {

        // Without a listener the method returns before any call is built, so no group is created
        // when nobody can receive the result.
        if (iCreateGroupListener == null) {

            return;
        }
        Call call = ServiceFactory.getInstance().getImService().createGroup(imCreateGroupRequest);
        ServiceFactory.getInstance().httpRequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T t, Call apiCall) {

                // The cast assumes createGroup yields an IMCreateGroupResponse; any other type
                // would throw ClassCastException.
                IMCreateGroupResponse imCreateGroupResponse = (IMCreateGroupResponse) t;

                // A null response is dropped without calling either callback.
                if (iCreateGroupListener != null&&imCreateGroupResponse != null) {
                    iCreateGroupListener.success(imCreateGroupResponse.imCreateGroupEntity);
                }
            }

            @Override
            public void onFailure(NetError netError, Call apiCall) {

                if (iCreateGroupListener != null) {
                    iCreateGroupListener.failure(netError.getmServerMessage());
                }
            }
        });
    }
}
