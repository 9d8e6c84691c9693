/*
 * Fetches branches for a QueryBranchBankRequest through ReimbursementApplyService and passes the
 * result or error message straight to the view. Nothing is cached, so each call stands alone and
 * the view gets the service's list unchanged.
 */
package com.melnono.oa.ui.home.work.reimbursement.urbantransport;

import android.app.Activity;

import com.melnono.oa.manage.entity.entity.BranchBankEntity;
import com.melnono.oa.manage.entity.request.QueryBranchBankRequest;
import com.melnono.oa.manage.service.impl.reimbursement.branchbank.IBranchBankListener;
import com.melnono.oa.manage.service.impl.reimbursement.reimbursementapply.ReimbursementApplyService;
import com.melnono.oa.ui.base.BasePresenter;

import java.util.ArrayList;

public class BranchBankPresenter extends BasePresenter<IBranchBankContract.IBranchBankView> implements IBranchBankContract.IBranchBankPresenter {

    private ReimbursementApplyService reimbursementApplyService;

    public BranchBankPresenter(Activity activity) {
        super(activity);
        reimbursementApplyService = new ReimbursementApplyService();
    }

    @Override
    public void getBranchBank(QueryBranchBankRequest queryBranchBankRequest) {
        reimbursementApplyService.getBranchBank(queryBranchBankRequest, new IBranchBankListener() {
            @Override
            public void getBranchBankSuccess(ArrayList<BranchBankEntity> branchBankEntityList) {
                if(mView != null) {
                    mView.getBranchBankSuccess(branchBankEntityList);
                }
            }

            @Override
            public void getBranchBankFailure(String errorMsg) {
                if(mView != null) {
                    mView.getBranchBankFailure(errorMsg);
                }
            }
        });
    }
}
