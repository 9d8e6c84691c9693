/*
 * Submits a personal reimbursement application to one of two endpoints, travel or traffic,
 * depending on which method is called. Both send the same UrbanTransportRequest through
 * httpRequest. They report only whether the call succeeded and ignore the response body; on
 * failure the server message is passed on.
 */
package com.melnono.oa.manage.service.impl.urbantransport.commitreimbursement;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.request.UrbanTransportRequest;
import com.melnono.oa.manage.service.IOAServiceListener;
import com.melnono.oa.manage.service.ServiceFactory;

import retrofit2.Call;

public class PersonalReimbursementService {

    /**
     * 提交差旅类型个人报销申请
     *
     * @param urbanTransportRequest
     */
    public void commitReimbursementApplyForTravel(UrbanTransportRequest urbanTransportRequest
            , final IPersonalReimbursementListener iPersonalReimbursementListener) {
        // The request object is sent as is, with no validation here, so required fields must be
        // filled before calling.
        Call call = ServiceFactory.getInstance().getiReimburseService().submitPersonalReimbursementForTravel(urbanTransportRequest);
        ServiceFactory.getInstance().httpRequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call call) {
                // The response is not read, so any data the server returns on success is discarded
                // here.
                if (null != iPersonalReimbursementListener) {
                    iPersonalReimbursementListener.success();
                }
            }

            @Override
            public void onFailure(NetError error, Call call) {
                if (null != iPersonalReimbursementListener) {
                    iPersonalReimbursementListener.failure(error.getmServerMessage());
                }
            }
        });
    }

    /**
     * 提交交通类型个人报销申请
     *
     * @param urbanTransportRequest
     */
    public void commitReimbursementApplyForTraffic(UrbanTransportRequest urbanTransportRequest
            , final IPersonalReimbursementListener iPersonalReimbursementListener) {
        // Same flow as the travel submission; only the endpoint differs.
        Call call = ServiceFactory.getInstance().getiReimburseService().submitPersonalReimbursementForTraffic(urbanTransportRequest);
        ServiceFactory.getInstance().httpRequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call call) {
                if (null != iPersonalReimbursementListener) {
                    iPersonalReimbursementListener.success();
                }
            }

            @Override
            public void onFailure(NetError error, Call call) {
                if (null != iPersonalReimbursementListener) {
                    iPersonalReimbursementListener.failure(error.getmServerMessage());
                }
            }
        });
    }
}
