/*
 * Submits a follow or unfollow action for one user and reports success, or the NetError, to an
 * ICustomRequestListener.
 */
package com.melnono.oa.manage.service.impl.follow;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.request.FollowCustomRequest;
import com.melnono.oa.manage.service.IOAServiceListener;
import com.melnono.oa.manage.service.ServiceFactory;
import com.melnono.oa.manage.service.impl.ICustomRequestListener;

import retrofit2.Call;

/**
 * Purpose: 关注自定义Service;
 */
public class FollowCustomService {

    private static final String TAG = "FollowCustomService";

    /**
     * isFollow picks the endpoint: true calls follow and false calls unfollow, and both send the
     * same request carrying only needOperateuserId. The method is synchronized on the instance
     * while the call is built and submitted. The listener must be non-null because both callbacks
     * call it directly. The response body is not read.
     */
    public synchronized void commitFollowCustom(long needOperateuserId, final ICustomRequestListener iCustomRequestListener, boolean isFollow) {
        FollowCustomRequest followCustomRequest = new FollowCustomRequest();
        followCustomRequest.userId = needOperateuserId;

        Call call;
        if (isFollow) {//提交关注
            call = ServiceFactory.getInstance().getIehrService().follow(followCustomRequest);
        } else {//提交取消关注
            call = ServiceFactory.getInstance().getIehrService().unfollow(followCustomRequest);
        }
        ServiceFactory.getInstance().httpRequest(call, new IOAServiceListener() {

            @Override
            public <T extends BaseResponse> void onSuccess(T baseResponse, Call apiCall) {
                iCustomRequestListener.requestSuccess();
            }

            @Override
            public void onFailure(NetError netError, Call apiCall) {
                iCustomRequestListener.requestFailure(netError);
            }
        });
    }
}
