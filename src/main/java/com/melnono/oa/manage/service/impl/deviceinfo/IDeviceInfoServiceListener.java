/*
 * Receives the device entry list on success, or the full NetError on failure, from
 * DeviceInfoService.getDeviceInfo.
 */
package com.melnono.oa.manage.service.impl.deviceinfo;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.entity.DeviceInfoEntity;

import java.util.List;

public interface IDeviceInfoServiceListener {
    void getDataSuccess(List<DeviceInfoEntity> deviceInfoEntityList);

    void getDataFailure(NetError netError);
}
