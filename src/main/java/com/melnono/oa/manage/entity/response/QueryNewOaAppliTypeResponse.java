/*
 * Reads the reply's data array into a concrete ArrayList of QueryNewOaAppliTypeEntity, so callers
 * get ArrayList methods without casting.
 */
package com.melnono.oa.manage.entity.response;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.entity.QueryNewOaAppliTypeEntity;

import java.util.ArrayList;

public class QueryNewOaAppliTypeResponse extends BaseResponse {


    @SerializedName("data")
    public ArrayList<QueryNewOaAppliTypeEntity> data;
}
