/*
 * Receives one page of approval proxies as the full ApprovalProxyListResponse, or the NetError
 * when the request fails.
 */
package com.melnono.oa.manage.service.impl.approvalproxy;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.response.ApprovalProxyListResponse;

/**
 * 获取审批代理列表
 */
public interface IApprovalProxyListListener {

    void success(ApprovalProxyListResponse response);

    void failure(NetError error);
}
