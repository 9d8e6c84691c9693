/*
 * Sends the request's lon, lat and id to the monitor API through ServiceFactory. It then turns the
 * generic success or failure callback into a call on the given AddressDetailListener. Exactly one
 * of the two listener methods is reached for each completed call.
 */
package com.melnono.oa.ui.home.work.monitor.detail.addressdetail;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.service.IOAServiceListener;
import com.melnono.oa.manage.service.ServiceFactory;

import retrofit2.Call;

public class AddressDetailService {
    public void getAddressDetail(final AddressDetailRequest request, final AddressDetailListener listener) {
        Call call = ServiceFactory.getInstance().getiMonitorService().getAddressDetail(request.lon, request.lat, request.id);
        ServiceFactory.getInstance().httpRequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call apiCall) {
                // The cast relies on the API call producing an AddressDetailResponse. Any other
                // BaseResponse subtype would throw ClassCastException here.
                listener.getAddressDetail((AddressDetailResponse) response);
            }

            @Override
            public void onFailure(NetError netError, Call apiCall) {
                listener.getFail(netError);
            }
        });
    }
}
