/*
 * Reads "data" as a string; a JSON number like 42 becomes "42", while an object fails the parse.
 */
package com.melnono.oa.manage.entity.response;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseResponse;

public class DataIsStringResponse extends BaseResponse {

    @SerializedName("data")
    public String data;
}
