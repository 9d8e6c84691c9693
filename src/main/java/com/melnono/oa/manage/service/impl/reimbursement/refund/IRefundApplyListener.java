/*
 * Signals whether a refund submission succeeded; success carries no data and failure carries a
 * message.
 */
package com.melnono.oa.manage.service.impl.reimbursement.refund;

public interface IRefundApplyListener {

    void success();

    void failure(String msg);
}
