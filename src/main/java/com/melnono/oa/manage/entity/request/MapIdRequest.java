/*
 * Gson request body that adds a single string id to the base request.
 */
package com.melnono.oa.manage.entity.request;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseRequest;

public class MapIdRequest extends BaseRequest {
    @SerializedName("id")
    public String id;
}
