/*
 * Pairs the device edit presenter's calls with the view callbacks it reports to: upgrade, rename
 * and info lookup, each with its matching success method.
 */
package com.melnono.oa.ui.home.work.monitor.devices.edit;

import com.melnono.oa.manage.entity.response.DeviceInfoResponse;

public interface IDeviceEditContract {
    interface IDeviceEditPresenter {
        void updateDevice(String id);
        void renameDevice(String id,String deviceName);
        void getDeviceInfo(String id);
    }

    interface IDeviceEditView {
        void updateDeviceSuccess();
        void renameDeviceSuccess();
        void getDeviceInfoSuccess(DeviceInfoResponse.DataEntity dataEntity);
    }

}
