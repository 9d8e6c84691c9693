/*
 * Makes two device-related calls to the HR service through ServiceFactory's httpRequest. One
 * fetches a list of device entries and passes it to an IDeviceInfoServiceListener. The other
 * reports this phone's pseudo ID, model and OS release to the server and ignores the outcome.
 */
package com.melnono.oa.manage.service.impl.deviceinfo;

import android.os.Build;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.common.utils.DeviceInfoUtils;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.entity.DeviceInfoEntity;
import com.melnono.oa.manage.entity.request.DeviceInfoRequest;
import com.melnono.oa.manage.entity.response.LoginDeviceInfoResponse;
import com.melnono.oa.manage.service.IOAServiceListener;
import com.melnono.oa.manage.service.ServiceFactory;

import retrofit2.Call;

public class DeviceInfoService {

    public void getDeviceInfo(final IDeviceInfoServiceListener iDeviceInfoServiceListener){
        // The request is sent with no fields set.
        DeviceInfoRequest deviceInfoRequest = new DeviceInfoRequest();

        Call getDeviceInfoCall = ServiceFactory.getInstance().getIehrService().getDeviceInfo(deviceInfoRequest);
        ServiceFactory.getInstance().httpRequest(getDeviceInfoCall, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T baseResponse, Call baseCall) {
                // The reply is cast and its list read without a null check, so the listener
                // receives whatever list the reply carried.
                LoginDeviceInfoResponse loginDeviceInfoResponse= (LoginDeviceInfoResponse) baseResponse;
                if(iDeviceInfoServiceListener!=null){
                    iDeviceInfoServiceListener.getDataSuccess(loginDeviceInfoResponse.deviceInfoEntityList);
                }
            }

            @Override
            public void onFailure(NetError netError, Call baseCall) {
                if(iDeviceInfoServiceListener!=null){
                    iDeviceInfoServiceListener.getDataFailure(netError);
                }
            }
        });
    }

    /**
     * 存储设备信息
     */
    public void saveDeviceInfo(){
        DeviceInfoEntity deviceInfoEntity = new DeviceInfoEntity();

        String uniquePsuedoID = DeviceInfoUtils.getUniquePsuedoID();
        // markId holds the pseudo ID produced by DeviceInfoUtils.
        deviceInfoEntity.markId=uniquePsuedoID;

        // Build.MODEL is the end-user model name and Build.VERSION.RELEASE the Android release
        // string.
        String model = Build.MODEL;
        deviceInfoEntity.mobileType=model;

        String  systemVersion=Build.VERSION.RELEASE;
        deviceInfoEntity.oprationSystem=systemVersion;

        Call appCommonResponseCall = ServiceFactory.getInstance().getIehrService().saveDeviceInfo(deviceInfoEntity);
        ServiceFactory.getInstance().httpRequest(appCommonResponseCall, new IOAServiceListener() {
            // Both callbacks are empty, so neither success nor failure of the save is reported to
            // any caller.
            @Override
            public <T extends BaseResponse> void onSuccess(T baseResponse, Call baseCall) {

            }
            @Override
            public void onFailure(NetError netError, Call baseCall) {

            }
        });
    }

}
