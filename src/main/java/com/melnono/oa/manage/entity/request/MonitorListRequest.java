/*
 * Gson request body for a location-based, paged query, where coordinates, a keyword and several
 * id-path filters sit on the base request.
 */
package com.melnono.oa.manage.entity.request;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseRequest;

public class MonitorListRequest extends BaseRequest {
   @SerializedName("lat")
    public String lat;

    @SerializedName("lon")
    public String lon;

    @SerializedName("wd")
    public String wd;

    /**
     * Unlike page_size, the page is a primitive int, so it is sent as 0 when never set.
     */
    @SerializedName("page")
    public int page;

    @SerializedName("page_size")
    public String page_size;

    @SerializedName("class_id_path")
    public String class_id_path;

    @SerializedName("address_id")
    public String address_id;

    @SerializedName("place_type_id")
    public String place_type_id;
    
    @SerializedName("cat_id_path")
    public String cat_id_path;

}
