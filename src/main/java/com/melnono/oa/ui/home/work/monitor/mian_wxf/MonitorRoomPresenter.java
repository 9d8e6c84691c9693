/*
 * Forwards each of the fragment's four requests to MonitorRoomService and routes the answer back
 * to the view held in mView. Each call passes a fresh listener that implements every callback but
 * acts on only the one matching its request, so a response of any other kind is ignored. Failures
 * reach the view only for statistics and the place list; failures of the room type and filter
 * requests are dropped.
 */
package com.melnono.oa.ui.home.work.monitor.mian_wxf;

import android.app.Activity;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.response.FiltrateResponse;
import com.melnono.oa.manage.entity.response.GetRoomListRequestBean;
import com.melnono.oa.manage.entity.response.PlaceListResponse;
import com.melnono.oa.manage.entity.response.RoomTypeResponse;
import com.melnono.oa.manage.entity.response.StatsticsResponse;
import com.melnono.oa.ui.base.BasePresenter;
import com.melnono.oa.ui.home.work.monitor.mian_wxf.service.MonitorRoomService;

public class MonitorRoomPresenter extends BasePresenter<MonitorRoomContract.MonitorRoomView> implements MonitorRoomContract.MonitorRoomPresenter {
    private MonitorRoomService monitorRoomService;

    /**
     * The service is created once per presenter and shared by all four requests.
     */
    public MonitorRoomPresenter(Activity context) {
        super(context);
        monitorRoomService = new MonitorRoomService();
    }

    @Override
    public void getStatstics() {
        // A statistics failure goes to getStatsticsFail, which may hide the statistics button.
        monitorRoomService.getStatstics(new MonitorRoomService.MonitorPlaceListener() {
            @Override
            public void getRoomType(RoomTypeResponse data) {

            }

            @Override
            public void getFiltrate(FiltrateResponse data) {

            }

            @Override
            public void getRoomList(PlaceListResponse data) {

            }

            @Override
            public void getStatstics(StatsticsResponse data) {
                mView.getStatsticsBack(data);
            }

            @Override
            public void failBack(NetError error) {
                mView.getStatsticsFail(error);
            }
        });
    }

    @Override
    public void getRoomType(String id_path, String address_id) {
        // Only a successful response is passed on; on failure the view gets no callback, so its
        // tabs stay as they were.
        monitorRoomService.getRoomTypeList(id_path, address_id, new MonitorRoomService.MonitorPlaceListener() {
            @Override
            public void getRoomType(RoomTypeResponse data) {
                mView.getRoomTypeBack(data);
            }

            @Override
            public void getFiltrate(FiltrateResponse data) {

            }

            @Override
            public void getRoomList(PlaceListResponse data) {

            }

            @Override
            public void getStatstics(StatsticsResponse data) {

            }

            @Override
            public void failBack(NetError error) {

            }
        });
    }

    @Override
    public void getFiltrate(String id_path, String address_id) {
        // Failure is not passed on, so the filter button keeps its previous state, and it stays
        // without a listener if options never loaded.
        monitorRoomService.getFiltate(id_path, address_id, new MonitorRoomService.MonitorPlaceListener() {
            @Override
            public void getRoomType(RoomTypeResponse data) {

            }

            @Override
            public void getFiltrate(FiltrateResponse data) {
                mView.getFiltrateBack(data);
            }

            @Override
            public void getRoomList(PlaceListResponse data) {

            }

            @Override
            public void getStatstics(StatsticsResponse data) {

            }

            @Override
            public void failBack(NetError error) {

            }
        });
    }

    @Override
    public void getPlaceList(GetRoomListRequestBean getRoomListRequestBean) {
        // The bean is passed as is, so the page and filters the fragment set before the call
        // decide which page is fetched; success and failure both reach the view, which dismisses
        // the loading dialog in each case.
        monitorRoomService.getRoomList(getRoomListRequestBean, new MonitorRoomService.MonitorPlaceListener() {
            @Override
            public void getRoomType(RoomTypeResponse data) {

            }

            @Override
            public void getFiltrate(FiltrateResponse data) {

            }

            @Override
            public void getRoomList(PlaceListResponse data) {
                mView.getPlaceListBack(data);
            }

            @Override
            public void getStatstics(StatsticsResponse data) {

            }

            @Override
            public void failBack(NetError error) {
                mView.getListFail(error);
            }
        });
    }

}
