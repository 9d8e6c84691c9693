/*
 * Contract between a branch-bank lookup screen and its presenter. The presenter takes a
 * QueryBranchBankRequest, and the view declares getBranchBankSuccess for the list and
 * getBranchBankFailure for an error message.
 */
package com.melnono.oa.ui.home.work.reimbursement.urbantransport;

import com.melnono.oa.manage.entity.entity.BranchBankEntity;
import com.melnono.oa.manage.entity.request.QueryBranchBankRequest;

import java.util.ArrayList;

public interface IBranchBankContract {

    interface IBranchBankView {
        void getBranchBankSuccess(ArrayList<BranchBankEntity> branchBankEntityList);
        void getBranchBankFailure(String errorMsg);
    }

    interface IBranchBankPresenter {
        void getBranchBank(QueryBranchBankRequest queryBranchBankRequest);
    }
}
