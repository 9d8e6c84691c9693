/*
 * Gathers the reply's data array as QueryLoanUserEntity items, leaving the list null when data is
 * absent.
 */
package com.melnono.oa.manage.entity.response;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.entity.QueryLoanUserEntity;

import java.util.List;

/**
 * 差旅申请列表
 */
public class QueryLoanUserEntityResponse extends BaseResponse {


    @SerializedName("data")
    public List<QueryLoanUserEntity> queryLoanUserEntityList;
}
