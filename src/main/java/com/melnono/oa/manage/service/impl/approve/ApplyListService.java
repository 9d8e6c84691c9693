/*
 * Requests the application list for an ApplyListRequest built by the caller and relays the result.
 * The request object goes unchanged into getIehrService().applyList, so the caller sets all of its
 * fields. httpRequest then drives the anonymous IOAServiceListener: on success it casts the body
 * to ApplyListResponse, and on failure it passes the NetError through. Either relay is skipped
 * when the listener is null.
 */
package com.melnono.oa.manage.service.impl.approve;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.request.ApplyListRequest;
import com.melnono.oa.manage.entity.response.ApplyListResponse;
import com.melnono.oa.manage.service.IOAServiceListener;
import com.melnono.oa.manage.service.ServiceFactory;

import retrofit2.Call;

public class ApplyListService {
    public synchronized void getApplyList(ApplyListRequest mApplyListRequest,
                                   final IApplyListListener iApplyListListener) {
        Call mCall = ServiceFactory.getInstance()
                .getIehrService().applyList(mApplyListRequest);
        ServiceFactory.getInstance().httpRequest(mCall,
                new IOAServiceListener() {
                    @SuppressWarnings("unchecked")
                    @Override
                    public <T extends BaseResponse> void onSuccess(
                            T o, Call call) {
                        // The cast assumes the body for applyList is an ApplyListResponse; any
                        // other type would throw ClassCastException before the listener is called.
                        ApplyListResponse response = (ApplyListResponse) o;
                        if (null != iApplyListListener)
                            iApplyListListener.success(response);
                    }

                    @Override
                    public void onFailure(NetError error, Call call) {
                        if (null != iApplyListListener)
                            iApplyListListener.failure(error);
                    }
                });
    }

}
