// Stand-in for the EZVIZ (Hikvision) Open SDK (com.videogo): a plain stand-in, members the app calls only.
package com.videogo.wificonfig;

public class APWifiConfig {

    /** The outcome of configuring a camera through its own hotspot. */
    public interface APConfigCallback {
        void onSuccess();

        void OnError(int code);
    }
}
