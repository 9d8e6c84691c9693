/*
 * Sends an IMSaveGroupNoticeRequest to the IM service and hands the noticeId from the
 * IMSaveGroupNoticeResponse to an ISaveGroupNoticeListener, or the server's error message on
 * failure. The call comes from getImService, and ServiceFactory.httpRequest runs it and reports
 * back through IOAServiceListener.
 */
package com.melnono.oa.manage.service.impl.im.group.savegroupnotice;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.im.request.IMSaveGroupNoticeRequest;
import com.melnono.oa.manage.entity.im.response.IMSaveGroupNoticeResponse;
import com.melnono.oa.manage.service.IOAServiceListener;
import com.melnono.oa.manage.service.ServiceFactory;

import retrofit2.Call;

public class SaveGroupNoticeService {

    public void saveGroupNotice(IMSaveGroupNoticeRequest imSaveGroupNoticeRequest, final ISaveGroupNoticeListener iSaveGroupNoticeListener) {
        // A null request returns without any callback.
        if (imSaveGroupNoticeRequest == null) return;

        Call httpCall = ServiceFactory.getInstance().getImService().saveGroupNotice(imSaveGroupNoticeRequest);
        ServiceFactory.getInstance().httpRequest(httpCall, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T t, Call httpCall) {
                // The cast assumes the response for this call is an IMSaveGroupNoticeResponse; any
                // other type throws ClassCastException here.
                IMSaveGroupNoticeResponse imUpdateDeptNameResponse = (IMSaveGroupNoticeResponse) t;
                // A null response gives no callback at all, neither success nor failure, so the
                // listener waits with no answer.
                if (iSaveGroupNoticeListener != null && imUpdateDeptNameResponse!=null) {
                    iSaveGroupNoticeListener.success(imUpdateDeptNameResponse.noticeId);
                }
            }

            @Override
            public void onFailure(NetError err, Call httpCall) {
                if (iSaveGroupNoticeListener != null) {
                    // Only getmServerMessage of the NetError is passed on.
                    iSaveGroupNoticeListener.failure(err.getmServerMessage());
                }
            }
        });
    }

}
