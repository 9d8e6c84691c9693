/*
 * Forwards each screen request to MonitorPlaceService and passes the answer back to the view.
 * Every method hands the service a new MonitorPlaceListener that implements all five callbacks but
 * relays only the one matching its request; the others are left empty. Only getRoomList and
 * getStatstics relay failures. Only getStatstics checks mView for null before calling it.
 */
package com.melnono.oa.ui.home.work.monitor.mian_wxf;

import android.app.Activity;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.response.FiltrateResponse;
import com.melnono.oa.manage.entity.response.GetRoomListRequestBean;
import com.melnono.oa.manage.entity.response.RoomListResponse;
import com.melnono.oa.manage.entity.response.RoomTypeResponse;
import com.melnono.oa.manage.entity.response.StatsticsResponse;
import com.melnono.oa.ui.base.BasePresenter;
import com.melnono.oa.ui.home.work.monitor.mian_wxf.service.MonitorPlaceService;

/**
 * 机房监控主页 Presenter
 */
public class MonitorPlacePresenter extends BasePresenter<MonitorPlaceContract.MonitorPlaceView> implements MonitorPlaceContract.MonitorPlacePresentr {

    /**
     * One service instance per presenter, shared by all four requests.
     */
    private MonitorPlaceService monitorPlaceService = new MonitorPlaceService();

    public MonitorPlacePresenter(Activity activity) {
        super(activity);
    }

    @Override
    public void getRoomType(String id_path, String address_id) {
        // failBack is empty here, so the view is never told when a room-type request fails.
        monitorPlaceService.getRoomTypeList(id_path, address_id, new MonitorPlaceService.MonitorPlaceListener() {
            @Override
            public void getRoomType(RoomTypeResponse roomTypeResponse) {
                mView.getRoomTypeBack(roomTypeResponse);
            }

            @Override
            public void getFiltrate(FiltrateResponse filtrateResponse) {

            }

            @Override
            public void getRoomList(RoomListResponse roomListResponse) {

            }

            @Override
            public void getStatstics(StatsticsResponse response) {

            }

            @Override
            public void failBack(NetError netError) {

            }
        });

    }

    @Override
    public void getFiltrate(String id_path, String address_id) {
        // Same pattern as getRoomType: only success reaches getFiltrateBack, and failures are
        // dropped.
        monitorPlaceService.getFiltate(id_path, address_id, new MonitorPlaceService.MonitorPlaceListener() {
            @Override
            public void getFiltrate(FiltrateResponse filtrateResponse) {
                mView.getFiltrateBack(filtrateResponse);
            }

            @Override
            public void getRoomList(RoomListResponse roomListResponse) {

            }

            @Override
            public void getRoomType(RoomTypeResponse roomTypeResponse) {

            }

            @Override
            public void getStatstics(StatsticsResponse response) {

            }

            @Override
            public void failBack(NetError netError) {

            }
        });

    }

    @Override
    public void getRoomList(GetRoomListRequestBean getRoomListRequestBean) {
        // Both outcomes reach the view, and the view's handlers are what close the loading dialog
        // and the refresh indicators.
        monitorPlaceService.getRoomList(getRoomListRequestBean, new MonitorPlaceService.MonitorPlaceListener() {
            @Override
            public void getRoomList(RoomListResponse roomListResponse) {
                mView.getRoomListBack(roomListResponse);
            }

            @Override
            public void getFiltrate(FiltrateResponse filtrateResponse) {

            }

            @Override
            public void getRoomType(RoomTypeResponse roomTypeResponse) {

            }

            @Override
            public void getStatstics(StatsticsResponse response) {
            }

            @Override
            public void failBack(NetError netError) {
                mView.getListFail(netError);
            }
        });
    }

    @Override
    public void getStatstics() {
        monitorPlaceService.getStatstics(new MonitorPlaceService.MonitorPlaceListener() {
            @Override
            public void getStatstics(StatsticsResponse response) {
                // The callback is skipped when mView is null.
                if (null != mView) {
                    mView.getStatsticsBack(response);
                }

            }

            @Override
            public void failBack(NetError netError) {
                if (null != mView) {
                    mView.getStatsticsFail(netError);
                }
            }

            @Override
            public void getFiltrate(FiltrateResponse filtrateResponse) {

            }

            @Override
            public void getRoomList(RoomListResponse roomListResponse) {

            }

            @Override
            public void getRoomType(RoomTypeResponse roomTypeResponse) {

            }
        });
    }
}
