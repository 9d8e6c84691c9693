/*
 * Parses a data array with untyped elements; Gson returns maps, lists, strings, Doubles or
 * booleans for them.
 */
package com.melnono.oa.ui.home.work.approvemsg.newoa.commonResponse;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseResponse;

import java.util.List;

public class ObjectCommonResponse extends BaseResponse {

    @SerializedName("data")
    public List<Object> data;
}
