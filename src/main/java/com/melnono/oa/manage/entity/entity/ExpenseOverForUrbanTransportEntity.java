/*
 * An urban-transport expense line carrying an excessReason text alongside its amount, detail type
 * id and description.
 */
package com.melnono.oa.manage.entity.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ExpenseOverForUrbanTransportEntity implements Serializable {


    @SerializedName("amount")
    public Double amount;

    @SerializedName("expenseTypeDetailId")
    public Long expenseTypeDetailId;

    @SerializedName("expenseDetailTypeDesc")
    public String expenseDetailTypeDesc;

    @SerializedName("excessReason")
    public String excessReason;
}
