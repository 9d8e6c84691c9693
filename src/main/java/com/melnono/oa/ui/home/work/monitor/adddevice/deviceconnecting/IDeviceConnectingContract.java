/*
 * Defines the contract between the connecting screen and its presenter. The view receives counter
 * ticks and results, and the presenter starts configuration, the counter and backend registration.
 */
package com.melnono.oa.ui.home.work.monitor.adddevice.deviceconnecting;

public interface IDeviceConnectingContract {

    interface IDeviceConnectiongView {

        /**
         * Receives the elapsed seconds, starting at 1 on the first tick.
         */
        void timeCount(int count);

        void apConnectFail(String error);

        void addDeviceSuccess(String id);

        void addDeviceFail();
    }


    interface IDeviceConnectiongPresenter {

        void startApConnect(String ssid, String wifiPS, String serial, String veryCode, String place_id, String device_name);

        void startWifiConnect(String ssid, String wifiPS, String serial, String veryCode, String place_id, String device_name);

        void startTimeCount();

        /**
         * The device is registered by serial (sn), verification code, place and name.
         */
        void addDevice(String place_id, String name, String sn, String safety_code);
    }

}
