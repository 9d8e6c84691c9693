package com.melnono.oa.manage.entity;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.entity.StaffPayRollDetailItemEntity;

import java.io.Serializable;
import java.util.List;

//员工工资详情列表
public class StaffPayRollDetailEntity implements Serializable {

    //基本工资
    @SerializedName("basicSalary")
    public List<StaffPayRollDetailItemEntity> basicSalary;
    //免扣除合计
    @SerializedName("deductSalary")
    public List<StaffPayRollDetailItemEntity> deductSalary;
    //汇总项合计
    @SerializedName("summarySalary")
    public List<StaffPayRollDetailItemEntity> summarySalary;
    //扣除项合计
    @SerializedName("taxDeductSumSalary")
    public List<StaffPayRollDetailItemEntity> taxDeductSumSalary;
}
