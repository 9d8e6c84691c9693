/*
 * Callbacks for point matching, the full point list and the MAC list queries. Failures pass the
 * complete NetError instead of a string.
 */
package com.melnono.oa.manage.service.impl.checkIn;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.ui.home.work.checkin.response.PointsResponse;

public interface IPointListener {
    void getPointsResponseSuccess(PointsResponse response);

    void getPointsResponseFailure(NetError msg);
}
