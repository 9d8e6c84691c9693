/*
 * Serializable Gson model of a user's organisation details: company, business unit, org and budget
 * units, staff number and a labour-worker flag.
 */
package com.melnono.oa.manage.entity.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserInfo implements Serializable {
    @SerializedName("userName")
    public String userName;
    @SerializedName("avatar")
    public String avatar;
    @SerializedName("companyName")
    public String companyName;
    @SerializedName("companyId")
    public Long companyId;
    @SerializedName("businessUnitName")
    public String businessUnitName;
    @SerializedName("orgName")
    public String orgName;
    /**
     * Empty-string defaults hold when the key is missing, since Gson uses the implicit no-argument
     * constructor; an explicit JSON null still overwrites them.
     */
    @SerializedName("branchCampus")
    public String branchCampus="";
    @SerializedName("staffNo")
    public String staffNo;
    @SerializedName("fullNodeName")
    public String fullNodeName;
    @SerializedName("firstLevelBudgetUnitName")
    public String firstLevelBudgetUnitName="";
    @SerializedName("secondLevelBudgetUnitName")
    public String secondLevelBudgetUnitName="";
    @SerializedName("secondLevelBudgetUnitId")
    public Long secondLevelBudgetUnitId;
    /**
     * Boxed, so the field can become null if the JSON sends null.
     */
    @SerializedName("isLabour")
    public  Boolean isLabour=false;//是否为劳务人员  对非劳务人员影响不大 对劳务人员来说需要调对应接口和组件
}
