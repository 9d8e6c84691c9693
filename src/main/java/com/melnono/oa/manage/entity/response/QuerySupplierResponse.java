/*
 * Collects the reply's data array as QuerySupplierEntity items; Gson leaves the list null, not
 * empty, when data is absent.
 */
package com.melnono.oa.manage.entity.response;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.entity.QuerySupplierEntity;

import java.util.List;

/**
 * 供应商列表
 */
public class QuerySupplierResponse extends BaseResponse {


    @SerializedName("data")
    public List<QuerySupplierEntity> querySupplierEntityList;
}
