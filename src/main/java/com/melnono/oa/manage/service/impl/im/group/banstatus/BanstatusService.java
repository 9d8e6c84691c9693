/*
 * Queries a group's ban status and hands the BanStatusEntity to an IBanstatusListener. The group
 * id travels in a CurrentNoticeRequest, the same request type used for the current group notice.
 * That request goes to the IM service's getBanStatus, and ServiceFactory.httpRequest runs the
 * call.
 */
package com.melnono.oa.manage.service.impl.im.group.banstatus;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.im.request.CurrentNoticeRequest;
import com.melnono.oa.manage.entity.im.response.BanStatusResponse;
import com.melnono.oa.manage.service.IOAServiceListener;
import com.melnono.oa.manage.service.ServiceFactory;

import retrofit2.Call;

public class BanstatusService {// 获取群禁言状态

    public void queryBanStatus(Long groupID, final IBanstatusListener iBanstatusListener) {

        CurrentNoticeRequest banStatusRequest = new CurrentNoticeRequest();
        banStatusRequest.groupId = groupID;

        Call call = ServiceFactory.getInstance().getImService().getBanStatus(banStatusRequest);

        ServiceFactory.getInstance().httpRequest(call, new IOAServiceListener() {

            @Override
            public <T extends BaseResponse> void onSuccess(T t, Call apiCall) {

                // The cast assumes getBanStatus yields a BanStatusResponse; a different type would
                // throw ClassCastException.
                BanStatusResponse banStatusResponse = (BanStatusResponse) t;

                // Both the listener and the cast response must be non-null before success is
                // called; otherwise the outcome goes unreported.
                if (iBanstatusListener != null && banStatusResponse != null) {

                    iBanstatusListener.success(banStatusResponse.banStatusEntity);
                }
            }

            @Override
            public void onFailure(NetError netError, Call apiCall) {

                // Failure forwards only the server message text from NetError.
                if (iBanstatusListener != null) {
                    iBanstatusListener.failure(netError.getmServerMessage());
                }
            }
        });
    }
}
