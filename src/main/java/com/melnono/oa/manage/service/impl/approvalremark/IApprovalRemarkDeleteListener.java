/*
 * Callback for deleteApprovalRemark: success takes no data, failure receives the NetError.
 */
package com.melnono.oa.manage.service.impl.approvalremark;

import com.melnono.oa.common.net.NetError;

/**删除一个审批建议回调
 */
public interface IApprovalRemarkDeleteListener {
    void success();

    void failure(NetError error);
}
