/*
 * Callback for getApprovalRemarkList: success receives the response already cast to
 * ApprovalRemarkListResponse, and failure receives the NetError from the request.
 */
package com.melnono.oa.manage.service.impl.approvalremark;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.response.ApprovalRemarkListResponse;

/**审批常用语列表回调
 */
public interface IApprovalRemarkListListener {
    void success(ApprovalRemarkListResponse approvalRemarkListResponse);

    void failure(NetError error);
}
