/*
 * Declares the contract for the monitor place screen. The presenter side requests filter options,
 * statistics, room types and a room list. The view side has one success callback for each request,
 * plus getStatsticsFail for statistics errors and getListFail for list errors. Both interfaces are
 * package-private, so only classes in this package can implement them.
 */
package com.melnono.oa.ui.home.work.monitor.mian_wxf;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.response.FiltrateResponse;
import com.melnono.oa.manage.entity.response.GetRoomListRequestBean;
import com.melnono.oa.manage.entity.response.RoomListResponse;
import com.melnono.oa.manage.entity.response.RoomTypeResponse;
import com.melnono.oa.manage.entity.response.StatsticsResponse;

public class MonitorPlaceContract {

    interface MonitorPlacePresentr {

        void getFiltrate(String productId, String stype);
        void getStatstics();
        void getRoomType(String productId, String stype);
        /**
         * Unlike the other calls, the room list query takes a complete request body rather than
         * separate parameters.
         */
        void getRoomList( GetRoomListRequestBean body );
    }

    interface MonitorPlaceView {
     void getFiltrateBack(FiltrateResponse filtrateResponse);
     void getStatsticsBack(StatsticsResponse statsticsResponse);
     void getStatsticsFail(NetError netError);
     void getRoomTypeBack(RoomTypeResponse roomTypeResponse);
     void getRoomListBack(RoomListResponse roomListResponse);
     /**
      * Shared failure callback for list requests. Statistics errors use getStatsticsFail instead.
      */
     void getListFail(NetError netError);



    }
}
