/*
 * Wraps a single integer "data"; boxed, so absence leaves null.
 */
package com.melnono.oa.manage.entity.response;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseResponse;

public class LimitCountResponse extends BaseResponse {
    @SerializedName("data")
    public Integer data;
}
