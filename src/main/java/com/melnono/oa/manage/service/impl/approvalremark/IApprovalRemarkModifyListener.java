/*
 * Callback for modifyApprovalRemark: success takes no data, failure receives the NetError.
 */
package com.melnono.oa.manage.service.impl.approvalremark;

import com.melnono.oa.common.net.NetError;

/**修改一个审批建议回调
 */
public interface IApprovalRemarkModifyListener {
    void success();

    void failure(NetError error);
}
