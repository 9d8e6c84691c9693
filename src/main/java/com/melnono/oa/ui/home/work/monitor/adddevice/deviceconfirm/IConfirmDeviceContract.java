/*
 * Defines the presenter/view pair for the confirm screen: the presenter takes add and probe
 * requests, and the view receives the probe result, the new device id, start and end of an add.
 */
package com.melnono.oa.ui.home.work.monitor.adddevice.deviceconfirm;

import com.videogo.openapi.bean.EZProbeDeviceInfoResult;

public interface IConfirmDeviceContract {


    interface IConfirmDevicePresenter {
         void addDevice(String place_id, String device_name, String device_serial,
                       String  ValidateCode);
        void  queryDevice(String deviceSerial,String ValidateCode);

    }

    interface IConfirmDeviceView {

        /**
         * Receives the raw SDK result, which may carry an exception, on the main thread.
         */
        void queryDeviceSuccess(EZProbeDeviceInfoResult probeDeviceInfoResult);

        void confirmDataSuccess(String message);

        void confirmDataFailure(String message);
        void startAddDevice();
        /**
         * resultCode is 0 after a server response or the failure's error code.
         */
        void endAddDevice(int resultCode);

    }


}
