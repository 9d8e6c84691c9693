/*
 * Holds begin and end times, type, meal count and total time. Every field is boxed, so each
 * missing key reads as null rather than zero.
 */
package com.melnono.oa.manage.entity.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 比较实际我提交的最后一张表单是什么的实体
 */
public class LastNewOvertimeApplyCellEntity implements Serializable {
    @SerializedName("beginTime")
    public Long beginTime;
    @SerializedName("endTime")
    public Long endTime;
    @SerializedName("type")
    public Integer type;
    @SerializedName("mealCount")
    public Integer mealCount;
    @SerializedName("totalTime")
    public Double totalTime;
}
