/*
 * Handles the delayed reimbursement form against the service from getiReimburseService. apply
 * submits a DelayReimbursementSubmitRequest and reports bare success, and getDetailData loads the
 * form detail and passes on its entity. Both methods build a Call and wrap the caller's listener
 * in an IOAServiceListener that null-checks it. They then dispatch through
 * ServiceFactory.httpIReimbursementRequest. On failure both hand over only the server message text
 * from the NetError.
 */
package com.melnono.oa.manage.service.impl.reimbursement.delay;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.request.DelayReimbursementSubmitRequest;
import com.melnono.oa.manage.entity.request.ReimbursementDetailRequest;
import com.melnono.oa.manage.entity.response.DelayReimbursementDetailResponse;
import com.melnono.oa.manage.service.IOAServiceListener;
import com.melnono.oa.manage.service.ServiceFactory;

import retrofit2.Call;

/**
 * 公共报销接口
 */

public class DelayReimbursementService {

    /**
     * 提交申请单
     *
     */
    public void apply(DelayReimbursementSubmitRequest delayReimbursementSubmitRequest, final IDelayReimbursementListener iDelayReimbursementListener) {

        Call call = ServiceFactory.getInstance().getiReimburseService().delayReimbursementSubmit(delayReimbursementSubmitRequest);

        IOAServiceListener iServiceListener = new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T obj, Call call) {
                // Submission success carries no data; the response body is not read, and a null
                // listener drops the result.
                if(iDelayReimbursementListener != null) {
                    iDelayReimbursementListener.success();
                }
            }

            @Override
            public void onFailure(NetError error, Call call) {
                if(iDelayReimbursementListener != null) {
                    iDelayReimbursementListener.failure(error.getmServerMessage());
                }
            }
        };
        ServiceFactory.getInstance().httpIReimbursementRequest(call,iServiceListener);
    }

    /**
     * 获取延期报销申请单详情信息
     *
     */
    public void getDetailData(ReimbursementDetailRequest reimbursementDetailRequest, final IDelayReimbursementDetailListener iDelayReimbursementDetailListener) {

        Call call = ServiceFactory.getInstance().getiReimburseService().delayReimbursementDetail(reimbursementDetailRequest);

        IOAServiceListener iServiceListener = new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T obj, Call call) {
                // The cast assumes a DelayReimbursementDetailResponse; only its
                // delayReimbursementDetailEntity field is forwarded to the caller.
                DelayReimbursementDetailResponse response = (DelayReimbursementDetailResponse)obj;
                if(iDelayReimbursementDetailListener != null) {
                    iDelayReimbursementDetailListener.success(response.delayReimbursementDetailEntity);
                }
            }

            @Override
            public void onFailure(NetError error, Call call) {
                if(iDelayReimbursementDetailListener != null) {
                    iDelayReimbursementDetailListener.failure(error.getmServerMessage());
                }
            }
        };
        ServiceFactory.getInstance().httpIReimbursementRequest(call,iServiceListener);
    }

}
