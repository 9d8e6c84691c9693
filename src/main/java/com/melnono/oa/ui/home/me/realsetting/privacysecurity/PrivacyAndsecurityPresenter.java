/*
 * Presenter for the device-login-info screen. It asks DeviceInfoService for the device list and
 * passes the async result to the attached view. It keeps no state beyond the service instance, so
 * each call to getDeviceLoginInfo is a fresh request.
 */
package com.melnono.oa.ui.home.me.realsetting.privacysecurity;

import android.app.Activity;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.entity.DeviceInfoEntity;
import com.melnono.oa.manage.service.impl.deviceinfo.DeviceInfoService;
import com.melnono.oa.manage.service.impl.deviceinfo.IDeviceInfoServiceListener;
import com.melnono.oa.ui.base.BasePresenter;

import java.util.List;

public class PrivacyAndsecurityPresenter extends BasePresenter<IPrivacyAndsecurityContract.IPrivacyAndsecurityView> implements IPrivacyAndsecurityContract.IPrivacyAndsecurityPresenter {
    private DeviceInfoService deviceInfoService = new DeviceInfoService();
    public PrivacyAndsecurityPresenter(Activity activity) {
        super(activity);
    }

    @Override
    public void getDeviceLoginInfo() {
        // The listener is created anew on each call, so repeated retries each deliver their own
        // result to the view.
        deviceInfoService.getDeviceInfo(new IDeviceInfoServiceListener() {
            @Override
            public void getDataSuccess(List<DeviceInfoEntity> deviceInfoEntityList) {
                // Each callback checks mView, so a reply that arrives when no view is attached is
                // dropped instead of throwing.
                if(mView!=null){
                    mView.getDeviceLoginInfoSuccess(deviceInfoEntityList);
                }
            }

            @Override
            public void getDataFailure(NetError netError) {
                if(mView!=null){
                    mView.getDeviceLoginInfoFailure(netError);
                }
            }
        });
    }
}
