/*
 * Pairs the view callbacks that MainMonitorActivity implements with the requests
 * MainMonitorPresent serves. getProvinice is answered through getProvinceBack, getPopRoom through
 * getPopRoomBack, and getLocation through getLocationSuccess or getLocationFial.
 */
package com.melnono.oa.ui.home.work.monitor.mian_wxf;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.response.MonitorLocationResponse;
import com.melnono.oa.manage.entity.response.PopRoomResponse;
import com.melnono.oa.manage.entity.response.ProvinceResponse;

public class MainMonitorContract {
    interface MainMonitorView{

        void getProvinceBack(ProvinceResponse response);

        void getPopRoomBack(PopRoomResponse response);

        void getLocationSuccess(MonitorLocationResponse response);

        void getLocationFial(NetError netError);

    }

    interface MainMonitorPresent
    {
        void getProvinice();

        void getPopRoom(String sPlaceId);

        /**
         * address is sent as the province; the activity passes empty strings for all three
         * arguments when the device fix fails.
         */
        void getLocation(String address,String lon,String lat);
    }
}
