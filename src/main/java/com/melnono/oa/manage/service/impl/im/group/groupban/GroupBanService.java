/*
 * Sets a group's ban type on the server and tells an IGroupBanListener whether it worked.
 * setGroupBan puts the group id and ban type into a GroupBanRequest, gets a Call from the IM
 * service and runs it through ServiceFactory.httpRequest; the response body is not read, and only
 * success or the NetError's message is forwarded.
 */
package com.melnono.oa.manage.service.impl.im.group.groupban;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.im.request.GroupBanRequest;
import com.melnono.oa.manage.service.IOAServiceListener;
import com.melnono.oa.manage.service.ServiceFactory;

import retrofit2.Call;

public class GroupBanService {
    public void setGroupBan(Long groupId, int groupBanType, IGroupBanListener listener) {
        GroupBanRequest request = new GroupBanRequest();
        request.groupId = groupId;
        request.banType = groupBanType;
        Call groupBanCall = ServiceFactory.getInstance().getImService().setGroupBan(request);
        ServiceFactory.getInstance().httpRequest(groupBanCall, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call c) {
                // A null listener is allowed; the outcome is then dropped.
                if(listener != null) {
                    listener.success();
                }
            }

            @Override
            public void onFailure(NetError netError, Call c) {
                if (listener != null) {
                    listener.failure(netError.getmServerMessage());
                }
            }
        });
    }
}
