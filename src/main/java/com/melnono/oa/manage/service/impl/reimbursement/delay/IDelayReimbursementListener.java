/*
 * Reports whether a delayed reimbursement submission succeeded, or why not.
 */
package com.melnono.oa.manage.service.impl.reimbursement.delay;

/**
 * 延期报销Listener
 */

public interface IDelayReimbursementListener {

    void success();

    void failure(String errorMessage);

}
