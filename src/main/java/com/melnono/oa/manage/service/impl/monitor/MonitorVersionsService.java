/*
 * Requests monitor version data through the monitor API's getPopRoomResponse call and relays the
 * result to a MonitorVersionsListener. On success the response's dataBeanX is forwarded; on
 * failure the server message extracted from NetError is forwarded. The method is synchronized on
 * the service instance.
 */
package com.melnono.oa.manage.service.impl.monitor;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.request.MonitorVersionsRequest;
import com.melnono.oa.manage.entity.request.MonitorVersionsResponse;
import com.melnono.oa.manage.service.IOAServiceListener;
import com.melnono.oa.manage.service.ServiceFactory;

import retrofit2.Call;

public class MonitorVersionsService {


    public synchronized void getVersions(MonitorVersionsRequest monitorVersionsRequest, final MonitorVersionsListener monitorVersionsListener) {

        Call call = ServiceFactory.getInstance().getiMonitorService().getPopRoomResponse(monitorVersionsRequest);

        ServiceFactory.getInstance().<MonitorVersionsResponse>httpRequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T baseResponse, Call apiCall) {
                MonitorVersionsResponse response = (MonitorVersionsResponse) baseResponse;
                // dataBeanX is passed on as is, with no null check, so the listener may receive
                // null.
                monitorVersionsListener.getVersion(response.dataBeanX);

            }

            @Override
            public void onFailure(NetError netError, Call apiCall) {
                monitorVersionsListener.getVersionFailure(netError.getmServerMessage());
            }

        });

    }

}
