/*
 * Response wrapper whose data array is parsed into HomeUiApplicationEntity items, on top of the
 * BaseResponse fields.
 */
package com.melnono.oa.manage.entity.entity;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseResponse;

import java.util.List;

public class HomeUiApplicationResponse extends BaseResponse {
    

    @SerializedName("data")
    public List<HomeUiApplicationEntity> homeUiApplicationEntities;

}
