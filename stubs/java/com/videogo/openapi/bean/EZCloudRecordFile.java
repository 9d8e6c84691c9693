// Stand-in for the EZVIZ (Hikvision) Open SDK (com.videogo): a plain stand-in, members the app calls only.
package com.videogo.openapi.bean;

import java.util.Calendar;

/** A recording kept in the EZVIZ cloud. */
public class EZCloudRecordFile {
    /**
     * Only setters exist here, while the real bean also has getters for these fields.
     */
    private String coverPic;
    private String downloadPath;
    private String fileId;
    private String encryption;
    private Calendar startTime;
    private Calendar stopTime;

    public void setCoverPic(String coverPic) {
        this.coverPic = coverPic;
    }

    public void setDownloadPath(String downloadPath) {
        this.downloadPath = downloadPath;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public void setEncryption(String encryption) {
        this.encryption = encryption;
    }

    public void setStartTime(Calendar startTime) {
        this.startTime = startTime;
    }

    public void setStopTime(Calendar stopTime) {
        this.stopTime = stopTime;
    }
}
