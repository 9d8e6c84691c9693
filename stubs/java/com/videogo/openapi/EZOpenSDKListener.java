// Stand-in for the EZVIZ (Hikvision) Open SDK (com.videogo): a plain stand-in, members the app calls only.
package com.videogo.openapi;

public class EZOpenSDKListener {

    /** Told each step of a Wi-Fi configuration started with startConfigWifi. */
    public interface EZStartConfigWifiCallback {
        void onStartConfigWifiCallback(String deviceSerial, EZConstants.EZWifiConfigStatus status);
    }
}
