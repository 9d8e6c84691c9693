/*
 * Result callback for the loan detail query: getDataSuccess gets the whole LoanDetailResponse, and
 * getDatafailure gets the request's NetError.
 */
package com.melnono.oa.manage.service.impl.reimbursement.detail;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.response.LoanDetailResponse;

/**
 * 描述:借款申请详情接口
 * 包名:com.melnono.oa.manage.service.impl.reimbursement.detail
 */
public interface ILoanDetailServiceListener {
  void getDataSuccess(LoanDetailResponse loanDetailResponse) ;
  void getDatafailure(NetError netError);

}
