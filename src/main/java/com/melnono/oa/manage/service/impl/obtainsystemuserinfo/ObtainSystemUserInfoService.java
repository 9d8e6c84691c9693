/*
 * Wraps two backend calls, system user info from the IM service and latest news from the service
 * returned by getIehrService, behind the listener callbacks. Each method fills a request object,
 * builds a Retrofit Call through the ServiceFactory singleton, and passes it to httpRequest with
 * an anonymous IOAServiceListener. On success the generic response is cast to the matching
 * response type and its payload field is forwarded; on failure only the server message from the
 * NetError is forwarded. Both methods skip the callback when the listener is null.
 */
package com.melnono.oa.manage.service.impl.obtainsystemuserinfo;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.im.request.ObtainSystemUserInfoRequest;
import com.melnono.oa.manage.entity.im.response.ObtainSystemUserInfoResponse;
import com.melnono.oa.manage.entity.request.LatestNewsRequest;
import com.melnono.oa.manage.entity.response.LatestNewsResponse;
import com.melnono.oa.manage.service.IOAServiceListener;
import com.melnono.oa.manage.service.ServiceFactory;

import retrofit2.Call;

public class ObtainSystemUserInfoService {

    public void obtainSystemUserInfo(String id, final ObtainSystemUserInfoListener obtainSystemUserInfoListener) {

        ObtainSystemUserInfoRequest request = new ObtainSystemUserInfoRequest();
        request.id = id;

        // Raw Call type; the concrete response class is recovered only by the cast in onSuccess.
        Call call = ServiceFactory.getInstance().getImService().obtainSystemUserInfo(request);

        ServiceFactory.getInstance().httpRequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call call) {
                // The cast relies on httpRequest handing back the response type of this Call; any
                // other type would throw ClassCastException here.
                ObtainSystemUserInfoResponse obtainSystemUserInfoResponse = (ObtainSystemUserInfoResponse) response;
                if (obtainSystemUserInfoListener != null) {
                    obtainSystemUserInfoListener.success(obtainSystemUserInfoResponse.systemUserInfoEntity);
                }
            }

            @Override
            public void onFailure(NetError netError, Call call) {
                if (obtainSystemUserInfoListener != null) {
                    // Only the server message string reaches the listener; the rest of the
                    // NetError is dropped.
                    obtainSystemUserInfoListener.failure(netError.getmServerMessage());
                }
            }
        });
    }

    public void obtainLatestNews(String type, final ObtainLatestNewsListener obtainLatestNewsListener) {
        LatestNewsRequest request = new LatestNewsRequest();
        request.msgType = type;
        Call call = ServiceFactory.getInstance().getIehrService().getLatestMsg(request);
        ServiceFactory.getInstance().httpRequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call call) {
                LatestNewsResponse latestNewsResponse = (LatestNewsResponse) response;
                if (obtainLatestNewsListener != null) {
                    obtainLatestNewsListener.success(latestNewsResponse.data);
                }
            }

            @Override
            public void onFailure(NetError netError, Call call) {
                if (obtainLatestNewsListener != null) {
                    obtainLatestNewsListener.failure(netError.getmServerMessage());
                }
            }
        });
    }
}
