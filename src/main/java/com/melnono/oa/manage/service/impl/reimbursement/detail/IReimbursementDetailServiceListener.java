/*
 * Callback shared by the four ReimbursementDetailService receipt-id queries. Each delivers a
 * ReimbursementDetailResponse on success or a NetError on failure.
 */
package com.melnono.oa.manage.service.impl.reimbursement.detail;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.response.ReimbursementDetailResponse;

/**
 * 描述:报销详情接口
 * 包名:com.melnono.oa.manage.service.impl.reimbursement.detail
 */
public interface IReimbursementDetailServiceListener {
  void getDataSuccess(ReimbursementDetailResponse mResponse);
  void getDatafailure(NetError netError);
}
