/*
 * Declares the two package-private interfaces that bind the reservation presenter to its view. The
 * presenter side starts a booking and loads meeting types. The view side receives the booking
 * result or error, the meeting-type list and a request to finish.
 */
package com.melnono.oa.ui.home.work.sitemanagement.sitereserverhome.wxf;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.ui.home.work.sitemanagement.bean.MeetTypeBean;
import com.melnono.oa.ui.home.work.sitemanagement.bean.ReserveRoomRequireBean;
import com.melnono.oa.ui.home.work.sitemanagement.bean.ReserverRoomResponse;

import java.util.List;

public class ReserverTimeRoomContract {
    interface ReserverTimeRoomPresenter{
        void reserveRoom(ReserveRoomRequireBean reserveRoomRequireBean);
        void getMeetType();
    }
    /**
     * Implemented by the screen. ReserveTimeRoomPresenter calls these only while its mView is
     * non-null.
     */
    interface ReserverTimeRoomView{
       void reserveRoomBack(ReserverRoomResponse reserverRoomResponse);

       void reserveRoomBackFail(NetError netError);

       void setMeetType(List<MeetTypeBean> data);

       void mFinish();
     }
}
