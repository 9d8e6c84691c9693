/*
 * Sends three kinds of monitor lookups and reports each outcome to the caller's
 * MonitorSeekListener. Each method builds a Retrofit Call from the monitor API obtained through
 * ServiceFactory and hands it to ServiceFactory.httpRequest together with an anonymous
 * IOAServiceListener. That anonymous listener casts the response and relays the result. On failure
 * only the server message string from NetError is passed on. Methods are synchronized on the
 * service instance.
 */
package com.melnono.oa.manage.service.impl.monitor;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.request.MonitorRecordRequest;
import com.melnono.oa.manage.entity.request.MonitorSeekRequest;
import com.melnono.oa.manage.entity.request.MonitorSeekResponse;
import com.melnono.oa.manage.entity.request.SearchrecorderRequest;
import com.melnono.oa.manage.service.IOAServiceListener;
import com.melnono.oa.manage.service.ServiceFactory;

import retrofit2.Call;

public class MonitorSeekService {

    /**
     * The response list is forwarded as is, with no null or empty check, so callers of this method
     * must handle an empty or null list themselves.
     */
    public synchronized void getMonitorList(MonitorSeekRequest monitorlistrequest, final MonitorSeekListener monitorSeekListener) {

        Call call = ServiceFactory.getInstance().getiMonitorService().getMonitorSeek(monitorlistrequest);

        ServiceFactory.getInstance().<MonitorSeekResponse>httpRequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T baseResponse, Call apiCall) {
                // The cast assumes httpRequest delivers a MonitorSeekResponse; any other subtype
                // would throw ClassCastException here.
                MonitorSeekResponse response = (MonitorSeekResponse) baseResponse;
                monitorSeekListener.getMonitorSeekSuccess(response.dataBeanX);

            }

            @Override
            public void onFailure(NetError netError, Call apiCall) {
                monitorSeekListener.getMonitorSeekFailure(netError.getmServerMessage());
            }

        });

    }

    //get rec
    public synchronized void getRecord(MonitorRecordRequest monitorRecordRequest, final MonitorSeekListener monitorSeekListener) {
        Call call = ServiceFactory.getInstance().getiMonitorService().getrecord(monitorRecordRequest);
        ServiceFactory.getInstance().<BaseResponse>httpRequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T baseResponse, Call apiCall) {

            }

            @Override
            public void onFailure(NetError netError, Call apiCall) {
                // Failures of the record request go to getMonitorRecordFailure rather than
                // getMonitorSeekFailure.
                monitorSeekListener.getMonitorRecordFailure(netError.getmServerMessage());
            }
        });

    }

    public synchronized void getSearchrecorder(SearchrecorderRequest mSearchrecorderRequest, final MonitorSeekListener monitorSeekListener) {

        Call call = ServiceFactory.getInstance().getiMonitorService().getSearchrecorder(mSearchrecorderRequest);

        ServiceFactory.getInstance().<MonitorSeekResponse>httpRequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T baseResponse, Call apiCall) {
                MonitorSeekResponse response = (MonitorSeekResponse) baseResponse;
                // A null list or one of size 0 is routed to getEmpty, so getMonitorSeekSuccess is
                // only reached with at least one element; for example a server reply with an empty
                // list triggers getEmpty.
                if (response.dataBeanX == null || response.dataBeanX.size() <= 0) {
                    monitorSeekListener.getEmpty();
                } else {
                    monitorSeekListener.getMonitorSeekSuccess(response.dataBeanX);

                }
            }

            @Override
            public void onFailure(NetError netError, Call apiCall) {
                // Failures of this search are reported through getMonitorRecordFailure, while its
                // success goes to getMonitorSeekSuccess.
                monitorSeekListener.getMonitorRecordFailure(netError.getmServerMessage());
            }

        });

    }

}
