/*
 * Reads a device-add reply with Gson: the JSON "data" object becomes DataEntity, whose "id" value
 * is stored as a string in idX.
 */
package com.melnono.oa.manage.entity.response;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseResponse;

public class DeviceAddResponse extends BaseResponse {

    @SerializedName("data")
    public DataEntity data;
    @SerializedName("extra")
    public String extra;

    public static class DataEntity {

        @SerializedName("id")
        public String idX;
    }
}
