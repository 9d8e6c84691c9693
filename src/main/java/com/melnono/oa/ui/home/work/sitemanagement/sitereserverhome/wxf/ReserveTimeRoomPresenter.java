/*
 * Relays the room-reservation screen's requests to ReserveTimeRoomService and passes each result
 * back to the attached view. Each request hands the service an anonymous listener that answers
 * only the callbacks that request can produce and leaves the others empty. Every callback checks
 * mView for null first, so results that arrive after the view is gone are dropped. New bookings
 * and edits report through the same two view methods, and a successful deletion ends with
 * mView.mFinish().
 */
package com.melnono.oa.ui.home.work.sitemanagement.sitereserverhome.wxf;

import android.app.Activity;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.service.IOAServiceListener;
import com.melnono.oa.ui.base.BasePresenter;
import com.melnono.oa.ui.home.work.sitemanagement.bean.MeetTypeBean;
import com.melnono.oa.ui.home.work.sitemanagement.bean.ReserveRoomRequireBean;
import com.melnono.oa.ui.home.work.sitemanagement.bean.ReserverRoomResponse;

import java.util.List;

import retrofit2.Call;

public class ReserveTimeRoomPresenter extends BasePresenter<ReserverTimeRoomContract.ReserverTimeRoomView> implements ReserverTimeRoomContract.ReserverTimeRoomPresenter {
    /**
     * Created once in the constructor and shared by all four requests. It holds no per-request
     * state, so overlapping calls do not interfere.
     */
    private  final ReserveTimeRoomService reserveTimeRoomService;

    public ReserveTimeRoomPresenter(Activity activity) {
        super(activity);
        reserveTimeRoomService = new ReserveTimeRoomService();
    }


    @Override
    public void reserveRoom(ReserveRoomRequireBean reserveRoomRequireBean) {
        // reserveRoom in the service only ever calls success or fail, so getMeetTypeList here is
        // never reached.
        reserveTimeRoomService.reserveRoom(new ReserveTimeRoomService.ReserverRoomListener() {
            @Override
            public void success(ReserverRoomResponse reserverRoomResponse) {
                if (mView != null) {
                    mView.reserveRoomBack(reserverRoomResponse);
                }
            }

            @Override
            public void fail(NetError netError) {
                if (mView != null) {
                    mView.reserveRoomBackFail(netError);
                }

            }

            @Override
            public void getMeetTypeList(List<MeetTypeBean> meetTypeBeans) {

            }
        }, reserveRoomRequireBean);
    }

    @Override
    public void getMeetType() {
        // The service's getMeetType calls only getMeetTypeList on this listener, so the empty
        // success and fail bodies are never invoked.
        reserveTimeRoomService.getMeetType(new ReserveTimeRoomService.ReserverRoomListener() {
            @Override
            public void getMeetTypeList(List<MeetTypeBean> meetTypeBeans) {
                if (mView != null) {
                    mView.setMeetType(meetTypeBeans);
                }

            }

            @Override
            public void success(ReserverRoomResponse reserverRoomResponse) {

            }

            @Override
            public void fail(NetError netError) {

            }

        });
    }

    /**
     * This is not declared in the contract interface, so callers need the concrete presenter type.
     * Its outcome uses the same reserveRoomBack and reserveRoomBackFail callbacks as reserveRoom,
     * so the view cannot tell an edit result from a new booking.
     */
    public void roomEdit(ReserveRoomRequireBean bean) {
        reserveTimeRoomService.roomEdit(new ReserveTimeRoomService.ReserverRoomListener() {
            @Override
            public void success(ReserverRoomResponse reserverRoomResponse) {
                if (mView != null) {
                    mView.reserveRoomBack(reserverRoomResponse);
                }
            }

            @Override
            public void fail(NetError netError) {
                if (mView != null) {
                    mView.reserveRoomBackFail(netError);
                }

            }

            @Override
            public void getMeetTypeList(List<MeetTypeBean> meetTypeBeans) {

            }
        }, bean);
    }

    /**
     * On success the view is told to finish, whatever the response body holds.
     */
    public synchronized void delbook(String book_id) {
        reserveTimeRoomService.delbook(book_id, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T data, Call call) {
                if (mView != null) {
                    mView.mFinish();
                }
            }

            @Override
            public void onFailure(NetError error, Call call) {

            }
        });
    }

}
