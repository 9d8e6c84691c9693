package com.melnono.oa.manage.entity.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

//截至当月员工出勤情况
public class AttendanceCountEntity implements Serializable {

    //正常出勤天数
    @SerializedName("attendanceDays")
    public Double attendanceDays;

    //个人请假天数
    @SerializedName("personalLeaveDays")
    public Double personalLeaveDays;

    //缺勤天数
    @SerializedName("absenceDays")
    public Double absenceDays;
}
