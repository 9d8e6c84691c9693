/*
 * Fetches a group's QR code details by group id and passes the resulting GetQRCodeEntity, or the
 * NetError's message, to an IGetGroupQRCodeListener. The group id travels in a
 * CurrentNoticeRequest, which GroupManagerService also uses for its group-id lookups.
 */
package com.melnono.oa.manage.service.impl.im.group.getgroupqrcode;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.im.request.CurrentNoticeRequest;
import com.melnono.oa.manage.entity.im.response.GetQRCodeResponse;
import com.melnono.oa.manage.service.IOAServiceListener;
import com.melnono.oa.manage.service.ServiceFactory;

import retrofit2.Call;

public class GetGroupQRCodeService {

    public void getGroupQRCode(Long groupId, IGetGroupQRCodeListener listener){
        CurrentNoticeRequest request = new CurrentNoticeRequest();
        request.groupId = groupId;
        Call call = ServiceFactory.getInstance().getImService().geGrouQRCode(request);
        ServiceFactory.getInstance().httpRequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call c) {
                // Any exception here, such as a ClassCastException from the cast or one thrown
                // inside listener.success, is printed and swallowed, so listener.failure is not
                // called for it.
                try {
                    GetQRCodeResponse getQRCodeResponse = (GetQRCodeResponse) response;

                    if(listener != null) {
                        listener.success(getQRCodeResponse.getQRCodeEntity);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(NetError netError, Call c) {
                if(listener != null) {
                    listener.failure(netError.getmServerMessage());
                }
            }
        });
    }
}
