/*
 * Fetches city data from the server through ServiceFactory's shared request helper and hands the
 * city collection to an ICityListener.
 */
package com.melnono.oa.manage.service.impl.city;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.response.CityResponse;
import com.melnono.oa.manage.service.IOAServiceListener;
import com.melnono.oa.manage.service.ServiceFactory;

import retrofit2.Call;

public class CityService {

    public void getCityData(final ICityListener iCityListener) {
        Call cityDataCall = ServiceFactory.getInstance().getIehrService().getCityData();
        ServiceFactory.getInstance().httpRequest(cityDataCall, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T baseResponse, Call baseCall) {
                CityResponse cityResponse = (CityResponse) baseResponse;
                // A successful reply with no city collection calls neither listener method, so the
                // caller gets no callback at all in that case.
                if (iCityListener != null && cityResponse != null && cityResponse.cityCollectionEntity != null) {
                    iCityListener.getCitySuccess(cityResponse.cityCollectionEntity);
                }
            }

            @Override
            public void onFailure(NetError netError, Call baseCall) {
                if (iCityListener != null) {
                    // Only the server message from the NetError is passed on, not the error object
                    // itself.
                    iCityListener.getCityFailure(netError.getmServerMessage());

                }
            }
        });
    }
}
