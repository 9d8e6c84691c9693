/*
 * One expense line with detail type id and description, amount, and the date as a Long. The delay
 * detail entities hold these lines in their delayDetailDtos lists.
 */
package com.melnono.oa.manage.entity.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DelayReimbursementSubmitEntity implements Serializable {

    @SerializedName("expenseTypeDetailId")
    public Long expenseTypeDetailId;
    @SerializedName("expenseDetailTypeDesc")
    public String expenseDetailTypeDesc;
    @SerializedName("amount")
    public Double amount;
    @SerializedName("expenseDate")
    public Long expenseDate;


}
