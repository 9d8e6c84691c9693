/*
 * Selects devices for a place_id one page at a time; page and page_size are ints and are always
 * sent, as 0 when unset.
 */
package com.melnono.oa.manage.entity.request;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseRequest;

public class DeviceSelectRequest extends BaseRequest {

    @SerializedName("place_id")
    public String place_id;

    @SerializedName("page")
    public int page;

    @SerializedName("page_size")
    public int page_size;
}
