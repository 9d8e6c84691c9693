/*
 * Fetches information about one group and passes the QueryGroupInfoEntity from the response to an
 * IQueryGroupInfoListener. The Call is typed to IMQueryGroupInfoResponse and sent through
 * ServiceFactory.httpRequest. Success unwraps the entity field, and failure passes on the NetError
 * server message.
 */
package com.melnono.oa.manage.service.impl.im.group.querygroupinfo;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.im.request.IMQueryGroupInfoRequest;
import com.melnono.oa.manage.entity.im.response.IMQueryGroupInfoResponse;
import com.melnono.oa.manage.service.IOAServiceListener;
import com.melnono.oa.manage.service.ServiceFactory;

import retrofit2.Call;

public class QueryGroupInfoService {

    public void queryGroupInfo(IMQueryGroupInfoRequest imQueryGroupInfoRequest,final IQueryGroupInfoListener iQueryGroupInfoListener){
        // The guard checks the listener, not the request. With no listener nothing is sent; the
        // request goes to the IM service without a null check.
        if(iQueryGroupInfoListener==null){
            return;
        }
        Call<IMQueryGroupInfoResponse> call =  ServiceFactory.getInstance().getImService().queryGroupInfo(imQueryGroupInfoRequest);

        ServiceFactory.getInstance().httpRequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T data, Call mCall) {
                // The cast relies on httpRequest delivering the response type the Call was
                // declared with. Any other BaseResponse subtype would throw ClassCastException.
                IMQueryGroupInfoResponse imQueryGroupInfoResponse = (IMQueryGroupInfoResponse) data;
                // If the response is null, neither callback fires. The entity field itself may
                // still be null when passed on.
                if(iQueryGroupInfoListener!=null&&imQueryGroupInfoResponse!=null){
                    iQueryGroupInfoListener.queryGroupInfoSuccess(imQueryGroupInfoResponse.queryGroupInfoEntity);
                }
            }

            @Override
            public void onFailure(NetError error, Call mCall) {
                if(iQueryGroupInfoListener != null){
                    iQueryGroupInfoListener.queryGroupInfoFailure(error.getmServerMessage());
                }
            }
        });
    }
}
