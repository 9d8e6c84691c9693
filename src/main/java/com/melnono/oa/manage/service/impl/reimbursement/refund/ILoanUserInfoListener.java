/*
 * Receives the loan-user query outcome from RefundService: a list of entities on success, or a
 * message on failure.
 */
package com.melnono.oa.manage.service.impl.reimbursement.refund;

import com.melnono.oa.manage.entity.entity.QueryLoanUserEntity;

import java.util.List;

public interface ILoanUserInfoListener {

    void failure(String msg);

    void success(List<QueryLoanUserEntity> queryLoanUserEntityList);
}
