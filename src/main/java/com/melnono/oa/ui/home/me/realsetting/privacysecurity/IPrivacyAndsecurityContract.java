/*
 * Pairs the device-login-info screen's presenter and view: the presenter starts one fetch, and the
 * view receives either the device list or a NetError.
 */
package com.melnono.oa.ui.home.me.realsetting.privacysecurity;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.entity.DeviceInfoEntity;

import java.util.List;

public interface IPrivacyAndsecurityContract {
    interface IPrivacyAndsecurityPresenter {
        void getDeviceLoginInfo();
    }
    interface IPrivacyAndsecurityView {
        void getDeviceLoginInfoSuccess(List<DeviceInfoEntity> deviceInfoEntityList);
        void getDeviceLoginInfoFailure(NetError netError);
    }
}
