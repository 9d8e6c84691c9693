/*
 * Callbacks for PaiKeService.queryPreAttendAndPaike, receiving the whole PaiKeDetailsResponse or a
 * NetError.
 */
package com.melnono.oa.ui.home.preScheduledCourse;

import com.melnono.oa.common.net.NetError;

public interface IPaikeInfoDetailsRequestListener {
    void requestSuccess(PaiKeDetailsResponse result);
    void requestFailure(NetError netError);
}
