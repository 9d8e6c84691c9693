/*
 * One urban-transport expense line with amount, detail type id and the special-expense flag. All
 * three are boxed, so absent keys stay null.
 */
package com.melnono.oa.manage.entity.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ExpenseDetailForUrbanTransportEntity implements Serializable {


    @SerializedName("amount")
    public Double amount;

    @SerializedName("expenseTypeDetailId")
    public Long expenseTypeDetailId;

    @SerializedName("isSpecialPermitExpense")
    public Integer isSpecialPermitExpense;//0   1 包含特殊费用
}
