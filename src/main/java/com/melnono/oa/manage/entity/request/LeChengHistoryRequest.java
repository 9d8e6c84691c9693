/*
 * Sends a device sn, a date string and a return_type, all as strings, without any BaseRequest
 * fields.
 */
package com.melnono.oa.manage.entity.request;

import com.google.gson.annotations.SerializedName;

public class LeChengHistoryRequest {
    @SerializedName("date")
    public String date;

    @SerializedName("sn")
    public String sn;

    @SerializedName("return_type")
    public String return_type;//返回的照片实例的类型
}
