/*
 * Reports the outcome of a reimbursement submission: success with no data, or failure with a
 * message.
 */
package com.melnono.oa.manage.service.impl.reimbursement.reimbursementapply;

public interface IReimbursementApplyListener {

    void success();

    void failure(String msg);
}
