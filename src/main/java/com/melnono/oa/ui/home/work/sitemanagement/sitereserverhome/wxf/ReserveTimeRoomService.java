/*
 * Builds Retrofit calls through ServiceFactory's service object and submits them with
 * ServiceFactory's request helpers. It then converts each IOAServiceListener outcome into the
 * callback the caller expects. reserveRoom and roomEdit spread ReserveRoomRequireBean fields into
 * positional arguments and cast the reply to ReserverRoomResponse. getMeetType unwraps the list
 * from MeetTypeResponse, and delbook passes both outcomes through unchanged. The class keeps no
 * fields, so one instance can serve any number of requests.
 */
package com.melnono.oa.ui.home.work.sitemanagement.sitereserverhome.wxf;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.service.IOAServiceListener;
import com.melnono.oa.manage.service.ServiceFactory;
import com.melnono.oa.ui.home.work.sitemanagement.bean.MeetTypeBean;
import com.melnono.oa.ui.home.work.sitemanagement.bean.MeetTypeResponse;
import com.melnono.oa.ui.home.work.sitemanagement.bean.ReserveRoomRequireBean;
import com.melnono.oa.ui.home.work.sitemanagement.bean.ReserverRoomResponse;

import java.util.List;

import retrofit2.Call;

public class ReserveTimeRoomService {

    /**
     * One interface carries three kinds of result. Each method in this class calls only a subset:
     * reserveRoom and roomEdit call success and fail, and getMeetType calls only getMeetTypeList.
     */
    public interface ReserverRoomListener {
        void success(ReserverRoomResponse reserverRoomResponse);
        void fail(NetError netError);
        void getMeetTypeList(List<MeetTypeBean> meetTypeBeans);
    }

    public void reserveRoom(final ReserverRoomListener reserverRoomListener, ReserveRoomRequireBean bean) {
        // Arguments are matched to the service method's parameters by position only. Reordering
        // two fields of the same type still compiles but sends each value under the wrong
        // parameter.
        Call<ReserverRoomResponse> roomResponseCall = ServiceFactory.getInstance().getiMonitorService().reserverRoom(
                bean.attendee_str,
                bean.choice_date,
                bean.start_time,
                bean.end_time,
                bean.room_json,
                bean.place_type_id,
                bean.creator_mail,
                bean.creator_id,
                bean.creator,
                bean.conference_topic,
                bean.body,
                bean.conference_type,
                bean.attendee_json,
                bean.book_message_typestr,
                bean.remind_time_type,
                bean.book_notice_typestr);
        // This request goes through httpRequestNew, while getMeetType and delbook use httpRequest.
        ServiceFactory.getInstance().httpRequestNew(roomResponseCall, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T data, Call call) {
                // onSuccess is generic over BaseResponse, so the type is only checked by this
                // cast. It relies on the call above having been declared as
                // Call<ReserverRoomResponse>.
                ReserverRoomResponse reserverRoomResponse = (ReserverRoomResponse) data;
                reserverRoomListener.success(reserverRoomResponse);
            }

            @Override
            public void onFailure(NetError error, Call call) {
                reserverRoomListener.fail(error);
            }
        });
    }

    public void getMeetType(final ReserverRoomListener reserverRoomListener) {
        Call<MeetTypeResponse> meetTypeResponseCall = ServiceFactory.getInstance().getiMonitorService().getMeetType();
        ServiceFactory.getInstance().httpRequest(meetTypeResponseCall, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T data, Call call) {
                // Only the data list reaches the listener. The rest of the MeetTypeResponse is
                // discarded.
                MeetTypeResponse reserverRoomResponse = (MeetTypeResponse) data;
                reserverRoomListener.getMeetTypeList(reserverRoomResponse.data);
            }

            @Override
            public void onFailure(NetError error, Call call) {

            }
        });
    }

    public void roomEdit(final ReserverRoomListener reserverRoomListener, ReserveRoomRequireBean bean) {
        // Only the first entry of bean.addrs is sent (place_id, place_name and book_room_mail).
        // addrs must therefore be non-null and non-empty, or get(0) throws before any request is
        // made, and any further rooms are ignored by an edit.
        Call<ReserverRoomResponse> roomResponseCall = ServiceFactory.getInstance().getiMonitorService().bookedit(
                bean.roomId,
                bean.place_type_id,
                bean.conference_topic,
                bean.choice_date,
                bean.start_time,
                bean.end_time,
                bean.addrs.get(0).place_id,
                bean.addrs.get(0).place_name,
                bean.creator_id,
                bean.creator,
                bean.attendee_json,
                bean.body,
                bean.conference_type,
                bean.book_message_typestr,
                bean.remind_time_type,
                bean.book_notice_typestr,
                bean.addrs.get(0).book_room_mail
        );
        ServiceFactory.getInstance().httpRequestNew(roomResponseCall, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T data, Call call) {
                ReserverRoomResponse reserverRoomResponse = (ReserverRoomResponse) data;
                reserverRoomListener.success(reserverRoomResponse);
            }

            @Override
            public void onFailure(NetError error, Call call) {
                reserverRoomListener.fail(error);

            }
        });
    }

    /**
     * The caller's listener gets exactly the data, error and Call objects produced by the raw
     * Call, with no cast or unwrapping.
     */
    public synchronized void delbook(String book_id, final IOAServiceListener iSetAddressListener){
        Call addressBookResponseCall = ServiceFactory.getInstance().getiMonitorService().delbook(book_id);
        ServiceFactory.getInstance().httpRequest(addressBookResponseCall, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T data, Call call) {
                iSetAddressListener.onSuccess(data,call);
            }

            @Override
            public void onFailure(NetError error, Call call) {
                iSetAddressListener.onFailure(error,call);
            }

        });

    }
}
