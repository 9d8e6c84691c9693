/*
 * Requests member lists through the ServiceFactory singleton's staffList call, using one
 * StaffListRequest type in two ways. getAllStaffData either searches by a text query or lists a
 * single node. getAllStaffDataNew lists several nodes at once by joining their ids into one
 * comma-separated string. Both cast the reply to StaffListResponse and pass its
 * followDataItemList, with false, to an IFollowDataListener, or pass any NetError to its failure
 * method.
 */
package com.melnono.oa.manage.service.impl.follow.newfollow;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.request.StaffListRequest;
import com.melnono.oa.manage.entity.response.StaffListResponse;
import com.melnono.oa.manage.service.IOAServiceListener;
import com.melnono.oa.manage.service.ServiceFactory;
import com.melnono.oa.manage.service.impl.follow.IFollowDataListener;

import java.util.List;

import retrofit2.Call;

/**
 * 获取成员通信录列表
 *
 */
@SuppressWarnings("ALL")
public class NewStaffDataService {

    /**
     * isSearch picks exactly one filter. When it is true, only query is set and nodeId keeps its
     * default. Otherwise only nodeId is set and query is ignored.
     */
    public synchronized void getAllStaffData(int nodeId, final IFollowDataListener followDataListener, String query, boolean isSearch) {
        StaffListRequest staffListRequest = new StaffListRequest();
        if (isSearch) {
            staffListRequest.query = query;
        } else {
            staffListRequest.nodeId = nodeId;
        }
        Call call = ServiceFactory.getInstance().getIehrService().staffList(staffListRequest);
        ServiceFactory.getInstance().httpRequest(call,
                new IOAServiceListener() {
                    @Override
                    public <T extends BaseResponse> void onSuccess(T response, Call call) {
                        // The cast assumes staffList answers with a StaffListResponse in both
                        // modes. followDataListener must be non-null.
                        StaffListResponse staffListResponse = (StaffListResponse) response;
                        followDataListener.success(staffListResponse.followDataItemList, false);
                    }

                    @Override
                    public void onFailure(NetError error, Call call) {
                        followDataListener.failure(error);
                    }
                });
    }

    /**
     * nodeIds must not be null, because size() is called on it before anything else.
     */
    public synchronized void getAllStaffDataNew(List<Integer> nodeIds, final IFollowDataListener followDataListener) {
        StaffListRequest staffListRequest = new StaffListRequest();
        // Every id is followed by a comma, including the last one. For example, [3, 7] becomes
        // "3,7," and [5] becomes "5,". An empty list sends "0" instead.
        if (nodeIds.size() > 0) {
            int i = 0;
            for (Integer id : nodeIds) {
                // The first id replaces whatever nodeIds held before. Later ids are appended to
                // the string built so far.
                if (i == 0) {
                    staffListRequest.nodeIds = id + ",";
                } else {
                    staffListRequest.nodeIds = staffListRequest.nodeIds + id + ",";
                }
                i += 1;
            }
        } else {
            staffListRequest.nodeIds = "0";
        }
        Call call = ServiceFactory.getInstance().getIehrService().staffList(staffListRequest);
        ServiceFactory.getInstance().httpRequest(call,
                new IOAServiceListener() {
                    @Override
                    public <T extends BaseResponse> void onSuccess(T response, Call call) {
                        StaffListResponse staffListResponse = (StaffListResponse) response;
                        followDataListener.success(staffListResponse.followDataItemList, false);
                    }

                    @Override
                    public void onFailure(NetError error, Call call) {
                        followDataListener.failure(error);
                    }
                });
    }
}
