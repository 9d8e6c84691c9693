/*
 * Turns the view's three requests into MainMonitorService calls and routes each answer back to the
 * matching MainMonitorView method. The province call and the room call share one listener type, so
 * each fills in only the method it expects and leaves the other empty. The location call has its
 * own listener with separate success and failure paths.
 */
package com.melnono.oa.ui.home.work.monitor.mian_wxf;

import android.app.Activity;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.request.MonitorLocationRequest;
import com.melnono.oa.manage.entity.response.MonitorLocationResponse;
import com.melnono.oa.manage.entity.response.PopRoomResponse;
import com.melnono.oa.manage.entity.response.ProvinceResponse;
import com.melnono.oa.ui.base.BasePresenter;
import com.melnono.oa.ui.home.work.monitor.mian_wxf.service.MainMonitorService;

public class MainMonitorPresent extends BasePresenter<MainMonitorContract.MainMonitorView> implements MainMonitorContract.MainMonitorPresent {
    MainMonitorService service;
    public MainMonitorPresent(Activity activity) {
        super(activity);
        service=new MainMonitorService();
    }

    @Override
    public void getProvinice()
    {
        service.getProvinice(new MainMonitorService.MonitorPlaceListener() {
            @Override
            public void getProvinice(ProvinceResponse provinceResponse) {
                mView.getProvinceBack(provinceResponse);
            }

            @Override
            public void getPopRoom(PopRoomResponse response) {

            }
        });
    }

    @Override
    public void getPopRoom(String sPlaceId) {
        service.getPopRoom(sPlaceId, new MainMonitorService.MonitorPlaceListener() {
            @Override
            public void getProvinice(ProvinceResponse provinceResponse) {

            }

            @Override
            public void getPopRoom(PopRoomResponse response) {
                mView.getPopRoomBack(response);
            }
        });
    }

    @Override
    public void getLocation(String address,String lon,String lat) {
        // Packs the arguments into a MonitorLocationRequest, with the address going into the
        // province field. Empty strings from a failed fix are passed through unchanged.
        MonitorLocationRequest request=new MonitorLocationRequest();
        request.province=address;
        request.lon=lon;
        request.lat=lat;

        service.getLocation(request, new MainMonitorService.LocationListener() {
            @Override
            public void getLocationSuccess(MonitorLocationResponse response) {
                // Both location callbacks forward the answer only when mView is non-null.
                if (mView != null) {
                    mView.getLocationSuccess(response);
                }
            }

            @Override
            public void getLocationFail(NetError netError) {
                if (mView != null) {
                    mView.getLocationFial(netError);
                }
            }
        });
    }
}
