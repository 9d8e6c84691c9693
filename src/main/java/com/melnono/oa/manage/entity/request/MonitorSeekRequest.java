/*
 * Gson request body for a keyword search near a coordinate, with paging; unlike
 * MonitorListRequest, its page index is a string under the key "page_index".
 */
package com.melnono.oa.manage.entity.request;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseRequest;

public class MonitorSeekRequest extends BaseRequest {
    @SerializedName("lat")
    public String lat;

    @SerializedName("lon")
    public String lon;

    @SerializedName("wd")
    public String wd;

    @SerializedName("page_size")
    public String page_size;

    @SerializedName("page_index")
    public String page_index;

}
