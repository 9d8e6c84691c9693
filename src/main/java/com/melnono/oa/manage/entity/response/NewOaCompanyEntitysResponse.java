package com.melnono.oa.manage.entity.response;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.entity.newoa.NewOaCompanyEntity;

import java.util.List;

/**
 * Each element of the "data" array becomes one NewOaCompanyEntity; a missing key leaves the list
 * null.
 */
public class NewOaCompanyEntitysResponse extends BaseResponse {

    @SerializedName("data")
    public List<NewOaCompanyEntity> data;

}
