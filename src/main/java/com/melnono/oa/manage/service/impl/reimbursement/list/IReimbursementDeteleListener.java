/*
 * Callback for receipt deletion: no data on success, a message on failure.
 */
package com.melnono.oa.manage.service.impl.reimbursement.list;

public interface IReimbursementDeteleListener {
    void success();
    void failure(String message);
}
