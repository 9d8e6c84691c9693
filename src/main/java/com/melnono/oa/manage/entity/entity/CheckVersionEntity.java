/*
 * Holds the result of an app version check: the latest version name read from lastVersion, its
 * MD5, a download URL, a forced-update flag, a description and a numeric version code.
 */
package com.melnono.oa.manage.entity.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CheckVersionEntity implements Serializable {

    //最后的版本
    @SerializedName("lastVersion")
    public String versionName;

    //MD5
    @SerializedName("md5")
    public String md5;

    //最后一个版本的url
    @SerializedName("lastVersionUrl")
    public String lastVersionUrl;

    //是否强制更新
    @SerializedName("isEnforceUpdate")
    public boolean isEnforceUpdate;

    //版本描述
    @SerializedName("versionDesc")
    public String versionDesc;

    //版本
    @SerializedName("versionCode")
    public int versionCode;

    /**
     * Prints versionCode first and leaves md5 out; isEnforceUpdate is a primitive boolean, so a
     * missing key prints false.
     */
    @Override
    public String toString() {
        return "CheckVersionEntity{" +
                "versionCode=" + versionCode +
                ", versionName='" + versionName + '\'' +
                ", lastVersionUrl='" + lastVersionUrl + '\'' +
                ", isEnforceUpdate=" + isEnforceUpdate +
                ", versionDesc='" + versionDesc + '\'' +
                '}';
    }
}
