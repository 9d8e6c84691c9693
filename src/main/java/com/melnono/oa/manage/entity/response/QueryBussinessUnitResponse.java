/*
 * A response whose data array becomes a list of QueryBussinessUnitEntity. The list is null when
 * data is missing and keeps the JSON order otherwise.
 */
package com.melnono.oa.manage.entity.response;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.entity.QueryBussinessUnitEntity;

import java.util.List;

public class QueryBussinessUnitResponse extends BaseResponse{
    @SerializedName("data")
    public List<QueryBussinessUnitEntity> queryBussinessUnitEntityList;
}
