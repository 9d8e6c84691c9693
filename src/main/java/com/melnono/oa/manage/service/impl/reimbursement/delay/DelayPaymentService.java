/*
 * Fetches the detail of a scheduled repayment. It builds the delayPaymentDetail call on the
 * service from getiReimburseService and adapts the result to IDelayPaymentDetailListener. The call
 * runs through ServiceFactory.httpIReimbursementRequest rather than the plain httpRequest.
 */
package com.melnono.oa.manage.service.impl.reimbursement.delay;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.request.ReimbursementDetailRequest;
import com.melnono.oa.manage.entity.response.DelayPaymentDetailResponse;
import com.melnono.oa.manage.service.IOAServiceListener;
import com.melnono.oa.manage.service.ServiceFactory;

import retrofit2.Call;

/**
 * 公共报销接口
 */

public class DelayPaymentService {

    /**
     * 预约还款单详情信息
     *
     */
    public void getDetailData(ReimbursementDetailRequest reimbursementDetailRequest, final IDelayPaymentDetailListener iDelayPaymentDetailListener) {

        Call call = ServiceFactory.getInstance().getiReimburseService().delayPaymentDetail(reimbursementDetailRequest);

        IOAServiceListener iServiceListener = new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T obj, Call call) {
                // The cast assumes the endpoint returns a DelayPaymentDetailResponse; only its
                // delayPaymentDetailEntity field reaches the caller.
                DelayPaymentDetailResponse response = (DelayPaymentDetailResponse) obj;
                if(iDelayPaymentDetailListener != null) {
                    iDelayPaymentDetailListener.success(response.delayPaymentDetailEntity);
                }
            }

            @Override
            public void onFailure(NetError error, Call call) {
                if(iDelayPaymentDetailListener != null) {
                    // A null listener drops the failure; otherwise the NetError is reduced to its
                    // server message text.
                    iDelayPaymentDetailListener.failure(error.getmServerMessage());
                }
            }
        };
        ServiceFactory.getInstance().httpIReimbursementRequest(call,iServiceListener);
    }

}
