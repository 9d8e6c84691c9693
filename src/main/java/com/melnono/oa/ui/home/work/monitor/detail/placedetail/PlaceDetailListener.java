/*
 * Callbacks for one place detail load: the parsed response on success, or the network error on
 * failure.
 */
package com.melnono.oa.ui.home.work.monitor.detail.placedetail;

import com.melnono.oa.common.net.NetError;

public interface PlaceDetailListener {
    void getPlaceDetail(PlaceDetailResponse response);
    void getFail(NetError error);
}
