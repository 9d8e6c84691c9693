/*
 * Collects the reply's data array as QueryDepartmentEntity items; Gson leaves the list null when
 * the key is absent.
 */
package com.melnono.oa.manage.entity.response;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.entity.QueryDepartmentEntity;

import java.util.List;

/**
 * 部门详情集合
 */
public class QueryDepartmentResponse extends BaseResponse {


    @SerializedName("data")
    public List<QueryDepartmentEntity> queryDepartmentEntityList;
}
