/*
 * Asks the server for the caller's identity within a group and hands the ConstantIdEntity from the
 * response to an IQueryIdentityListener. The request type is IMDeleteGroupRequest, the same class
 * LeaveGroupService sends. It goes to the IM service's getIdentityOfGroup. The result is delivered
 * through ServiceFactory.httpRequest.
 */
package com.melnono.oa.manage.service.impl.im.group.queryidentity;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.im.request.IMDeleteGroupRequest;
import com.melnono.oa.manage.entity.im.response.IMQueryIdentityResponse;
import com.melnono.oa.manage.service.IOAServiceListener;
import com.melnono.oa.manage.service.ServiceFactory;

import retrofit2.Call;

public class QueryIdentityService {
    public void queryIdentity(final IQueryIdentityListener iQueryIdentityListener ,final IMDeleteGroupRequest imDeleteGroupRequest){
        // A null request sends nothing and fires no callback.
        if(imDeleteGroupRequest==null){
            return;
        }
        Call mCall = ServiceFactory.getInstance().getImService().getIdentityOfGroup(imDeleteGroupRequest);
        ServiceFactory.getInstance().httpRequest(mCall, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T data, Call mCall) {
                IMQueryIdentityResponse imQueryIdentityResponse = (IMQueryIdentityResponse) data;
                // A null response or a null listener drops the result silently. The
                // constantIdEntity field is forwarded without its own null check.
                if(iQueryIdentityListener!=null && imQueryIdentityResponse!=null){
                    iQueryIdentityListener.success(imQueryIdentityResponse.constantIdEntity);
                }
            }

            @Override
            public void onFailure(NetError error, Call mCall) {
                if(iQueryIdentityListener!=null){
                    iQueryIdentityListener.failure(error.getmServerMessage());
                }
            }
        });
    }
}
