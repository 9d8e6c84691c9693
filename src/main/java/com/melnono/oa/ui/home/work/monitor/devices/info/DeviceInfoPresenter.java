/*
 * Turns device requests into view callbacks for the device info page. Each method wraps the id in
 * a DeviceDeleteRequest and hands it to DeviceService with a listener. Results go back through the
 * IDeviceInfoView held in mView, and each view callback is skipped when mView is null.
 */
package com.melnono.oa.ui.home.work.monitor.devices.info;

import android.app.Activity;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.manage.entity.request.DeviceDeleteRequest;
import com.melnono.oa.manage.entity.response.DeviceInfoResponse;
import com.melnono.oa.manage.service.impl.device.DeviceService;
import com.melnono.oa.ui.base.BasePresenter;
import com.melnono.oa.ui.home.work.monitor.devices.manager.IDeviceResultListener;

public class DeviceInfoPresenter extends BasePresenter<IDeviceInfoContract.IDeviceInfoView> implements IDeviceInfoContract.IDeviceInfoPresenter {


    /**
     * One service instance per presenter, shared by the delete and the load requests.
     */
    DeviceService deviceService = new DeviceService();

    public DeviceInfoPresenter(Activity activity) {
        super(activity);
    }

    @Override
    public void deleteDevice(String id) {
        // The same request type carries the id for both delete and load; the id is the only field
        // set.
        DeviceDeleteRequest deviceDeleteRequest = new DeviceDeleteRequest();
        deviceDeleteRequest.id = id;
        deviceService.deleteDevice(deviceDeleteRequest, new IDeviceResultListener() {
            @Override
            public void requestSuccess(Object response) {
                if (mView != null) {
                    mView.deleteDeviceSuccess();
                }
            }

            @Override
            public void requestFailure(NetError netError) {
                // A failed delete shows the server message as a toast and does not notify the
                // view, so the page stays open.
                ToastAlert.showShort(netError.getmServerMessage());
            }
        });
    }

    @Override
    public void getDeviceInfo(String id) {
        DeviceDeleteRequest deviceDeleteRequest = new DeviceDeleteRequest();
        deviceDeleteRequest.id = id;
        deviceService.getDeviceInfo(deviceDeleteRequest, new IDeviceResultListener() {
            @Override
            public void requestSuccess(Object response) {
                // A null response, or a response with null data, is treated like a network
                // failure: both lead to getDeviceInfoError.
                DeviceInfoResponse deviceInfoResponse = (DeviceInfoResponse) response;
                if (deviceInfoResponse != null && deviceInfoResponse.data != null) {
                    if (mView != null) {
                        mView.getDeviceInfoSuccess(deviceInfoResponse.data);
                    }
                } else {
                    if (mView != null) {
                        mView.getDeviceInfoError();
                    }
                }
            }

            @Override
            public void requestFailure(NetError netError) {
                if (mView != null) {
                    mView.getDeviceInfoError();
                }
            }
        });
    }
}
