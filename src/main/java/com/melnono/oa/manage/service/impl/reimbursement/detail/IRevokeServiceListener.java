/*
 * Revoke outcome callback. Unlike approval, success passes the RevokeResponse itself, and failure
 * passes the request's NetError.
 */
package com.melnono.oa.manage.service.impl.reimbursement.detail;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.response.RevokeResponse;

/**
 * 描述: 撤销适配器
 * 包名:com.melnono.oa.manage.service.impl.reimbursement.detail
 */
public interface IRevokeServiceListener {
  void onRevokeSuccess(RevokeResponse revokeResponse);
  void onRevokeFailed(NetError netError);
}
