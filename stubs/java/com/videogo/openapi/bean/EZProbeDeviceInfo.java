// Stand-in for the EZVIZ (Hikvision) Open SDK (com.videogo): a plain stand-in, members the app calls only.
package com.videogo.openapi.bean;

/** What the service knows of a camera before it is added. */
public class EZProbeDeviceInfo {
    private final String displayName;
    private final String defaultPicPath;
    private final int supportAP;
    private final int supportWifi;
    private final int supportSoundWave;

    public EZProbeDeviceInfo(String displayName, String defaultPicPath, int supportAP, int supportWifi,
                             int supportSoundWave) {
        this.displayName = displayName;
        this.defaultPicPath = defaultPicPath;
        this.supportAP = supportAP;
        this.supportWifi = supportWifi;
        this.supportSoundWave = supportSoundWave;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getDefaultPicPath() {
        return defaultPicPath;
    }

    public int getSupportAP() {
        return supportAP;
    }

    public int getSupportWifi() {
        return supportWifi;
    }

    public int getSupportSoundWave() {
        return supportSoundWave;
    }
}
