/*
 * Fetches the follow list with an empty FollowDataRequest and hands the parsed items to an
 * IFollowDataListener. Both public methods send the same request to followList and forward the
 * items with the paging flag set to false. The only difference is that getFollowData keeps its
 * request in an instance field, which is replaced on each call.
 */
package com.melnono.oa.manage.service.impl.follow;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.request.FollowDataRequest;
import com.melnono.oa.manage.entity.response.FollowDataResponse;
import com.melnono.oa.manage.service.IOAServiceListener;
import com.melnono.oa.manage.service.ServiceFactory;

import retrofit2.Call;

/**
 * Purpose: 关注—关注列表 Service处理;
 */
public class FollowDataService {

    private static final String TAG = "FollowDataService";

    /**
     * Overwritten by every getFollowData call; getAllFollowData builds a local request instead.
     */
    private FollowDataRequest followDataRequest;//关注列表Request实体


    /**
     * method comment: 获取关注数据
     */
    public synchronized void getFollowData(final IFollowDataListener iFollowDataListener) {
        // A new request is built on each call, so no parameters carry over between calls.
        followDataRequest = new FollowDataRequest();

        Call<FollowDataResponse> call = ServiceFactory.getInstance().getIehrService().followList(followDataRequest);

        ServiceFactory.getInstance().httpRequest(call, new IOAServiceListener() {

            @Override
            public <T extends BaseResponse> void onSuccess(T baseResponse, Call apiCall) {
                // The cast relies on httpRequest delivering the FollowDataResponse type declared
                // by the call. The item list is passed on without a null or empty check, so the
                // listener must handle both cases.
                FollowDataResponse followDataResponse = (FollowDataResponse) baseResponse;
                // false is passed as the paging flag, so the listener is always told this result
                // is not a paged load.
                iFollowDataListener.success(followDataResponse.followDataItemList, false);
            }

            @Override
            public void onFailure(NetError netError, Call apiCall) {
                iFollowDataListener.failure(netError);
            }
        });
    }

    /**
     * method comment: 获取所有关注数据， 此方法只负责请求处理，Response的解析由IFollowDataListener完成，
     * 且此方法是将IFollowDataListener作为参数传递进来的；
     */
    public synchronized void getAllFollowData(final IFollowDataListener iFollowDataListener) {
        // Sends the same empty request as getFollowData but keeps it local, leaving the instance
        // field untouched.
        FollowDataRequest followDataRequest = new FollowDataRequest();
        Call<FollowDataResponse> call = ServiceFactory.getInstance().getIehrService().followList(followDataRequest);
        ServiceFactory.getInstance().httpRequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T baseResponse, Call apiCall) {
                FollowDataResponse followDataResponse = (FollowDataResponse) baseResponse;
                // Same unchecked list and false paging flag as getFollowData.
                iFollowDataListener.success(followDataResponse.followDataItemList, false);
            }

            @Override
            public void onFailure(NetError netError, Call apiCall) {
                iFollowDataListener.failure(netError);
            }
        });
    }
}
