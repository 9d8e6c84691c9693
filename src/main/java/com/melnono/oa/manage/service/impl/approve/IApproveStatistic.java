/*
 * Receives the view entity built by getApproveStatistic, or its NetError.
 */
package com.melnono.oa.manage.service.impl.approve;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.ui.entity.ApproveStatisticEntityForView;

public interface IApproveStatistic {
    void success(ApproveStatisticEntityForView approveStatisticEntityForView);
    void failure(NetError error);
}
