// Stand-in for the EZVIZ (Hikvision) Open SDK (com.videogo): a plain stand-in, members the app calls only.
package com.videogo.openapi.bean;

/** One channel (camera) of a device. */
public class EZCameraInfo {
    private final int cameraNo;

    public EZCameraInfo(int cameraNo) {
        this.cameraNo = cameraNo;
    }

    public int getCameraNo() {
        return cameraNo;
    }
}
