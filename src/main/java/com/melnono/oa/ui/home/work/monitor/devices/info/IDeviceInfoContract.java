/*
 * Pairs the device info screen with its presenter: the presenter loads or deletes a device by id
 * and reports the outcome through the view methods.
 */
package com.melnono.oa.ui.home.work.monitor.devices.info;

import com.melnono.oa.manage.entity.response.DeviceInfoResponse;

public interface IDeviceInfoContract {

    interface IDeviceInfoView {
        void getDeviceInfoSuccess(DeviceInfoResponse.DataEntity response);

        void getDeviceInfoError();

        void deleteDeviceSuccess();


    }

    interface IDeviceInfoPresenter {
        void deleteDevice(String id);

        void getDeviceInfo(String id);
    }
}
