/*
 * Receives the view entity built by getNewEhrApplyCount, or its NetError.
 */
package com.melnono.oa.manage.service.impl.approve;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.ui.entity.ApproveStatisticEntityForView;

public interface IApproveNewEhrCount {
    void success(ApproveStatisticEntityForView approveStatisticEntityForView);

    void failure(NetError error);
}
