/*
 * Fetches the current notice of one group and passes the CurrentGroupNoticeEntity to an
 * ICurrentGroupNoticeListener. The group id is placed in a CurrentNoticeRequest and sent through
 * the IM service's getCurrentNotice. ServiceFactory.httpRequest runs the call, and the anonymous
 * listener forwards its success or failure to the caller.
 */
package com.melnono.oa.manage.service.impl.im.group.currentgroupnotice;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.im.request.CurrentNoticeRequest;
import com.melnono.oa.manage.entity.im.response.CurrentNoticeResponse;
import com.melnono.oa.manage.service.IOAServiceListener;
import com.melnono.oa.manage.service.ServiceFactory;

import retrofit2.Call;

public class CurrentGroupNoticeService {// 获取群通告

    public void getCurrentGroupNotice(Long groupID, final ICurrentGroupNoticeListener iCurrentGroupNoticeListener) {

        CurrentNoticeRequest currentNoticeRequest = new CurrentNoticeRequest();
        currentNoticeRequest.groupId = groupID;

        Call call = ServiceFactory.getInstance().getImService().getCurrentNotice(currentNoticeRequest);

        ServiceFactory.getInstance().httpRequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T t, Call apiCall) {

                // The result is cast to CurrentNoticeResponse, the type getCurrentNotice is
                // expected to yield, and its currentGroupNoticeEntity field is passed on as is.
                CurrentNoticeResponse currentNoticeResponse = (CurrentNoticeResponse) t;

                // A null listener only skips the callback; the request has already been sent.
                if (iCurrentGroupNoticeListener != null) {

                    iCurrentGroupNoticeListener.success(currentNoticeResponse.currentGroupNoticeEntity);
                }
            }

            @Override
            public void onFailure(NetError netError, Call apiCall) {

                // Failure reports only the server message from NetError.
                if (iCurrentGroupNoticeListener != null) {
                    iCurrentGroupNoticeListener.failure(netError.getmServerMessage());
                }
            }
        });
    }
}
