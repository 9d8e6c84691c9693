/*
 * Reports whether deleting an approval proxy succeeded, or its NetError.
 */
package com.melnono.oa.manage.service.impl.approvalproxy;

import com.melnono.oa.common.net.NetError;

/**
 * 审批代理删除监听
 */
public interface IApprovalProxyDeleteListener {

    void success();

    void failure(NetError error);
}
