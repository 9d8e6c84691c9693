/*
 * Presenter for the refund application screen: each method forwards one request to a RefundService
 * created with the presenter, then passes that service's success or failure callback to the
 * matching method on the attached view. Every callback is dropped when mView is null, so a result
 * that arrives with no view attached is ignored. The service instance is the only state kept
 * between calls.
 */
package com.melnono.oa.ui.home.work.reimbursement.refundapply;

import android.app.Activity;

import com.melnono.oa.manage.entity.entity.CompanyInfoEntity;
import com.melnono.oa.manage.entity.entity.QueryLoanUserEntity;
import com.melnono.oa.manage.entity.request.BorrowDataRequest;
import com.melnono.oa.manage.entity.request.RefundApplyRequest;
import com.melnono.oa.manage.service.impl.reimbursement.refund.ILoanUserInfoListener;
import com.melnono.oa.manage.service.impl.reimbursement.refund.IQueryCompanyInfoListener;
import com.melnono.oa.manage.service.impl.reimbursement.refund.IRefundApplyListener;
import com.melnono.oa.manage.service.impl.reimbursement.refund.RefundService;
import com.melnono.oa.ui.base.BasePresenter;

import java.util.List;

public class RefundPresenter extends BasePresenter<IRefundContract.IRefundView> implements IRefundContract.IRefundPresenter {
    private RefundService refundService;

    public RefundPresenter(Activity activity) {
        super(activity);
        // One service instance serves every request this presenter makes, for the presenter's
        // whole life.
        refundService = new RefundService();
    }

    /**
     * Loads loan-user records with no filter. Results reach the same view callbacks as the
     * filtered overload below, so the view cannot tell which call produced them.
     */
    @Override
    public void getUserRefundInfo() {
        refundService.getLoanUserInfo(new ILoanUserInfoListener() {
            @Override
            public void success(List<QueryLoanUserEntity> queryLoanUserEntityList) {
                if (mView != null) mView.getUserRefundInfoSuccess(queryLoanUserEntityList);
            }

            @Override
            public void failure(String msg) {
                if (mView != null) mView.getUserRefundInfoFailure(msg);
            }
        });
    }

    @Override
    public void getUserRefundInfo(Long userId, String applyId, Long companyId) {
        // Maps the three filters onto a BorrowDataRequest: userId goes to submittedBy, applyId to
        // number, and companyId to selectCompanyId. Null arguments are assigned as they are.
        BorrowDataRequest request = new BorrowDataRequest();
        request.submittedBy = userId;
        request.number = applyId;
        request.selectCompanyId = companyId;
        refundService.getLoanUserInfo(request, new ILoanUserInfoListener() {
            @Override
            public void success(List<QueryLoanUserEntity> queryLoanUserEntityList) {
                if (mView != null) mView.getUserRefundInfoSuccess(queryLoanUserEntityList);
            }

            @Override
            public void failure(String msg) {
                if (mView != null) mView.getUserRefundInfoFailure(msg);
            }
        });
    }

    @Override
    public void commitRefundApply(RefundApplyRequest refundApplyRequest) {
        // The view gets either commitSuccess with no payload or commitFailure with the service's
        // message. The request object is passed on exactly as the caller built it.
        refundService.commitRefundApply(refundApplyRequest, new IRefundApplyListener() {
            @Override
            public void success() {
                if (mView != null) mView.commitSuccess();
            }

            @Override
            public void failure(String msg) {
                if (mView != null) mView.commitFailure(msg);
            }
        });
    }

    @Override
    public void getCompanyInfo(Long companyId) {
        // Unlike the other service calls, this one takes the listener first and companyId second.
        refundService.queryCompanyInfoNew(new IQueryCompanyInfoListener() {
            @Override
            public void success(CompanyInfoEntity companyInfoEntity) {
                if (mView != null) mView.getCompanyInfoSuccess(companyInfoEntity);
            }

            @Override
            public void failure(String msg) {
                if (mView != null) mView.getCompanyInfoFailure(msg);
            }
        }, companyId);
    }
}
