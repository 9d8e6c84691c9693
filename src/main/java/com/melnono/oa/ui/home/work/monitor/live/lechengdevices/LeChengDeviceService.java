/*
 * Issues the Retrofit call for the device list through the shared ServiceFactory and adapts its
 * generic success and failure callbacks to LeChengDeviceListener.
 */
package com.melnono.oa.ui.home.work.monitor.live.lechengdevices;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.request.LeChengDevicesRequest;
import com.melnono.oa.manage.entity.response.LeChengDeviceResponse;
import com.melnono.oa.manage.service.IOAServiceListener;
import com.melnono.oa.manage.service.ServiceFactory;

import retrofit2.Call;

public class LeChengDeviceService {
    public void getLeChengDevices(final LeChengDevicesRequest leChengDevicesRequest, final LeChengDeviceListener listener){
        // The request's four fields are passed as separate arguments in place, brand, page and
        // size order; the request object itself is not sent.
        Call call = ServiceFactory.getInstance().getiMonitorService().getLeChengDevices(leChengDevicesRequest.place_id,leChengDevicesRequest.brand_alias,leChengDevicesRequest.page,leChengDevicesRequest.page_size);
        ServiceFactory.getInstance().httpRequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call call) {
                // The generic response is cast here, so the monitor call must yield a
                // LeChengDeviceResponse or this throws ClassCastException.
                listener.success((LeChengDeviceResponse) response);
            }

            @Override
            public void onFailure(NetError error, Call call) {
                listener.failure(error);
            }
        });
    }
}
