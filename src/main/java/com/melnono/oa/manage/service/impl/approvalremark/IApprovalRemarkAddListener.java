/*
 * Callback for addApprovalRemark: success takes no data, failure receives the NetError.
 */
package com.melnono.oa.manage.service.impl.approvalremark;

import com.melnono.oa.common.net.NetError;

/** 新增一个审批建议回调
 */
public interface IApprovalRemarkAddListener {
    void success();

    void failure(NetError error);
}
