/*
 * Callbacks for PaiKeService.vacationCheck, receiving the whole PaiKeApplyVacationListResponse on
 * success or a NetError on failure.
 */
package com.melnono.oa.ui.home.preScheduledCourse;

import com.melnono.oa.common.net.NetError;

public interface IPaikeInfoRequestListener {
    void requestSuccess(PaiKeApplyVacationListResponse paiKeApplyVacationListResponse);
    void requestFailure(NetError error);
}
