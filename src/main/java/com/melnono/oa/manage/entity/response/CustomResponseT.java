/*
 * Generic wrapper for "data"; Gson needs a TypeToken with a concrete T, otherwise data parses
 * untyped.
 */
package com.melnono.oa.manage.entity.response;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseResponse;

public class CustomResponseT<T> extends BaseResponse {

    @SerializedName("data")
    public T data;
}
