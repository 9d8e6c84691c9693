/*
 * Callback pair for a list request that delivers an ApplyListResponse or a NetError.
 */
package com.melnono.oa.manage.service.impl.approve;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.response.ApplyListResponse;

public interface IApplyListListener {
    void success(ApplyListResponse applyListResponse);
    void failure(NetError error);
}
