/*
 * Forwards loan-list queries from the write-off screen to RefundService and passes the outcome to
 * the view's getUserRefundInfoSuccess or getUserRefundInfoFailure. Both entry points share one
 * service instance and the same callback handling.
 */
package com.melnono.oa.ui.home.work.reimbursement.urbantransport.cancelafterverificationforborrow;

import android.app.Activity;

import com.melnono.oa.manage.entity.entity.QueryLoanUserEntity;
import com.melnono.oa.manage.entity.request.BorrowDataRequest;
import com.melnono.oa.manage.service.impl.reimbursement.refund.ILoanUserInfoListener;
import com.melnono.oa.manage.service.impl.reimbursement.refund.RefundService;
import com.melnono.oa.ui.base.BasePresenter;

import java.util.List;

/**
 * presenter
 */

public class CancelAfterverificationForBorrowPresenter extends BasePresenter<ICancelAfterverificationForBorrowContract.View>
        implements ICancelAfterverificationForBorrowContract.Presenter{

    /**
     * One service per presenter, reused for every query.
     */
    private RefundService refundService = new RefundService();

    public CancelAfterverificationForBorrowPresenter(Activity activity) {
        super(activity);
    }

    @Override
    public void getUserRefundInfo() {

        refundService.getLoanUserInfo(new ILoanUserInfoListener() {
            @Override
            public void success(List<QueryLoanUserEntity> queryLoanUserEntityList) {
                // A result that arrives while mView is null is dropped rather than delivered; the
                // failure callbacks follow the same rule.
                if(mView != null) {
                    mView.getUserRefundInfoSuccess(queryLoanUserEntityList);
                }
            }

            @Override
            public void failure(String message) {
                if(mView != null) {
                    mView.getUserRefundInfoFailure(message);
                }
            }
        });
    }

    @Override
    public void getUserRefundInfo(Long submittedBy,String number,Long selectCompanyId) {
        // Packs the submitter, loan number and company into a BorrowDataRequest. The activity
        // passes a null number, and a null company when none was given.
        BorrowDataRequest borrowDataRequest = new BorrowDataRequest();
        borrowDataRequest.submittedBy = submittedBy;
        borrowDataRequest.number = number;
        borrowDataRequest.selectCompanyId=selectCompanyId;
        refundService.getLoanUserInfo(borrowDataRequest,new ILoanUserInfoListener() {
            @Override
            public void success(List<QueryLoanUserEntity> queryLoanUserEntityList) {
                if(mView != null) {
                    mView.getUserRefundInfoSuccess(queryLoanUserEntityList);
                }
            }

            @Override
            public void failure(String message) {
                if(mView != null) {
                    mView.getUserRefundInfoFailure(message);
                }
            }
        });
    }
}
