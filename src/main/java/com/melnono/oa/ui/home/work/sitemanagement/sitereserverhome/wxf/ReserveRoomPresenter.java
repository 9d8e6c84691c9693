/*
 * Connects the reservation screen to ReserveRoomService: each presenter call starts one request
 * and relays its outcome to the attached view. Service results arrive through anonymous listeners,
 * and each listener forwards only the callbacks its request produces. Every forward is skipped
 * when mView is null. Room details and time slots forward successes only, reservation forwards
 * success and failure, and deleting a booking uses the general service listener instead.
 */
package com.melnono.oa.ui.home.work.sitemanagement.sitereserverhome.wxf;

import android.app.Activity;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.service.IOAServiceListener;
import com.melnono.oa.ui.base.BasePresenter;
import com.melnono.oa.ui.home.work.sitemanagement.bean.MeetRoomBean;
import com.melnono.oa.ui.home.work.sitemanagement.bean.ReserveRoomRequireBean;
import com.melnono.oa.ui.home.work.sitemanagement.bean.ReserverRoomResponse;
import com.melnono.oa.ui.home.work.sitemanagement.bean.RoomTimeBean;

import java.util.List;

import retrofit2.Call;

public class ReserveRoomPresenter extends BasePresenter<ReserveRoomContract.ReserveRoomView> implements ReserveRoomContract.ReserveRoomPresenter {
    /**
     * One service instance per presenter, created with it and shared by all four requests.
     */
    private final ReserveRoomService reserveRoomService;

    public ReserveRoomPresenter(Activity activity) {
        super(activity);
        reserveRoomService = new ReserveRoomService();
    }

    @Override
    public void reserveRoom(ReserveRoomRequireBean reserveRoomRequireBean) {
        // ReserveRoomService calls only success or fail for this request, so the two data
        // callbacks here stay empty.
        reserveRoomService.reserveRoom(new ReserveRoomService.ReserverRoomListener() {
            @Override
            public void success(ReserverRoomResponse responsen) {
                // A null mView means there is no view to update, so the reply is dropped.
                if (mView != null)
                    mView.reserveRoomBack(responsen);
            }

            @Override
            public void fail(NetError netError) {
                if (mView != null)
                    mView.reserveRoomBackFail(netError);
            }

            @Override
            public void getMeetRoomMessage(MeetRoomBean meetRoomBean) {

            }

            @Override
            public void getRoomTimeList(List<RoomTimeBean> roomTimeList) {

            }
        }, reserveRoomRequireBean);
    }

    @Override
    public void getMeetRoomMessage(String place_id, String type) {
        // The service calls only getMeetRoomMessage for this request and reports nothing on
        // failure, so the screen gets no callback when it fails.
        reserveRoomService.getMeetRoomMessage(place_id, type, new ReserveRoomService.ReserverRoomListener() {
            @Override
            public void success(ReserverRoomResponse responsen) {

            }

            @Override
            public void fail(NetError netError) {

            }

            @Override
            public void getMeetRoomMessage(MeetRoomBean meetRoomBean) {
                if (mView != null)
                    mView.getMeetRoomMessage(meetRoomBean);
            }

            @Override
            public void getRoomTimeList(List<RoomTimeBean> roomTimeList) {

            }
        });
    }

    @Override
    public void getMeetRoomTimeList(String choice_date, String book_room_mail, String creator_mail) {
        // Same pattern: only getRoomTimeList reaches the view, and a failed request produces no
        // call.
        reserveRoomService.getMeetRoomTimeList(choice_date, book_room_mail, creator_mail, new ReserveRoomService.ReserverRoomListener() {
            @Override
            public void success(ReserverRoomResponse responsen) {

            }

            @Override
            public void fail(NetError netError) {

            }

            @Override
            public void getMeetRoomMessage(MeetRoomBean meetRoomBean) {

            }

            @Override
            public void getRoomTimeList(List<RoomTimeBean> roomTimeList) {
                if(mView!=null)
                    mView.getRoomTimeList(roomTimeList);
            }
        });
    }

    @Override
    public synchronized void delbook(String  id) {
        // The result object is not passed on: the view learns only that deletion succeeded, or
        // gets the server message on failure.
        reserveRoomService.delbook(id, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T result, Call apiCall) {
                if(mView!=null)
                    mView.delbookSuccess();
            }

            @Override
            public void onFailure(NetError error, Call apiCall) {
                if(mView!=null)
                    mView.delbookFail(error.getmServerMessage());
            }
        });
    }

}
