/*
 * Receives the applicant data fetched by ReimbursementApplyService.getReimbursementApplyUserData:
 * one entity on success, or the server message on failure.
 */
package com.melnono.oa.manage.service.impl.reimbursement.reimbursementapply;

import com.melnono.oa.manage.entity.entity.ReimbursementApplyUserDataEntity;

public interface IGetReimbursementApplyUserDataListener {

    void getReimbursementApplyUserDataSuccess(ReimbursementApplyUserDataEntity reimbursementApplyUserDataEntity);

    void getReimbursementApplyUserDataFailure(String msg);
}
