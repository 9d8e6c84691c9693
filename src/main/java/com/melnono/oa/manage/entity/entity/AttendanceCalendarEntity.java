package com.melnono.oa.manage.entity.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

//截止当天的本月出勤签到信息
public class AttendanceCalendarEntity implements Serializable {

    //日历数据信息的实体列表
    @SerializedName("list")
    public List<AttendanceCalendarCellEntity> list;

    //节假日
    @SerializedName("daysOff")
    public String daysOff;

    //日历数据信息的实体
    public class AttendanceCalendarCellEntity implements Serializable{

        //考勤状态
        @SerializedName("states")
        public List<ConstantEntity> states;

        //日期时分展示
        @SerializedName("checkInTime")
        public Long checkInTime;

        //日期时分展示
        @SerializedName("checkOutTime")
        public Long checkOutTime;

        //工作时长
        @SerializedName("totalTime")
        public Double totalTime;

        //统一单独签到时间
        @SerializedName("signDate")
        public Long signDate;

        //日
        @SerializedName("date")
        public int date;
    }

}
