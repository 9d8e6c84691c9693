package com.melnono.oa.manage.entity.entity;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.request.VacationApplyRequest;

import java.io.Serializable;
import java.util.Date;

public class VacationEntity implements Serializable {
    @SerializedName("staffId")
    public long staffId;//员工编号 长整型
    @SerializedName("basicInfo")
    public StaffBasicInfoEntity basicInfo;// 员工基本信息
    @SerializedName("beginTime")
    public Date beginTime;//开始日期 yyyy-MM-dd 数据 SS 值为 0
    @SerializedName("type")
    public int type;
    @SerializedName("endTime")
    public Date endTime;//结束日期 yyyy-MM-dd 数据 SS 值为 0
    /**
     * totalDays is a boxed Double and stays null when absent.
     */
    @SerializedName("totalDays")
    public Double totalDays;//总天数 保留双位小数
    @SerializedName("other")
    public VacationApplyRequest.Other other;
    /**
     * beginType and endType mark half days: 0 is the first half and 1 is the second half of that
     * date.
     */
    @SerializedName("beginType")
    public int beginType;//开始类型 0上 1下
    @SerializedName("endType")
    public int endType;//结束类型 0 上 1下
    @SerializedName("reason")
    public String reason;
    /**
     * Up to 4 URLs joined in one string; splitting on "," gives the list, e.g. "a,b" yields 2.
     */
    @SerializedName("picUrls")
    public String picUrls;//最多4张，逗号分割

}
