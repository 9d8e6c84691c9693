/*
 * Gson request body carrying a page number and a page size, both held and sent as strings.
 */
package com.melnono.oa.manage.entity.request;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseRequest;

public class MinePushRequest extends BaseRequest {
   @SerializedName("page")
    public String page;
    @SerializedName("page_size")
    public String page_size;
}
