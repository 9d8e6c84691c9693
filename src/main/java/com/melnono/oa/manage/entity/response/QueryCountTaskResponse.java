/*
 * Reads the reply's data object into a single QueryCountTaskEntity, under a Java name that differs
 * from the JSON key.
 */
package com.melnono.oa.manage.entity.response;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.entity.QueryCountTaskEntity;

/**
 * 待办事项及代办流程
 */
public class QueryCountTaskResponse extends BaseResponse {


    @SerializedName("data")
    public QueryCountTaskEntity queryCountTaskEntity;
}
