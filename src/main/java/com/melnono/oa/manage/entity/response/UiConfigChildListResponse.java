/*
 * Gson response whose "data" array is parsed into HomeUiApplicationEntity items for the
 * home-screen configuration.
 */
package com.melnono.oa.manage.entity.response;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.entity.HomeUiApplicationEntity;

import java.util.List;

public class UiConfigChildListResponse extends BaseResponse {
    @SerializedName("data")
    public List<HomeUiApplicationEntity> data;
}
