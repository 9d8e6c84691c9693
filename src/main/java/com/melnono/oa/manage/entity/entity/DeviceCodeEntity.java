/*
 * Gson-mapped trio of device type, serial and the veryCode string. All three are Strings, so
 * absent keys leave them null.
 */
package com.melnono.oa.manage.entity.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DeviceCodeEntity implements Serializable {


    @SerializedName("deviceType")
    public String deviceType;
    @SerializedName("veryCode")
    public String veryCode;
    @SerializedName("deviceSerial")
    public String deviceSerial;
}
