/*
 * Fetches the member list of a group and hands the whole IMQuerynemberListResponse to an
 * IQuerynemberListListener. The Call comes from the IM service's queryGroupNemberList and is run
 * by ServiceFactory.httpRequest. The anonymous IOAServiceListener casts the generic response and
 * forwards it. Failures pass on only the NetError's server message.
 */
package com.melnono.oa.manage.service.impl.im.group.querynemberlist;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.im.request.IMQuerynemberListRequest;
import com.melnono.oa.manage.entity.im.response.IMQuerynemberListResponse;
import com.melnono.oa.manage.service.IOAServiceListener;
import com.melnono.oa.manage.service.ServiceFactory;

import retrofit2.Call;

public class QuerynemberListService {

    public void queryGroupNemberList(IMQuerynemberListRequest imQuerynemberListRequest,final IQuerynemberListListener iQuerynemberListListener){
        // A null request sends nothing and triggers no callback.
        if(imQuerynemberListRequest==null){
            return;
        }
        Call mCall = ServiceFactory.getInstance().getImService().queryGroupNemberList(imQuerynemberListRequest);
        ServiceFactory.getInstance().httpRequest(mCall, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T data, Call mCall) {
                // The unchecked cast throws ClassCastException if the delivered response is
                // another BaseResponse subtype.
                IMQuerynemberListResponse imQuerynemberListResponse = (IMQuerynemberListResponse) data;
                // A null response is forwarded as is.
                if(iQuerynemberListListener!=null){
                    iQuerynemberListListener.success(imQuerynemberListResponse);
                }
            }

            @Override
            public void onFailure(NetError error, Call mCall) {
                if(iQuerynemberListListener!=null){
                    iQuerynemberListListener.failure(error.getmServerMessage());
                }
            }
        });
    }
}
