/*
 * Outcome callback for an approval: success carries no data, and failure carries the NetError.
 */
package com.melnono.oa.manage.service.impl.reimbursement.detail;

import com.melnono.oa.common.net.NetError;

/**
 * 描述:审批接口适配器
 * 包名:com.melnono.oa.manage.service.impl.reimbursement.detail
 */
public interface IApproveServiceListener {
  void onApproveSuccess();
  void onApproveFailed(NetError netError);
}
