/*
 * Wraps the refund-related reimbursement endpoints: loan-user lookups with or without a borrow
 * request, refund submission, and two company-info queries. Each method gets a Retrofit Call from
 * the reimburse service of the ServiceFactory singleton and passes it to
 * httpIReimbursementRequest. It then translates the IOAServiceListener callbacks into calls on the
 * caller's listener. On success the response is cast to the method's response type and one field
 * is forwarded; on failure the NetError server message is forwarded. The class holds no state, so
 * its methods can be called in any order.
 */
package com.melnono.oa.manage.service.impl.reimbursement.refund;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.request.BorrowDataRequest;
import com.melnono.oa.manage.entity.request.LoanDetailRequest;
import com.melnono.oa.manage.entity.request.RefundApplyRequest;
import com.melnono.oa.manage.entity.response.CompanyInfoResponse;
import com.melnono.oa.manage.entity.response.QueryLoanUserEntityResponse;
import com.melnono.oa.manage.service.IOAServiceListener;
import com.melnono.oa.manage.service.ServiceFactory;

import retrofit2.Call;

public class RefundService {

    /*获取退款额*/
    public void getLoanUserInfo(final ILoanUserInfoListener iLoanUserInfoListener) {
        // The call takes no arguments, unlike the overload below, which passes a
        // BorrowDataRequest.
        Call call = ServiceFactory.getInstance().getiReimburseService().queryLoanUserInfo();
        ServiceFactory.getInstance().httpIReimbursementRequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call call) {
                // Casting assumes httpIReimbursementRequest delivers a QueryLoanUserEntityResponse
                // for this call; another type would throw ClassCastException.
                QueryLoanUserEntityResponse queryLoanUserEntityResponse = (QueryLoanUserEntityResponse) response;
                // With a null listener the request is still sent and its result is discarded; the
                // same check guards every callback in this class.
                if (iLoanUserInfoListener != null) {
                    // The list field is forwarded as is, with no copy or null check, so the
                    // listener gets exactly what the response held.
                    iLoanUserInfoListener.success(queryLoanUserEntityResponse.queryLoanUserEntityList);
                }
            }

            @Override
            public void onFailure(NetError error, Call call) {
                if (iLoanUserInfoListener != null) {
                    iLoanUserInfoListener.failure(error.getmServerMessage());
                }
            }
        });
    }


    /*获取退款额 根据借款单号*/
    public void getLoanUserInfo(BorrowDataRequest borrowDataRequest, final ILoanUserInfoListener iLoanUserInfoListener) {
        // The flow matches the no-argument overload, except that the BorrowDataRequest goes to
        // queryLoanUserInfo unchanged and the reply reaches the same listener methods.
        Call call = ServiceFactory.getInstance().getiReimburseService().queryLoanUserInfo(borrowDataRequest);
        ServiceFactory.getInstance().httpIReimbursementRequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call call) {
                QueryLoanUserEntityResponse queryLoanUserEntityResponse = (QueryLoanUserEntityResponse) response;
                if (iLoanUserInfoListener != null) {
                    iLoanUserInfoListener.success(queryLoanUserEntityResponse.queryLoanUserEntityList);
                }
            }

            @Override
            public void onFailure(NetError error, Call call) {
                if (iLoanUserInfoListener != null) {
                    iLoanUserInfoListener.failure(error.getmServerMessage());
                }
            }
        });
    }



    /*退款申请*/
    public void commitRefundApply(RefundApplyRequest refundApplyRequest, final IRefundApplyListener iRefundApplyListener) {
        // The RefundApplyRequest is sent as given; no fields are checked or filled in here.
        Call call = ServiceFactory.getInstance().getiReimburseService().refundSubmit(refundApplyRequest);
        ServiceFactory.getInstance().httpIReimbursementRequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call call) {
                // The response body is not read; reaching onSuccess is the only signal passed on.
                if (iRefundApplyListener != null) {
                    iRefundApplyListener.success();
                }
            }

            @Override
            public void onFailure(NetError error, Call call) {
                if (iRefundApplyListener != null) {
                    // Only the server message reaches the listener; other NetError details are
                    // dropped.
                    iRefundApplyListener.failure(error.getmServerMessage());
                }
            }
        });
    }

    /*查看抬头*/
    public void queryCompanyInfo(final IQueryCompanyInfoListener iQueryCompanyInfoListener) {
        // This query sends no company id; queryCompanyInfoNew below sends one.
        Call call = ServiceFactory.getInstance().getiReimburseService().queryCompanyInfo();
        ServiceFactory.getInstance().httpIReimbursementRequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call call) {
                // The cast assumes a CompanyInfoResponse; any other response type throws
                // ClassCastException.
                CompanyInfoResponse companyInfoResponse = (CompanyInfoResponse) response;
                if (iQueryCompanyInfoListener != null) {
                    iQueryCompanyInfoListener.success(companyInfoResponse.companyInfoEntity);
                }
            }

            @Override
            public void onFailure(NetError error, Call call) {
                if (iQueryCompanyInfoListener != null) {
                    iQueryCompanyInfoListener.failure(error.getmServerMessage());
                }
            }
        });
    }

    /*查看抬头 new*/
    public void queryCompanyInfoNew(final IQueryCompanyInfoListener iQueryCompanyInfoListener, Long selectCompanyId) {
        // The id travels inside a fresh LoanDetailRequest in which selectCompanyId is the only
        // field set here; a null id is copied as null.
        LoanDetailRequest loanDetailRequest = new LoanDetailRequest();
        loanDetailRequest.selectCompanyId = selectCompanyId;
        Call call = ServiceFactory.getInstance().getiReimburseService().queryCompanyInfoNew(loanDetailRequest);
        ServiceFactory.getInstance().httpIReimbursementRequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call call) {
                // This delivers to the same IQueryCompanyInfoListener method as queryCompanyInfo,
                // so the callback alone does not show which query produced the entity.
                CompanyInfoResponse companyInfoResponse = (CompanyInfoResponse) response;
                if (iQueryCompanyInfoListener != null) {
                    iQueryCompanyInfoListener.success(companyInfoResponse.companyInfoEntity);
                }
            }

            @Override
            public void onFailure(NetError error, Call call) {
                if (iQueryCompanyInfoListener != null) {
                    iQueryCompanyInfoListener.failure(error.getmServerMessage());
                }
            }
        });
    }
}
