/*
 * Lists the reply's data array as QuryCompanyEntity items, under a Java field name that differs
 * from the JSON key.
 */
package com.melnono.oa.manage.entity.response;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.entity.QuryCompanyEntity;

import java.util.List;

/**
 * 公司详情集合
 * */
public class QuryCompanyResponse extends BaseResponse {


    @SerializedName("data")
    public List<QuryCompanyEntity> quryCompanyEntityList;
}
