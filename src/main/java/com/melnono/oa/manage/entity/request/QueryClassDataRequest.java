/*
 * Gson request body querying cost data for a class over a time range, with lecture and
 * class-leading flags and expense type ids.
 */
package com.melnono.oa.manage.entity.request;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseRequest;

public class QueryClassDataRequest extends BaseRequest {

    @SerializedName("classNo")
    public String classNo;

    /**
     * The Java names beginTime and endTime differ from the JSON keys "startDate" and "endDate".
     */
    @SerializedName("startDate")
    public Long beginTime;

    @SerializedName("endDate")
    public Long endTime;

    @SerializedName("isLecture")
    public Integer isLecture; // 是否是讲课费用查询

    @SerializedName("isPartTime")
    public Integer isPartTime; // 是否是带班费用查询 0 不带班 1 带班

    /**
     * Defaults to a single type id, 1, unless the caller replaces it.
     */
    @SerializedName("typeIds")
    public int[] typeIds = {1}; // 支出项目类型编号

}
