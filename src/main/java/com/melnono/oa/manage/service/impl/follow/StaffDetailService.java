/*
 * Loads staff information for one user id in three forms: the basic detail item, the list of
 * direct juniors, and the extended detail entity. Each method builds a StaffDetailRequest, sends
 * it through ServiceFactory and reports to a listener that may be null. On failure, only the
 * NetError's server message is passed on. The juniors lookup uses the service from
 * getiNewEhrService and sets staffId, while the other two use getIehrService and set id.
 */
package com.melnono.oa.manage.service.impl.follow;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.request.StaffDetailRequest;
import com.melnono.oa.manage.entity.response.FollowDataResponse;
import com.melnono.oa.manage.entity.response.StaffDetail1Response;
import com.melnono.oa.manage.entity.response.StaffDetailResponse;
import com.melnono.oa.manage.entity.response.StaffMoreDetailResponse;
import com.melnono.oa.manage.service.IOAServiceListener;
import com.melnono.oa.manage.service.ServiceFactory;

import retrofit2.Call;

/**
 * Purpose: 员工详情获取Service;
 */
public class StaffDetailService {

    public void getStaffDetailInfo(long userId, final IStaffDetaiListener iStaffDetaiListener) {
        StaffDetailRequest staffDetailRequest = new StaffDetailRequest();
        // The basic detail request is keyed by id, whereas juniors fills the same request class
        // through staffId.
        staffDetailRequest.id = userId;
        Call<StaffDetailResponse> call = ServiceFactory.getInstance().getIehrService().staffDetail(staffDetailRequest);
        ServiceFactory.getInstance().httpRequest(call, new IOAServiceListener() {

            @Override
            public <T extends BaseResponse> void onSuccess(T baseResponse, Call apiCall) {
                StaffDetailResponse staffDetailResponse = (StaffDetailResponse) baseResponse;
                // Both the listener and the cast response are null-checked. If either is null, the
                // result is dropped and no failure callback is made.
                if (iStaffDetaiListener != null && staffDetailResponse != null) {
                    iStaffDetaiListener.getStaffDetailInfoSuccess(staffDetailResponse.followDataItem);
                }
            }

            @Override
            public void onFailure(NetError netError, Call apiCall) {
                if (iStaffDetaiListener != null) {
                    // netError is dereferenced here, so this path needs httpRequest to supply a
                    // non-null error. The message itself may still be null.
                    iStaffDetaiListener.getStaffDetailInfoFailure(netError.getmServerMessage());
                }
            }
        });
    }


    /**
     * method comment: 根据员工id获取下属列表
     */
    public void juniors(long userId, final IStaffDetaiListener iStaffDetaiListener) {
        StaffDetailRequest staffDetailRequest = new StaffDetailRequest();
        staffDetailRequest.staffId = userId;
        // The juniors come from a different service instance than the other two lookups and are
        // keyed by staffId.
        Call<StaffDetail1Response> call = ServiceFactory.getInstance().getiNewEhrService().juniors(staffDetailRequest);
        ServiceFactory.getInstance().httpRequest(call, new IOAServiceListener() {

            @Override
            public <T extends BaseResponse> void onSuccess(T baseResponse, Call apiCall) {
                StaffDetail1Response staffDeatil1Response = (StaffDetail1Response) baseResponse;
                if (iStaffDetaiListener != null && staffDeatil1Response != null) {
                    // The junior list is wrapped in a new FollowDataItem whose other fields keep
                    // their defaults, so that it can reuse IStaffDetaiListener. On this path the
                    // receiver should read only juniors from the item.
                    FollowDataResponse.FollowDataItem item = new FollowDataResponse.FollowDataItem();
                    item.juniors = staffDeatil1Response.followDataItem;
                    iStaffDetaiListener.getStaffDetailInfoSuccess(item);
                }
            }

            @Override
            public void onFailure(NetError netError, Call apiCall) {
                if (iStaffDetaiListener != null) {
                    iStaffDetaiListener.getStaffDetailInfoFailure(netError.getmServerMessage());
                }
            }
        });
    }

    /**
     * method comment: 获取人员更多详细信息
     */
    public void getStaffMoreDetailInfo(long userId, final IStaffMoreDetaiListener iStaffDetaiListener) {
        StaffDetailRequest request = new StaffDetailRequest();
        // Keyed by id like getStaffDetailInfo, but answered with a StaffMoreDetailResponse and
        // delivered through IStaffMoreDetaiListener.
        request.id = userId;
        Call<StaffMoreDetailResponse> call = ServiceFactory.getInstance().getIehrService().staffMoreDetail(request);
        ServiceFactory.getInstance().httpRequest(call, new IOAServiceListener() {

            @Override
            public <T extends BaseResponse> void onSuccess(T baseResponse, Call apiCall) {
                StaffMoreDetailResponse staffDetailResponse = (StaffMoreDetailResponse) baseResponse;
                if (iStaffDetaiListener != null && staffDetailResponse != null) {
                    // A response that lacks staffMoreDetailEntity still reaches success, with null
                    // as the argument.
                    iStaffDetaiListener.getStaffMoreDetailInfoSuccess(staffDetailResponse.staffMoreDetailEntity);
                }
            }

            @Override
            public void onFailure(NetError netError, Call apiCall) {
                if (iStaffDetaiListener != null) {
                    // As in the other two lookups, only the server message is passed on, and it
                    // may be null.
                    iStaffDetaiListener.getStaffMoreDetailInfoFailure(netError.getmServerMessage());
                }
            }
        });
    }
}
