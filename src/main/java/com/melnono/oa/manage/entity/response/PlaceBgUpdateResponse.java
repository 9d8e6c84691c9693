/*
 * A response whose data object holds one url, read into PlaceBgUrl. data and url are each null
 * when missing.
 */
package com.melnono.oa.manage.entity.response;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseResponse;

public class PlaceBgUpdateResponse extends BaseResponse{
    @SerializedName("data")
    public PlaceBgUrl data;
    public static class PlaceBgUrl{
        @SerializedName("url")
        public String url;
    }
}
