/*
 * Wraps five lookups used to browse the organisation and pick staff by grade system and position.
 * They return child organisation nodes, all grade systems, the positions for a grade, the staff
 * for a grade and position, and the per-query staff count limit. Each method builds or takes a
 * request, sends it through ServiceFactory, casts the response and calls one listener. Except for
 * the organisation lookup, a missing or empty payload is reported as a failure with a NetError
 * built locally, so the listener gets success only with usable data. Every method is synchronized
 * on the service instance while its call is created and submitted.
 */
package com.melnono.oa.manage.service.impl.follow;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.request.OrganizationListRequest;
import com.melnono.oa.manage.entity.request.UsePositionGetStaffRequest;
import com.melnono.oa.manage.entity.response.FollowDataResponse;
import com.melnono.oa.manage.entity.response.GradeSysAndPositionResponse;
import com.melnono.oa.manage.entity.response.LimitCountResponse;
import com.melnono.oa.manage.entity.response.OrganizationListResponse;
import com.melnono.oa.manage.service.IOAServiceListener;
import com.melnono.oa.manage.service.ServiceFactory;

import retrofit2.Call;

/**
 * Purpose: 组织结构、级别体系、岗位及人员查询Service处理;
 */
public class OrganizationListService {

    private static final String TAG = "OrganizationListService";


    /**
     * method comment: 组织结构
     */
    public synchronized void getOrganizationList(int nodeId, final IOrganizationListListener iOrganizationListListener) {
        //设置request请求
        OrganizationListRequest orgranizationListRequest = new OrganizationListRequest();
        // nodeId is sent as the parent id, so the server answers with the children of that node.
        orgranizationListRequest.pid = nodeId;
        Call<OrganizationListResponse> call = ServiceFactory.getInstance().getIehrService().organizationList(orgranizationListRequest);
        ServiceFactory.getInstance().httpRequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T baseResponse, Call apiCall) {
                OrganizationListResponse organizationListResponse = (OrganizationListResponse) baseResponse;
                // Unlike the other lookups, this list is forwarded unchecked; it may be null or
                // empty, and the listener must cope with both.
                iOrganizationListListener.success(organizationListResponse.organizationListItems);
            }

            @Override
            public void onFailure(NetError netError, Call apiCall) {
                iOrganizationListListener.failure(netError);
            }
        });
    }

    /**
     * method comment: 获取所有级别体系
     */
    public synchronized void gradesysList(final IGradeSysListener iGradeSysListener) {
        // An empty UsePositionGetStaffRequest is sent, asking for every grade system with no
        // filter.
        UsePositionGetStaffRequest usePositionGetStaffRequest = new UsePositionGetStaffRequest();
        Call<GradeSysAndPositionResponse> call = ServiceFactory.getInstance().getIehrService().gradesysList(usePositionGetStaffRequest);
        ServiceFactory.getInstance().httpRequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T baseResponse, Call apiCall) {
                GradeSysAndPositionResponse allGradeSysNameResponse = (GradeSysAndPositionResponse) baseResponse;
                // Success is reported only when data is non-null and has at least one entry. A
                // null or zero-size list goes to the failure path instead.
                if (allGradeSysNameResponse.data != null && allGradeSysNameResponse.data.size() > 0) {
                    iGradeSysListener.success(allGradeSysNameResponse.data);
                } else {
                    NetError netError = new NetError();
                    // This locally built NetError carries a null server message, so a listener
                    // that displays getmServerMessage must handle null.
                    netError.setmServerMessage(null);
                    iGradeSysListener.failure(netError);
                }
            }

            @Override
            public void onFailure(NetError netError, Call apiCall) {
                iGradeSysListener.failure(netError);
            }
        });
    }

    /**
     * method comment: 根据级别体系获取岗位
     */
    public synchronized void findByGradeId(final IPositionListener iPositionListener, UsePositionGetStaffRequest usePositionGetStaffRequest) {
        // The request built by the caller is sent unchanged; this method adds no fields.
        Call<GradeSysAndPositionResponse> call = ServiceFactory.getInstance().getIehrService().findByGradeId(usePositionGetStaffRequest);
        ServiceFactory.getInstance().httpRequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T baseResponse, Call apiCall) {
                GradeSysAndPositionResponse allGradeSysNameResponse = (GradeSysAndPositionResponse) baseResponse;
                // size() >= 1 is the same test as size() > 0 in the other lookups. An empty list
                // becomes a failure with a null message.
                if (allGradeSysNameResponse.data != null && allGradeSysNameResponse.data.size() >= 1) {
                    iPositionListener.success(allGradeSysNameResponse.data);
                } else {
                    NetError netError = new NetError();
                    netError.setmServerMessage(null);
                    iPositionListener.failure(netError);
                }
            }

            @Override
            public void onFailure(NetError netError, Call apiCall) {
                iPositionListener.failure(netError);
            }
        });
    }

    /**
     * method comment: 按当前级别体系，岗位等条件获取人员列表
     */
    public synchronized void listByGredeAndPosition(final IStaffListener iStaffListener, UsePositionGetStaffRequest usePositionGetStaffRequest) {
        // Staff come back as FollowDataResponse items, the same item type that the follow list
        // uses.
        Call<FollowDataResponse> call = ServiceFactory.getInstance().getIehrService().listByGredeAndPosition(usePositionGetStaffRequest);
        ServiceFactory.getInstance().httpRequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T baseResponse, Call apiCall) {
                FollowDataResponse followDataResponse = (FollowDataResponse) baseResponse;
                // Example: a filter that matches nobody yields an empty list, which is reported
                // through failure rather than as an empty success.
                if (followDataResponse.followDataItemList != null && followDataResponse.followDataItemList.size() > 0) {
                    iStaffListener.success(followDataResponse.followDataItemList);
                } else {
                    NetError netError = new NetError();
                    netError.setmServerMessage(null);
                    iStaffListener.failure(netError);
                }
            }

            @Override
            public void onFailure(NetError netError, Call apiCall) {
                iStaffListener.failure(netError);
            }
        });
    }

    /**
     * method comment: 获取单次查询人员数量限制
     */
    public synchronized void getLimitCount(final ILimitCountListener iLimitCountListener, UsePositionGetStaffRequest usePositionGetStaffRequest) {
        // Sends the caller's filter request unchanged to ask how many staff one query may return.
        Call<LimitCountResponse> call = ServiceFactory.getInstance().getIehrService().getLimitCount(usePositionGetStaffRequest);
        ServiceFactory.getInstance().httpRequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T baseResponse, Call apiCall) {
                LimitCountResponse limitCountResponse = (LimitCountResponse) baseResponse;
                // Only a null limit is rejected; a limit of zero still goes to success as it is.
                if (limitCountResponse.data != null) {
                    iLimitCountListener.success(limitCountResponse.data);
                } else {
                    NetError netError = new NetError();
                    // Unlike the other lookups, this path sets a fixed non-null message, so the
                    // listener has text to show when the limit is missing.
                    netError.setmServerMessage("获取数据失败");
                    iLimitCountListener.failure(netError);
                }
            }

            @Override
            public void onFailure(NetError netError, Call apiCall) {
                iLimitCountListener.failure(netError);
            }
        });
    }
}
