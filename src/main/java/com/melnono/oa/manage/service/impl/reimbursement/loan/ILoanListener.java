/*
 * Callback for loan submission: no data on success, a message on failure.
 */
package com.melnono.oa.manage.service.impl.reimbursement.loan;

public interface ILoanListener {
    void success();
    void failure(String message);
}
