/*
 * Request body whose fields are all Strings, including the coordinates and the snake_case
 * "user_id" and "page_size" keys. Paging values therefore go out as JSON strings, not numbers.
 */
package com.melnono.oa.manage.entity.request;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseRequest;

public class AttentionRequest extends BaseRequest {
    public AttentionRequest() {
    }


    @SerializedName("latitude")
    public String latitude;

    @SerializedName("longitude")
    public String longitude;

    @SerializedName("user_id")
    public String user_id;

    @SerializedName("page")
    public String page;

    @SerializedName("page_size")
    public String page_size;

}
