/*
 * Sends the place detail request for PlaceDetailPresenter: it builds a Retrofit call from the
 * monitor service with the request's lon, lat and id, runs it through ServiceFactory.httpRequest,
 * and forwards the parsed reply or the NetError to the listener.
 */
package com.melnono.oa.ui.home.work.monitor.detail.placedetail;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.service.IOAServiceListener;
import com.melnono.oa.manage.service.ServiceFactory;

import retrofit2.Call;

public class PlaceDetailService {
    public void getPlaceDetail(PlaceDetailRequest placeDetailRequest, final PlaceDetailListener listener) {
        Call<PlaceDetailResponse> call = ServiceFactory.getInstance().getiMonitorService().getPlaceDetail(placeDetailRequest.lon, placeDetailRequest.lat, placeDetailRequest.id);
        ServiceFactory.getInstance().httpRequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call mCall) {
                // The cast holds because the call was declared as Call<PlaceDetailResponse>.
                listener.getPlaceDetail((PlaceDetailResponse) response);
            }

            @Override
            public void onFailure(NetError mError, Call mCall) {
                listener.getFail(mError);
            }
        });

    }
}
