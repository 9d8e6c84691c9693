/*
 * Wraps a bare integer "data"; boxed, so an absent value stays null.
 */
package com.melnono.oa.manage.entity.response;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseResponse;

public class IntegerResponse extends BaseResponse {

    @SerializedName("data")
    public Integer data;
}
