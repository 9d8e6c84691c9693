/*
 * Gson response whose "data" array is parsed into StatsticsBean items; the list is null if the key
 * is missing.
 */
package com.melnono.oa.manage.entity.response;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseResponse;

import java.util.List;

public class StatsticsResponse extends BaseResponse {
    @SerializedName("data")
    public List<StatsticsBean> data;
}
