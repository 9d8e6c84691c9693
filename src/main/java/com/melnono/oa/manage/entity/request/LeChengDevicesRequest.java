/*
 * Lists devices for a place and a brand_alias one page at a time; it does not extend BaseRequest,
 * and page and page_size always go out as ints.
 */
package com.melnono.oa.manage.entity.request;

import com.google.gson.annotations.SerializedName;

public class LeChengDevicesRequest {
    @SerializedName("place_id")
    public String  place_id;

    @SerializedName("brand_alias")
    public String brand_alias;

    @SerializedName("page")
    public int page;

    @SerializedName("page_size")
    public int page_size ;
}
