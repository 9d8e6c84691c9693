/*
 * Gson model of a staff member's basic profile: names, dates, work contacts, nested organisation
 * objects and grade.
 */
package com.melnono.oa.manage.entity.entity;

import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

public class StaffBasicInfoEntity {
    @SerializedName("node")
    public OSNode node;
    @SerializedName("chineseName")
    public String chineseName;
    /**
     * Gson parses these Date values with the date format set on its Gson instance, which has to
     * accept the yyyy-MM-dd text.
     */
    @SerializedName("joinDate")
    public Date joinDate;//试用日期 格式 yyyy-MM-dd
    @SerializedName("entryDate")
    public Date entryDate;//入职日期 格式 yyyy-MM-dd
    @SerializedName("workEmail")
    public String workEmail;
    @SerializedName("workPlace")
    public String workPlace;
    @SerializedName("businessUnit")
    public ConstantIdEntity businessUnit;//业务线
    @SerializedName("leaders")
    public List<ConstantIdEntity> leaders;//leaders
    /**
     * Key company is read into the field signCompany.
     */
    @SerializedName("company")
    public ConstantIdEntity signCompany;//签约主体 对象 其中有name顺便取出来方便使用
    @SerializedName("staffNo")
    public String staffNo;
    @SerializedName("sexEnum")
    public ConstantEntity sexEnum;
    @SerializedName("position")
    public ConstantIdEntity position;//岗位
    @SerializedName("positionTypeEnum")
    public ConstantEntity positionTypeEnum;
    /**
     * Primitive long, so a missing id reads as 0 rather than null.
     */
    @SerializedName("id")
    public long id;//员工ID
    @SerializedName("grade")
    public GradeEntity grade;//职级

}
