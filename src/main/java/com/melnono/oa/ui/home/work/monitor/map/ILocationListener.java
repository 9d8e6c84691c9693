/*
 * Callback for one location request: a fix, or an error code.
 */
package com.melnono.oa.ui.home.work.monitor.map;

import com.amap.api.location.AMapLocation;

public interface ILocationListener {
    void locationResult(AMapLocation aMapLocation);

    void locationFail(int errorType);
}
