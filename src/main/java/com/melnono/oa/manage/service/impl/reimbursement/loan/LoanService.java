/*
 * Submits a loan application by sending the caller's LoanApplyRequest through the reimbursement
 * service's loanSubmit call and the shared request helper. The outcome on the ILoanListener is
 * reduced to a plain success or the NetError's server message.
 */
package com.melnono.oa.manage.service.impl.reimbursement.loan;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.request.LoanApplyRequest;
import com.melnono.oa.manage.service.IOAServiceListener;
import com.melnono.oa.manage.service.ServiceFactory;

public class LoanService {
    /**
     * 提交借款申请
     * @param request
     * @param iLoanListener
     */
    public void commitLoanApply(LoanApplyRequest request, final ILoanListener iLoanListener){
        retrofit2.Call call= ServiceFactory.getInstance().getiReimburseService().loanSubmit(request);
        ServiceFactory.getInstance().httpIReimbursementRequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T result, retrofit2.Call call) {
                // Any response counts as success and its content is not read; with a null listener
                // the submission is still sent, but the outcome is dropped.
                if(iLoanListener!=null){
                    iLoanListener.success();
                }
            }

            @Override
            public void onFailure(NetError error, retrofit2.Call call) {
                if(iLoanListener!=null){
                    iLoanListener.failure(error.getmServerMessage());
                }
            }
        });
    }
}
