/*
 * Keeps download progress in memory and mirrors each field to SharedPreferences through CCRUD, so
 * the values outlive the process. Getters fall back to storage when the in-memory field is empty,
 * and setters update memory then storage.
 */
package com.melnono.oa.manage.utils.downloadapk;

import com.priredor.crud.ccrud.CCRUD;
import com.priredor.crud.ccrud.entity.StorageType;
import com.melnono.oa.manage.entity.entity.CheckVersionEntity;

public class DownloadServiceDB {

    /**
     * Created eagerly at class load, so getInstance never returns null.
     */
    private static volatile DownloadServiceDB downloadServiceDB = new DownloadServiceDB();

    private int sign;
    private String splashCreateTime = null;
    private CheckVersionEntity checkVersionEntity;

    private DownloadServiceDB() {

    }

    public static DownloadServiceDB getInstance() {
        return downloadServiceDB;
    }

    /**
     * Clears sign and entity in both memory and storage; the splash time is left as is.
     */
    public void reset() {
        getInstance().setSign(0);
        getInstance().setCheckVersionEntity(null);
    }

    public String getSplashCreateTime() {
        if (splashCreateTime == null) {
            splashCreateTime = CCRUD.getStorage(StorageType.SHAREPREFERENCE).get("DownloadServiceDB_splashCreateTime", null);
        }
        return splashCreateTime;
    }

    public void setSplashCreateTime(String splashCreateTime) {
        CCRUD.getStorage(StorageType.SHAREPREFERENCE).save("DownloadServiceDB_splashCreateTime", splashCreateTime);
        this.splashCreateTime = splashCreateTime;
    }

    public CheckVersionEntity getCheckVersionEntity() {
        // A null entity is re-read from storage on every call until one is found.
        if (checkVersionEntity == null) {
            checkVersionEntity = CCRUD.getStorage(StorageType.SHAREPREFERENCE).get("DownloadServiceDB_CheckVersionEntity", CheckVersionEntity.class, null);
        }
        return checkVersionEntity;
    }

    public void setCheckVersionEntity(CheckVersionEntity checkVersionEntity) {
        this.checkVersionEntity = checkVersionEntity;
        CCRUD.getStorage(StorageType.SHAREPREFERENCE).save("DownloadServiceDB_CheckVersionEntity", checkVersionEntity);
    }

    /**
     * An in-memory 0 is treated as unset: after a restart sign is 0 in memory, so a stored 10 is
     * returned, and it is not cached back.
     */
    public int getSign() {
        if (sign == 0) {
            return CCRUD.getStorage(StorageType.SHAREPREFERENCE).get("DownloadServiceDB_sign", 0);
        }
        return sign;
    }

    public void setSign(int sign) {
        this.sign = sign;
        CCRUD.getStorage(StorageType.SHAREPREFERENCE).save("DownloadServiceDB_sign", sign);
    }
}
