/*
 * A response whose data object, a single QueryBankEntity, is held in a field named
 * querySupplierEntity. The key, not the name, decides what is read.
 */
package com.melnono.oa.manage.entity.response;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.entity.QueryBankEntity;

public class QueryBankResponse extends BaseResponse {
    @SerializedName("data")
    public QueryBankEntity querySupplierEntity;

}
