/*
 * Deletes an IM group described by an IMDeleteGroupRequest and reports the outcome to an
 * IDeleteGroupListener. The request goes to the IM service's deleteGroup and is executed by
 * ServiceFactory.httpRequest. Success carries no data, so the response body is not read.
 */
package com.melnono.oa.manage.service.impl.im.group.deletegroup;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.im.request.IMDeleteGroupRequest;
import com.melnono.oa.manage.service.IOAServiceListener;
import com.melnono.oa.manage.service.ServiceFactory;

import retrofit2.Call;

public class DeleteGroupService {

    /**
     * The listener comes first and the request second, the reverse of the parameter order in
     * CreateGroupService.
     */
    public void deleteGroup(final IDeleteGroupListener iDeleteGroupListener, IMDeleteGroupRequest imDeleteGroupRequest) {

        // A null request returns at once, so no call is made and neither callback fires.
        if (imDeleteGroupRequest == null) {

            return;
        }
        Call call = ServiceFactory.getInstance().getImService().deleteGroup(imDeleteGroupRequest);
        ServiceFactory.getInstance().httpRequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T t, Call apiCall) {

                if (iDeleteGroupListener != null) {
                    iDeleteGroupListener.success();
                }
            }

            @Override
            public void onFailure(NetError netError, Call apiCall) {

                if (iDeleteGroupListener != null) {
                    iDeleteGroupListener.failure(netError.getmServerMessage());
                }
            }
        });
    }
}
