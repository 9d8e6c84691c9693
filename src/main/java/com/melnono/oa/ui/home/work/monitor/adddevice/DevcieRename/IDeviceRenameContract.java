/*
 * Pairs the rename screen's view callbacks with the presenter requests that lead to them:
 * getDeviceInfo leads to getDeviceInfoSuccess, and renameDevice leads to renameDeviceSuccess.
 */
package com.melnono.oa.ui.home.work.monitor.adddevice.DevcieRename;

import com.melnono.oa.manage.entity.response.DeviceInfoResponse;

public interface IDeviceRenameContract {
    interface IDeviceRenameView{
        void getDeviceInfoSuccess(DeviceInfoResponse.DataEntity data);
        void renameDeviceSuccess();
    }

    interface IDeviceRenamePresenter{
        void renameDevice(String deviceId,String name);
        void getDeviceInfo(String deviceId);
    }
}
