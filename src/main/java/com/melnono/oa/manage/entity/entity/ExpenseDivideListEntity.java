/*
 * One share of an expense split across company, department and business unit, with its amount and
 * detail type.
 */
package com.melnono.oa.manage.entity.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ExpenseDivideListEntity implements Serializable {

    @SerializedName("joinId")
    public Long joinId;

    @SerializedName("amount")
    public Double amount;

    @SerializedName("businessUnitId")
    public Long businessUnitId;

    @SerializedName("expenseDetailTypeDesc")
    public String expenseDetailTypeDesc;

    @SerializedName("departmentId")
    public Long departmentId;

    @SerializedName("companyId")
    public Long companyId;

    @SerializedName("expenseTypeDetailId")
    public Long expenseTypeDetailId;

    public Long firstLevelBudgetUnitId;


    public Long secondLevelBudgetUnitId;//部门预算字段id

    public String firstLevelBudgetUnitName;

    public String secondLevelBudgetUnitName;


}
