/*
 * Reads the reply's data object into one QueryRefundDetailEntity; if the data key is missing, the
 * field is null.
 */
package com.melnono.oa.manage.entity.response;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.entity.QueryRefundDetailEntity;

/**
 * 还款详情单
 */
public class QueryRefundDetailResponse extends BaseResponse {


    @SerializedName("data")
    public QueryRefundDetailEntity queryRefundDetailEntity;
}
