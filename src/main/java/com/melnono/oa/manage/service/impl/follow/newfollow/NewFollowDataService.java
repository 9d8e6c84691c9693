/*
 * Sends an empty FollowDataRequest through the ServiceFactory singleton's followList call and
 * passes the outcome to an IFollowDataListener. On success the reply is cast to
 * FollowDataResponse, and its followDataItemList goes to success with false as the second
 * argument; on failure the NetError goes to failure unchanged.
 */
package com.melnono.oa.manage.service.impl.follow.newfollow;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.request.FollowDataRequest;
import com.melnono.oa.manage.entity.response.FollowDataResponse;
import com.melnono.oa.manage.service.IOAServiceListener;
import com.melnono.oa.manage.service.ServiceFactory;
import com.melnono.oa.manage.service.impl.follow.IFollowDataListener;

import retrofit2.Call;

/**
 * OA通讯录服务
 *
 */
@SuppressWarnings("ALL")
public class NewFollowDataService {

    private static final String TAG = "FollowDataService";

    /**
     * synchronized serializes building and submitting the call on this instance. The listener
     * callbacks run wherever httpRequest invokes them.
     */
    public synchronized void getAllFollowData(final IFollowDataListener followDataListener) {
        FollowDataRequest followDataRequest = new FollowDataRequest();
        Call call = ServiceFactory.getInstance().getIehrService().followList(followDataRequest);
        ServiceFactory.getInstance().httpRequest(call,
                new IOAServiceListener() {
                    @Override
                    public <T extends BaseResponse> void onSuccess(T response, Call call) {
                        // The cast assumes followList always answers with a FollowDataResponse.
                        // Any other BaseResponse subtype would throw ClassCastException here.
                        FollowDataResponse followDataResponse = (FollowDataResponse) response;
                        followDataListener.success(followDataResponse.followDataItemList, false);
                    }

                    @Override
                    public void onFailure(NetError error, Call call) {
                        followDataListener.failure(error);
                    }
                });
    }

}
