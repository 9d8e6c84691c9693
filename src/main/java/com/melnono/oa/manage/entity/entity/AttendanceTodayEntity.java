/*
 * Holds one day's earliest and latest punch times and its total hours, each boxed.
 */
package com.melnono.oa.manage.entity.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

// 考勤状态实体    (今日第一次签到和最后一次签到)+时长
public class AttendanceTodayEntity implements Serializable {
    //	最早打卡时间
    @SerializedName("earliestPunchTime")
    public Long earliestPunchTime;
    //	最晚打卡时间
    @SerializedName("latestPunchTime")
    public Long latestPunchTime;
    //	工时总时间，单位为小时
    @SerializedName("totalTime")
    public Double totalTime;
    /**
     * The day these values belong to, as a boxed Long that stays null when the key is absent.
     */
    @SerializedName("date")
    public Long date;
}
