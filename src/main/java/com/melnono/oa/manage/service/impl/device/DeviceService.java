/*
 * Wraps six monitor-service device endpoints: paged listing, single lookup, add, delete, edit and
 * a second list query. Each method builds a Retrofit call and dispatches it through
 * ServiceFactory's httpRequest. Every method forwards the raw BaseResponse or NetError unchanged
 * to the same IDeviceResultListener, leaving casting and checking the reply to the caller. All six
 * methods are synchronized on the instance, so two calls on one DeviceService do not build and
 * submit their requests at the same time.
 */
package com.melnono.oa.manage.service.impl.device;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.request.DeviceAddRequest;
import com.melnono.oa.manage.entity.request.DeviceDeleteRequest;
import com.melnono.oa.manage.entity.request.DeviceEditRequest;
import com.melnono.oa.manage.entity.request.DeviceMangerRequest;
import com.melnono.oa.manage.entity.request.DeviceSelectRequest;
import com.melnono.oa.manage.service.IOAServiceListener;
import com.melnono.oa.manage.service.ServiceFactory;
import com.melnono.oa.ui.home.work.monitor.devices.manager.IDeviceResultListener;

import retrofit2.Call;

public class DeviceService {

    public synchronized void getDeviceList(DeviceSelectRequest deviceSelectRequest, final IDeviceResultListener iCustomRequestListener) {
        // Only place_id, page and page_size are sent, as separate arguments rather than the
        // request object.
        Call deviceSelectResponseCall = ServiceFactory.getInstance().getiMonitorService().selectDeviceList(deviceSelectRequest.place_id, deviceSelectRequest.page, deviceSelectRequest.page_size);
        ServiceFactory.getInstance().httpRequest(deviceSelectResponseCall, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T baseResponse, Call baseCall) {
                // The listener must be non-null: it is called without a check here and in every
                // method below.
                iCustomRequestListener.requestSuccess(baseResponse);
            }

            @Override
            public void onFailure(NetError netError, Call baseCall) {
                // Failures reach the listener as the whole NetError, not just its server message
                // as in CityService.
                iCustomRequestListener.requestFailure(netError);
            }
        });
    }

    public synchronized void getDeviceInfo(DeviceDeleteRequest deviceDeleteRequest, final IDeviceResultListener iCustomRequestListener) {
        // A DeviceDeleteRequest is reused as the lookup argument; only its id is read.
        Call deviceInfoResponseCall = ServiceFactory.getInstance().getiMonitorService().selectDeviceInfo(deviceDeleteRequest.id);
        ServiceFactory.getInstance().httpRequest(deviceInfoResponseCall, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T baseResponse, Call baseCall) {
                iCustomRequestListener.requestSuccess(baseResponse);
            }

            @Override
            public void onFailure(NetError netError, Call baseCall) {
                iCustomRequestListener.requestFailure(netError);
            }
        });
    }

    public synchronized void addDevice(DeviceAddRequest deviceAddRequest, final IDeviceResultListener iCustomRequestListener) {
        // The whole add request goes to the endpoint, whereas list, lookup, delete and edit unpack
        // single fields.
        Call addDeviceCall = ServiceFactory.getInstance().getiMonitorService().addDevice(deviceAddRequest);
        ServiceFactory.getInstance().httpRequest(addDeviceCall, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T baseResponse, Call baseCall) {
                iCustomRequestListener.requestSuccess(baseResponse);
            }

            @Override
            public void onFailure(NetError netError, Call baseCall) {
                iCustomRequestListener.requestFailure(netError);
            }
        });
    }

    public synchronized void deleteDevice(DeviceDeleteRequest deviceDeleteRequest, final IDeviceResultListener iCustomRequestListener) {
        // The delete is addressed by id alone; no other field of the request is read.
        Call deleteDeviceCall = ServiceFactory.getInstance().getiMonitorService().deleteDevice(deviceDeleteRequest.id);
        ServiceFactory.getInstance().httpRequest(deleteDeviceCall, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T baseResponse, Call baseCall) {
                iCustomRequestListener.requestSuccess(baseResponse);
            }

            @Override
            public void onFailure(NetError netError, Call baseCall) {
                iCustomRequestListener.requestFailure(netError);
            }
        });
    }

    public synchronized void editDevice(DeviceEditRequest deviceEditRequest, final IDeviceResultListener iCustomRequestListener) {
        // Only id and name from the edit request reach the endpoint.
        Call editDeviceCall = ServiceFactory.getInstance().getiMonitorService().editDevice(deviceEditRequest.id, deviceEditRequest.name);
        ServiceFactory.getInstance().httpRequest(editDeviceCall, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T baseResponse, Call baseCall) {
                iCustomRequestListener.requestSuccess(baseResponse);
            }

            @Override
            public void onFailure(NetError netError, Call baseCall) {
                iCustomRequestListener.requestFailure(netError);
            }
        });
    }

    public synchronized void getDeviceNewList(DeviceMangerRequest deviceMangerRequest, final IDeviceResultListener iCustomRequestListener) {
        // Passes the whole DeviceMangerRequest to the endpoint, as addDevice does.
        Call deviceMangerResponseCall = ServiceFactory.getInstance().getiMonitorService().getDeviceNewList(deviceMangerRequest);
        ServiceFactory.getInstance().httpRequest(deviceMangerResponseCall, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T baseResponse, Call baseCall) {
                iCustomRequestListener.requestSuccess(baseResponse);
            }

            @Override
            public void onFailure(NetError netError, Call baseCall) {
                iCustomRequestListener.requestFailure(netError);
            }
        });
    }


}
