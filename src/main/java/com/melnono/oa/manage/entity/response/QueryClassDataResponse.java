/*
 * Turns the reply's data array into a list of ClassDataEntity items, which Gson leaves null when
 * the key is missing.
 */
package com.melnono.oa.manage.entity.response;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.entity.ClassDataEntity;

import java.util.List;

/**
 * 班级类型列表
 */
public class QueryClassDataResponse extends BaseResponse {


    @SerializedName("data")
    public List<ClassDataEntity> classDataEntityList;
}
