/*
 * Serializable Gson model of a staff member's extended details, mostly NameEntity references plus
 * timestamps and a hand-typed work place.
 */
package com.melnono.oa.manage.entity.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class StaffMoreDetailEntity implements Serializable {
    @SerializedName("signCompany")
    public NameEntity signCompany;//签约主体 对象 其中有name顺便取出来方便使用
    @SerializedName("businessUnit")
    public NameEntity businessUnit;//业务线
    @SerializedName("expCompany")
    public NameEntity expCompany;
    @SerializedName("position")
    public NameEntity position;//岗位
    @SerializedName("staffType")
    public ConstantEntity staffType;//员工类型
    /**
     * Units differ: this value is in seconds, while joinDate and entryDate are in milliseconds, so
     * birthday needs multiplying by 1000 before use as a millisecond time.
     */
    @SerializedName("birthday")
    public Long birthday;//生日  10位时间戳---这个接口暂时不能修改
    @SerializedName("gradeDto")
    public GradeEntity gradeDto;//职级：
    @SerializedName("node")
    public NameEntity node;
    @SerializedName("attendanceGroup")
    public NameEntity attendanceGroup;//考勤组
    @SerializedName("workPlace")
    public String workPlace;//工作地点  手填---这个接口暂时不能修改
    /**
     * Boxed Long: it may be null as well as the 0 that marks unfilled.
     */
    @SerializedName("joinDate")
    public Long joinDate;//试用日期 0:未填 其他 毫秒时间戳---这个接口暂时不能修改
    @SerializedName("entryDate")
    public Long entryDate;//入职日期 0:未填 其他 毫秒时间戳---这个接口暂时不能修改
    @SerializedName("socialSecurityCity")
    public NameEntity socialSecurityCity;//城市

}
