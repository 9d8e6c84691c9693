/*
 * Reports whether adding an approval proxy succeeded, or its NetError.
 */
package com.melnono.oa.manage.service.impl.approvalproxy;

import com.melnono.oa.common.net.NetError;

/**
 * 审批代理添加监听
 */
public interface IApprovalProxyAddListener {

    void success();

    void failure(NetError error);
}
