/*
 * Requests the list of groups and hands the full IMQueryGroupListResponse to an
 * IQueryGroupListListener, leaving it to the caller to unwrap. The raw Call goes through
 * ServiceFactory.httpRequest. Failures report only the NetError's server message.
 */
package com.melnono.oa.manage.service.impl.im.group.querygrouplist;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.im.request.IMQueryGroupListRequest;
import com.melnono.oa.manage.entity.im.response.IMQueryGroupListResponse;
import com.melnono.oa.manage.service.IOAServiceListener;
import com.melnono.oa.manage.service.ServiceFactory;

import retrofit2.Call;

public class QueryGroupListService {
    public void queryGroupList(IMQueryGroupListRequest imQueryGroupListRequest,final IQueryGroupListListener iQueryGroupListListener){
        // A null request sends nothing and triggers no callback.
        if(imQueryGroupListRequest==null){
            return;
        }
        Call mCall = ServiceFactory.getInstance().getImService().queryGroupList(imQueryGroupListRequest);
        ServiceFactory.getInstance().httpRequest(mCall, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T data, Call mCall) {
               // This is an unchecked cast from the generic BaseResponse. It fails with
               // ClassCastException if httpRequest delivers another subtype.
               IMQueryGroupListResponse imQueryGroupListResponse = (IMQueryGroupListResponse) data;
                // The response is passed on even when null, so the listener's success method must
                // handle a null argument.
                if(iQueryGroupListListener!=null){
                    iQueryGroupListListener.success(imQueryGroupListResponse);
                }
            }

            @Override
            public void onFailure(NetError error, Call mCall) {
                if(iQueryGroupListListener!=null){
                    iQueryGroupListListener.failure(error.getmServerMessage());
                }
            }
        });
    }
}
