/*
 * Query for venue reservation listings. Every filter is a String sent under a snake_case key,
 * including page and page_size, so the caller must format numbers as text.
 */
package com.melnono.oa.manage.entity.request;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseRequest;

/**
 * 场地预约
 */
public class SiteReserveListRequest extends BaseRequest {
    /**
     * A filter left null is omitted from the JSON under Gson's default settings, rather than sent
     * as an empty value.
     */
    @SerializedName("end_time")
    public String end_time;

    @SerializedName("seats")
    public String seats;
    @SerializedName("start_time")
    public String start_time;
    @SerializedName("province")
    public String province;
    @SerializedName("furnish_id")
    public String furnish_id;

    @SerializedName("place_type_id")
    public String place_type_id;
    @SerializedName("equip_name")
    public String equip_name;
    @SerializedName("choice_date")
    public String choice_date;
    @SerializedName("inf_cat_id")
    public String inf_cat_id;
    @SerializedName("page_size")
    public String page_size;
    @SerializedName("address_id")
    public String address_id;
    @SerializedName("page")
    public String page;


}
