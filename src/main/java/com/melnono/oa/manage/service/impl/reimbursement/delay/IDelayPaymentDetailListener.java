/*
 * Receives the scheduled repayment detail entity taken from the response, or the server error
 * message on failure.
 */
package com.melnono.oa.manage.service.impl.reimbursement.delay;

import com.melnono.oa.manage.entity.entity.DelayPaymentDetailEntity;

/**
 * 预约还款单详情Listener
 */

public interface IDelayPaymentDetailListener {

    void success(DelayPaymentDetailEntity delayPaymentDetailEntity);

    void failure(String errorMessage);

}
