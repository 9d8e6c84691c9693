/*
 * Pairs the presenter's map request method with the view callbacks that receive its success and
 * failure results.
 */
package com.melnono.oa.ui.home.work.monitor.map.newmap;

import com.melnono.oa.common.net.NetError;

public interface NewMapContract {

    interface NewMapPresenter {
        void getMapData(String province, String city, int addressId, int currentLevel, String lon, String lat);
    }

    interface NewMapView {
        void getMapData(NewMapResponse response);
        void getMapDataFail(NetError result);
    }
}
