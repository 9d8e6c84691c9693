/*
 * Reads config, data, seniority and contractBeginTime straight from the top level of the reply.
 */
package com.melnono.oa.manage.entity.response;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseResponse;

import java.util.List;

/**
 * 工作期限信息
 */
public class RedAndWhiteResponse extends BaseResponse {


    @SerializedName("config")
    public List<List<String>> config;//配置的分公司id或者名称
    /**
     * Declared as Object, so Gson fills it with generic maps, lists or primitives that callers
     * must cast.
     */
    @SerializedName("data")
    public Object data;//员工信息集合
    @SerializedName("seniority")
    public Double seniority;//工作年限
    @SerializedName("contractBeginTime")
    public String contractBeginTime;//签订合同的时间
}
