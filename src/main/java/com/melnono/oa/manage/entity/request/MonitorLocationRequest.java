/*
 * Gson request body carrying a province name plus a latitude and longitude, with the coordinates
 * held as strings.
 */
package com.melnono.oa.manage.entity.request;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseRequest;

public class MonitorLocationRequest extends BaseRequest {

    @SerializedName("province")
    public String province;

    @SerializedName("lat")
    public String lat;

    @SerializedName("lon")
    public String lon;

}
