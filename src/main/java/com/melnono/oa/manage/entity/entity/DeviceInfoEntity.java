/*
 * Gson model of one device's login record: identifier, IP, coordinates held as Strings, OS, model
 * and last login time.
 */
package com.melnono.oa.manage.entity.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DeviceInfoEntity implements Serializable {


    @SerializedName("markId")
    public String markId;
    @SerializedName("ip")
    public String ip;
    @SerializedName("latitude")
    public String latitude;
    @SerializedName("longitude")
    public String longitude;
    /**
     * The Java name differs from the JSON key operationSystem, and only this annotation ties the
     * two together.
     */
    @SerializedName("operationSystem")
    public String oprationSystem;
    @SerializedName("mobileType")
    public String mobileType;
    /**
     * Primitive long, so a missing key leaves 0 rather than null.
     */
    @SerializedName("lastLoginTime")
    public long lastLoginTime;

}
