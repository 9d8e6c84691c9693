/*
 * Declares a view callback interface and a presenter interface for a room screen, pairing each
 * request with its callback: getRoomType with getRoomTypeBack, getFiltrate with getFiltrateBack,
 * and getPlaceList with getPlaceListBack. List failures go to getListFail, and statistics have a
 * success and a failure callback. Both interfaces are package-private.
 */
package com.melnono.oa.ui.home.work.monitor.mian_wxf;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.response.FiltrateResponse;
import com.melnono.oa.manage.entity.response.GetRoomListRequestBean;
import com.melnono.oa.manage.entity.response.PlaceListResponse;
import com.melnono.oa.manage.entity.response.RoomTypeResponse;
import com.melnono.oa.manage.entity.response.StatsticsResponse;

/**
 * view&presenter
 */
public class MonitorRoomContract {
    interface MonitorRoomView {
        void getRoomTypeBack(RoomTypeResponse roomTypeResponse);

        void getFiltrateBack(FiltrateResponse filtrateResponse);

        void getPlaceListBack(PlaceListResponse placeListResponse);

        void getListFail(NetError netError);

        void getStatsticsBack(StatsticsResponse response);

        void getStatsticsFail(NetError netError);
    }

    interface MonitorRoomPresenter {
        void getRoomType(String id_path, String address_id);

        void getFiltrate(String id_path, String address_id);

        /**
         * Place lists are requested with the same GetRoomListRequestBean as room lists.
         */
        void getPlaceList(GetRoomListRequestBean getRoomListRequestBean);

        void getStatstics();

    }
}
