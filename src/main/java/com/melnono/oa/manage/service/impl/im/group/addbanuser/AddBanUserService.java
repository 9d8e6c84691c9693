/*
 * Sends a request to ban a list of users in a group for a set time and reports the result to an
 * IAddBanUserListener. The arguments are copied into an AddBanUserRequest and turned into a call
 * by the IM service. ServiceFactory.httpRequest runs that call, and its callbacks are forwarded to
 * the listener. The success callback carries no data, so the response body is never read.
 */
package com.melnono.oa.manage.service.impl.im.group.addbanuser;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.im.request.AddBanUserRequest;
import com.melnono.oa.manage.service.IOAServiceListener;
import com.melnono.oa.manage.service.ServiceFactory;

import java.util.List;

import retrofit2.Call;

public class AddBanUserService {

    public void addBanUser(Long groupId, List<Long> listId, int time, final IAddBanUserListener iAddBanUserListener) {

        AddBanUserRequest addBanUserRequest = new AddBanUserRequest();
        addBanUserRequest.groupId = groupId;
        // The time argument goes into the request field named minute, so callers pass the ban
        // length in minutes, for example 30 for half an hour.
        addBanUserRequest.minute = time;
        addBanUserRequest.userIdList = listId;

        Call call = ServiceFactory.getInstance().getImService().addBannedUser(addBanUserRequest);
        ServiceFactory.getInstance().httpRequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T t, Call apiCall) {

                if (iAddBanUserListener != null) {
                    iAddBanUserListener.success();
                }
            }

            @Override
            public void onFailure(NetError netError, Call apiCall) {

                // Failure hands the listener only the server message string taken from NetError.
                if (iAddBanUserListener != null) {
                    iAddBanUserListener.failure(netError.getmServerMessage());
                }
            }
        });
    }
}
