/*
 * Callback that receives the list of branch bank entries on success, or an error message string on
 * failure.
 */
package com.melnono.oa.manage.service.impl.reimbursement.branchbank;

import com.melnono.oa.manage.entity.entity.BranchBankEntity;

import java.util.ArrayList;

/**
 * 网点信息
 */

public interface IBranchBankListener {

    void getBranchBankSuccess(ArrayList<BranchBankEntity> branchBankList);

    void getBranchBankFailure(String errorMessage);

}
