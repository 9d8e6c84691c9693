/*
 * Receives the delayed reimbursement form detail entity from getDetailData, or the server error
 * message on failure.
 */
package com.melnono.oa.manage.service.impl.reimbursement.delay;

import com.melnono.oa.manage.entity.entity.DelayReimbursementDetailEntity;

/**
 * 延期报销申请信息Listener
 */

public interface IDelayReimbursementDetailListener {

    void success(DelayReimbursementDetailEntity detailEntity);

    void failure(String errorMessage);

}
