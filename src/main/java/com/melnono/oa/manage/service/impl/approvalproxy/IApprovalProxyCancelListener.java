/*
 * Reports whether cancelling an approval proxy succeeded, or its NetError.
 */
package com.melnono.oa.manage.service.impl.approvalproxy;

import com.melnono.oa.common.net.NetError;

/**
 * 审批代理取消监听
 */
public interface IApprovalProxyCancelListener {

    void success();

    void failure(NetError error);
}
