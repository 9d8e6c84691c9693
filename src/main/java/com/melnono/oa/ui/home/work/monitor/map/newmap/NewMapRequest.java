/*
 * Gson-serialized body of the map data query; the field names follow the server's keys.
 */
package com.melnono.oa.ui.home.work.monitor.map.newmap;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseRequest;

public class NewMapRequest extends BaseRequest {

    @SerializedName("province")
    public String province;  //省份

    @SerializedName("city")
    public String city;  //城市

    @SerializedName("level")
    public int level;    //地址某层

    /**
     * Carries the activity's placeId, which is zero when none was set.
     */
    @SerializedName("address_id")
    public int address_id; //场所id

    @SerializedName("lon")
    public String lon; //经度

    @SerializedName("lat")
    public String lat; //纬度
}
