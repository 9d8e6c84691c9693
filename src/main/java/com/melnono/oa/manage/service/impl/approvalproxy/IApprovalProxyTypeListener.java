/*
 * Receives the approval proxy types as the whole ApprovalProxyTypeRespense, or the NetError on
 * failure.
 */
package com.melnono.oa.manage.service.impl.approvalproxy;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.response.ApprovalProxyTypeRespense;

/**
 * 获取审批代理类型
 */
public interface IApprovalProxyTypeListener {

    void success(ApprovalProxyTypeRespense respense);

    void failure(NetError error);
}
