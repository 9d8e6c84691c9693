/*
 * Receives one company-info entity on success, or a failure message; both RefundService company
 * queries report through it.
 */
package com.melnono.oa.manage.service.impl.reimbursement.refund;

import com.melnono.oa.manage.entity.entity.CompanyInfoEntity;

public interface IQueryCompanyInfoListener {

    void success(CompanyInfoEntity companyInfoEntity);

    void failure(String msg);
}
