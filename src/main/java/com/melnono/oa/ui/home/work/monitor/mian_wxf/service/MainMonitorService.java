/*
 * Wraps three monitor endpoints from the shared ServiceFactory: each method builds a Retrofit
 * Call, hands it to httpRequest with an anonymous IOAServiceListener, and casts the generic
 * success body to the expected response type before passing it to a listener the caller supplies.
 * Province and pop-room results go through MonitorPlaceListener, and location results go through
 * LocationListener, which is the only one of the two listeners with a failure callback. The class
 * keeps no state, so calls may be made in any order and each stands alone.
 */
package com.melnono.oa.ui.home.work.monitor.mian_wxf.service;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.request.MonitorLocationRequest;
import com.melnono.oa.manage.entity.response.MonitorLocationResponse;
import com.melnono.oa.manage.entity.response.PopRoomResponse;
import com.melnono.oa.manage.entity.response.ProvinceResponse;
import com.melnono.oa.manage.service.IOAServiceListener;
import com.melnono.oa.manage.service.ServiceFactory;

import retrofit2.Call;

public class MainMonitorService {

    /**
     * Requests the province list with no parameters; the listener's getProvinice is called on
     * success, and on failure the listener gets no call.
     */
    public void getProvinice(final MonitorPlaceListener monitorPlaceListener) {
        Call<ProvinceResponse> call = ServiceFactory.getInstance().getiMonitorService().getProvinice();
        ServiceFactory.getInstance().httpRequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T t, Call call) {
                // The cast relies on httpRequest passing the body of this Call; any other
                // BaseResponse subtype would throw ClassCastException here.
                ProvinceResponse provinceResponse = (ProvinceResponse) t;
                monitorPlaceListener.getProvinice(provinceResponse);
            }

            @Override
            public void onFailure(NetError netError, Call call) {
                String json = netError.toString();
            }
        });

    }


    /**
     * Same flow as getProvinice, but sends id_path to getPopRoomResponse and reports through
     * getPopRoom.
     */
    public void getPopRoom(String id_path,final MonitorPlaceListener monitorPlaceListener) {
        Call<PopRoomResponse> call = ServiceFactory.getInstance().getiMonitorService().getPopRoomResponse(id_path);
        ServiceFactory.getInstance().httpRequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T t, Call call) {
                PopRoomResponse provinceResponse = (PopRoomResponse) t;
                monitorPlaceListener.getPopRoom(provinceResponse);
            }

            @Override
            public void onFailure(NetError netError, Call call) {

            }
        });

    }

    public interface MonitorPlaceListener{
        void getProvinice(ProvinceResponse provinceResponse);
        void getPopRoom(PopRoomResponse response);
    }

    /**
     * Sends the whole request object to getMonitorLocation and reports through either
     * getLocationSuccess or getLocationFail, depending on which branch httpRequest invokes.
     */
    public void getLocation(MonitorLocationRequest request, LocationListener listener) {
        Call<MonitorLocationResponse> call = ServiceFactory.getInstance().getiMonitorService().getMonitorLocation(request);
        ServiceFactory.getInstance().httpRequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T t, Call call) {
                MonitorLocationResponse response = (MonitorLocationResponse) t;
                listener.getLocationSuccess(response);
            }

            @Override
            public void onFailure(NetError netError, Call call) {
                listener.getLocationFail(netError);
            }
        });
    }


    public interface LocationListener{
        void getLocationSuccess(MonitorLocationResponse response);
        void getLocationFail(NetError netError);
    }
}
