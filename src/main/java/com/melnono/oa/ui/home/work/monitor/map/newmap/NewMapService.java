/*
 * Fetches map data for one region and zoom level, then reports the outcome through a
 * caller-supplied listener. ServiceFactory runs the call, and its callback forwards either the
 * response or the error.
 */
package com.melnono.oa.ui.home.work.monitor.map.newmap;

import android.util.Log;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.service.IOAServiceListener;
import com.melnono.oa.manage.service.ServiceFactory;

import retrofit2.Call;

public class NewMapService {


    public void getMapData(NewMapRequest request, final NewMapListener listener) {
        // The six request fields are passed by position, so their order must match the
        // getNewMapData parameters.
        Call call = ServiceFactory.getInstance().getiMonitorService().getNewMapData(request.province, request.city, request.address_id, request.level, request.lon, request.lat);

        ServiceFactory.getInstance().httpRequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T data, Call call) {
                // The cast assumes this call always yields a NewMapResponse; any other
                // BaseResponse subtype would throw ClassCastException here.
                listener.getMapDataSuccess((NewMapResponse) data);
            }

            @Override
            public void onFailure(NetError error, Call call) {
                Log.d("NewMapActivity", call.toString());
                listener.getMapDataFail(error);
            }
        });
    }


}
