/*
 * Renames an IM group by sending an IMUpdateGroupNameRequest through ServiceFactory.httpRequest
 * and reports back to an IUpdateGroupNameListener. The listener gets success with no data, or
 * failure with the server message taken from the NetError.
 */
package com.melnono.oa.manage.service.impl.im.group.updategroupname;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.im.request.IMUpdateGroupNameRequest;
import com.melnono.oa.manage.service.IOAServiceListener;
import com.melnono.oa.manage.service.ServiceFactory;

import retrofit2.Call;

public class UpdataGroupNameService {

    public void updateGroupName(IMUpdateGroupNameRequest imUpdateGroupNameRequest, final IUpdateGroupNameListener iUpdateGroupNameListener) {
        // A null request returns silently, and the listener is never called.
        if (imUpdateGroupNameRequest == null) return;

        Call httpCall = ServiceFactory.getInstance().getImService().updateGroupName(imUpdateGroupNameRequest);
        ServiceFactory.getInstance().httpRequest(httpCall, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T t, Call httpCall) {
                // The response is not read; a null listener simply drops the result.
                if(iUpdateGroupNameListener!=null){
                    iUpdateGroupNameListener.success();
                }
            }

            @Override
            public void onFailure(NetError err, Call httpCall) {

                if(iUpdateGroupNameListener!=null){
                    // Only the NetError's server message is forwarded; any other error detail is
                    // lost.
                    iUpdateGroupNameListener.failure(err.getmServerMessage());
                }
            }
        });

    }

}
