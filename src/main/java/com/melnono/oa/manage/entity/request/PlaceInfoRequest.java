/*
 * Gson request body with a numeric place id plus a latitude and longitude held as strings.
 */
package com.melnono.oa.manage.entity.request;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseRequest;

public class PlaceInfoRequest extends BaseRequest {
    @SerializedName("id")
    public int id;

    @SerializedName("lat")
    public String lat;

    @SerializedName("lon")
    public String lon;

}
