package com.melnono.oa.manage.entity.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class WorkOverTimeEntity implements Serializable {
    @SerializedName("staffId")
    public long staffId;//员工编号 长整型
    @SerializedName("basicInfo")
    public StaffBasicInfoEntity basicInfo;// 员工基本信息
    @SerializedName("beginTime")
    public Date beginTime;//开始日期 yyyy-MM-dd 数据 SS 值为 0
    @SerializedName("endTime")
    public Date endTime;//结束日期 yyyy-MM-dd 数据 SS 值为 0
    @SerializedName("totalTime")
    public Double totalTime;//总时长 保留双位小数
    /**
     * mealCount is a boxed Integer here and may be null, while WorkOverTimeMore.mealCount is a
     * primitive int defaulting to 0.
     */
    @SerializedName("mealCount")
    public Integer mealCount;//夜宵/用餐卷
    @SerializedName("more")
    public List<WorkOverTimeMore> more;
    @SerializedName("staffIds")
    public List<Long> staffIds;
    @SerializedName("workTask")
    public String workTask;//加班内容
    @SerializedName("orderId")
    public String orderId;//加班单号
    /**
     * Several image URLs are joined by commas in one string; split on "," to get them back.
     */
    @SerializedName("images")
    public String images;//多张逗号分割

    /**
     * Each entry carries its own begin and end times, total and overtime type (1, 2 or 3).
     */
    public static class WorkOverTimeMore {
        @SerializedName("beginTime")
        public Date beginTime;//开始日期 yyyy-MM-dd 数据 SS 值为 0
        @SerializedName("endTime")
        public Date endTime;//结束日期 yyyy-MM-dd 数据 SS 值为 0
        @SerializedName("totalTime")
        public double totalTime;//总时长 保留双位小数
        @SerializedName("mealCount")
        public int mealCount;//夜宵/用餐卷
        @SerializedName("type")
        public int type;//加班类型 1、工作日加班 2、周末加班 3、节假日加班

    }

}
