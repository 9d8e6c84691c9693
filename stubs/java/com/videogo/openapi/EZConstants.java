// Stand-in for the EZVIZ (Hikvision) Open SDK (com.videogo): a plain stand-in, members the app calls only.
package com.videogo.openapi;

public class EZConstants {

    /** Picture quality of a camera stream. */
    public enum EZVideoLevel {
        VIDEO_LEVEL_FLUNET(0),
        VIDEO_LEVEL_BALANCED(1),
        VIDEO_LEVEL_HD(2),
        VIDEO_LEVEL_SUPERCLEAR(3);

        private final int videoLevel;

        EZVideoLevel(int videoLevel) {
            this.videoLevel = videoLevel;
        }

        public int getVideoLevel() {
            return videoLevel;
        }
    }

    /** How a camera is told the Wi-Fi network to join. */
    public enum EZWiFiConfigMode {
        EZWiFiConfigSmart
    }

    /** Progress of a Wi-Fi configuration. */
    public enum EZWifiConfigStatus {
        DEVICE_WIFI_CONNECTING,
        DEVICE_WIFI_CONNECTED,
        DEVICE_PLATFORM_REGISTED,
        TIME_OUT
    }
}
