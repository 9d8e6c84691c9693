/*
 * Pairs the two sides of the room reservation screens: the presenter interface starts requests,
 * and the view interface receives each request's result or failure.
 */
package com.melnono.oa.ui.home.work.sitemanagement.sitereserverhome.wxf;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.ui.home.work.sitemanagement.bean.MeetRoomBean;
import com.melnono.oa.ui.home.work.sitemanagement.bean.ReserveRoomRequireBean;
import com.melnono.oa.ui.home.work.sitemanagement.bean.ReserverRoomResponse;
import com.melnono.oa.ui.home.work.sitemanagement.bean.RoomTimeBean;

import java.util.List;

public class ReserveRoomContract {
    /**
     * Implemented by the screen; the presenter calls these only while it still holds a non-null
     * view.
     */
    interface ReserveRoomView {
        void reserveRoomBack(ReserverRoomResponse responsen);

        void reserveRoomBackFail(NetError netError);

        void getMeetRoomMessage(MeetRoomBean meetRoomBean);

        void getRoomTimeList(List<RoomTimeBean> roomTimeList);

        void delbookSuccess();

        /**
         * Receives only the server's message text, not the whole error.
         */
        void delbookFail(String errMsg);
    }

    interface ReserveRoomPresenter {
       void reserveRoom(ReserveRoomRequireBean reserveRoomRequireBean);

       void getMeetRoomMessage(String place_id, String type);

       void getMeetRoomTimeList(String choice_date, String book_room_mail, String creator_mail);

       void delbook(String id);
    }
}
