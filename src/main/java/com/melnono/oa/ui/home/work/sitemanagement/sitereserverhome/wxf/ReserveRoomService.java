/*
 * Builds each reservation-related request from ServiceFactory's API and hands it to the factory to
 * run, turning the generic success result into a typed response. Room reservation reports through
 * success or fail. Room details and time slots report only their data part and drop failures.
 * Deleting a booking passes both outcomes straight to an IOAServiceListener supplied by the
 * caller.
 */
package com.melnono.oa.ui.home.work.sitemanagement.sitereserverhome.wxf;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.service.IOAServiceListener;
import com.melnono.oa.manage.service.ServiceFactory;
import com.melnono.oa.ui.home.work.sitemanagement.bean.MeetRoomBean;
import com.melnono.oa.ui.home.work.sitemanagement.bean.MeetRoomResponse;
import com.melnono.oa.ui.home.work.sitemanagement.bean.ReserveRoomRequireBean;
import com.melnono.oa.ui.home.work.sitemanagement.bean.ReserverRoomResponse;
import com.melnono.oa.ui.home.work.sitemanagement.bean.RoomTimeBean;
import com.melnono.oa.ui.home.work.sitemanagement.bean.RoomTimeResponse;

import java.util.List;

import retrofit2.Call;

public class ReserveRoomService {
    public void reserveRoom(final ReserverRoomListener reserverRoomListener, ReserveRoomRequireBean reserveRoomRequireBean) {
        // Spreads the request bean's fields into reserverRoom as separate arguments. Their order
        // must line up with that API method's parameters, because two fields of the same type
        // swapped in this list would still compile.
        Call reserverRoom = ServiceFactory.getInstance().getiMonitorService().reserverRoom(reserveRoomRequireBean.attendee_str, reserveRoomRequireBean.choice_date, reserveRoomRequireBean.start_time, reserveRoomRequireBean.end_time, reserveRoomRequireBean.room_json, reserveRoomRequireBean.place_type_id, reserveRoomRequireBean.creator_mail, reserveRoomRequireBean.creator_id, reserveRoomRequireBean.creator, reserveRoomRequireBean.conference_topic, reserveRoomRequireBean.body, reserveRoomRequireBean.conference_type, reserveRoomRequireBean.attendee_json, reserveRoomRequireBean.book_message_typestr, reserveRoomRequireBean.remind_time_type, reserveRoomRequireBean.book_notice_typestr);
        // Runs through httpRequestNew, while the other three requests use httpRequest.
        ServiceFactory.getInstance().httpRequestNew(reserverRoom, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T result, Call apiCall) {
                // Casts the generic result; a reply of another type would throw ClassCastException
                // here, before the listener is reached.
                ReserverRoomResponse responsen = (ReserverRoomResponse) result;
                reserverRoomListener.success(responsen);
            }

            @Override
            public void onFailure(NetError error, Call apiCall) {
                reserverRoomListener.fail(error);
            }
        });
    }

    public void getMeetRoomMessage(String place_id, String type, final ReserverRoomListener reserverRoomListener) {
        Call getMeetRoomMessage = ServiceFactory.getInstance().getiMonitorService().getMeetRoomMessage(place_id, type);
        ServiceFactory.getInstance().httpRequest(getMeetRoomMessage, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T result, Call apiCall) {
                // Only the response's data field is forwarded, so the listener never sees the
                // wrapper.
                MeetRoomResponse result1 = (MeetRoomResponse) result;
                reserverRoomListener.getMeetRoomMessage(result1.data);
            }

            // Failures are not reported, so the caller receives no callback at all when this
            // request fails.
            @Override
            public void onFailure(NetError error, Call apiCall) {

            }
        });
    }

    public void getMeetRoomTimeList(String choice_date, String book_room_mail, String creator_mail, final ReserverRoomListener reserverRoomListener) {
        Call getRoomTimeList = ServiceFactory.getInstance().getiMonitorService().getRoomTimeList(choice_date, book_room_mail, creator_mail);
        ServiceFactory.getInstance().httpRequest(getRoomTimeList, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T result, Call apiCall) {
                // As above, the cast picks the list out of RoomTimeResponse, and a failure below
                // produces no callback.
                RoomTimeResponse result1 = (RoomTimeResponse) result;
                reserverRoomListener.getRoomTimeList(result1.data);
            }

            @Override
            public void onFailure(NetError error, Call apiCall) {

            }
        });
    }

    /**
     * 删除会议室预定
     */
    public synchronized void delbook(String bookId, final IOAServiceListener iSetAddressListener) {
        Call call = ServiceFactory.getInstance().getiMonitorService().delbook(bookId);
        // Forwards both outcomes unchanged, result and Call included, to the listener given by the
        // caller.
        ServiceFactory.getInstance().httpRequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T result, Call apiCall) {
                iSetAddressListener.onSuccess(result, apiCall);
            }

            @Override
            public void onFailure(NetError error, Call apiCall) {
                iSetAddressListener.onFailure(error, apiCall);
            }
        });
    }


    /**
     * One listener type shared by three requests, and each request calls only its own methods.
     * reserveRoom calls success or fail, while getMeetRoomMessage and getMeetRoomTimeList call
     * their same-named methods, so implementers can leave the rest empty.
     */
    public interface ReserverRoomListener {
        void success(ReserverRoomResponse responsen);

        void fail(NetError netError);

        void getMeetRoomMessage(MeetRoomBean meetRoomBean);

        void getRoomTimeList(List<RoomTimeBean> roomTimeList);
    }
}
