/*
 * Response wrapper whose data array becomes the list of HomeUiConfigEntity sections.
 */
package com.melnono.oa.manage.entity.entity;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseResponse;

import java.util.List;

public class HomeUiConfigResponse extends BaseResponse {


    @SerializedName("data")
    public List<HomeUiConfigEntity> homeUiConfigEntityList;

}
