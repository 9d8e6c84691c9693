// Stand-in for the EZVIZ (Hikvision) Open SDK (com.videogo): a plain stand-in, members the app calls only.
package com.videogo.openapi.bean;

import java.util.List;

/** A camera device and its channels. */
public class EZDeviceInfo {
    private final List<EZCameraInfo> cameraInfoList;

    public EZDeviceInfo(List<EZCameraInfo> cameraInfoList) {
        this.cameraInfoList = cameraInfoList;
    }

    public List<EZCameraInfo> getCameraInfoList() {
        return cameraInfoList;
    }
}
