/*
 * Reports whether modifying an approval proxy succeeded, or its NetError.
 */
package com.melnono.oa.manage.service.impl.approvalproxy;

import com.melnono.oa.common.net.NetError;

/**
 * 审批代理修改监听
 */
public interface IApprovalProxyModifyListener {

    void success();

    void failure(NetError error);
}
