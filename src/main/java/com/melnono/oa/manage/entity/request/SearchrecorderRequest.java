/*
 * Sends a position as lon and lat strings, so the caller formats the coordinates itself.
 */
package com.melnono.oa.manage.entity.request;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseRequest;

public class SearchrecorderRequest  extends BaseRequest {

    @SerializedName("lon")
    public String lon;
    @SerializedName("lat")
    public String lat;

}
