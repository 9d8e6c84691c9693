/*
 * Keeps "data" untyped; Gson builds maps, lists, strings, booleans and Double numbers, so 3
 * arrives as 3.0.
 */
package com.melnono.oa.manage.entity.response;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseResponse;

public class CustomResponse extends BaseResponse {

    @SerializedName("data")
    public Object data;
}
