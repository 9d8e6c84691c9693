/*
 * Gson request body that adds one alias string to the base request fields.
 */
package com.melnono.oa.manage.entity.request;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseRequest;

public class MapDataRequest extends BaseRequest {
    @SerializedName("alias")
    public String alias;
}
