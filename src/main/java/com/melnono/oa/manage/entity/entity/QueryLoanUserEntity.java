/*
 * Describes a loan record with its amount, number, submitter id, name, staff number and avatar,
 * reason, and remaining amount, plus a refund amount that has no SerializedName.
 */
package com.melnono.oa.manage.entity.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class QueryLoanUserEntity implements Serializable {

    @SerializedName("amount")
    public Double amount;
    @SerializedName("number")
    public String number;
    @SerializedName("submittedBy")
    public Long submittedBy;
    @SerializedName("submittedName")
    public String submittedName;
    @SerializedName("reason")
    public String reason;
    @SerializedName("id")
    public long id;
    @SerializedName("staffNo")
    public String staffNo;
    @SerializedName("avatar")
    public String avatar;
    /**
     * paymentAmount is filled from the leftPaymentAmount key.
     */
    @SerializedName("leftPaymentAmount")
    public Double paymentAmount;
    /**
     * 还款金额
     */
    public Double refundBalancing;
}
