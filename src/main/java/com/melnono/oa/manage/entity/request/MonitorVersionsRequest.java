/*
 * Gson request body that adds a single product id string to the base request fields.
 */
package com.melnono.oa.manage.entity.request;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseRequest;

public class MonitorVersionsRequest extends BaseRequest {

    @SerializedName("product_id")
    public String product_id;

}
