/*
 * Carries one row of a reimbursement list as Gson reads it: each @SerializedName binds a field to
 * its JSON key, and every field is boxed or a String, so any absent key leaves null. toString
 * renders most of these fields into a single line of text.
 */
package com.melnono.oa.manage.entity.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ReimbursementListContentEntity implements Serializable {

    @SerializedName("amount")
    public Double amount;
    @SerializedName("currentNode")
    public String currentNode;
    @SerializedName("number")
    public String number;
    @SerializedName("processInstanceId")
    public String processInstanceId;
    @SerializedName("receiptDesc")
    public String receiptDesc;
    @SerializedName("receiptId")
    public Integer receiptId;
    @SerializedName("receiptStatus")
    public Integer receiptStatus;
    @SerializedName("receiptStatusDesc")
    public String receiptStatusDesc;
    @SerializedName("receiptType")
    public Integer receiptType;//业务类型
    @SerializedName("receiptTypeDesc")
    public String receiptTypeDesc;
    @SerializedName("startedDate")
    public Long startedDate;
    @SerializedName("submittedName")
    public String submittedName;
    @SerializedName("taskId")
    public Long taskId;
    @SerializedName("isReply")
    public Integer isReply;

    @SerializedName("expenseTypeDesc")
    public String expenseTypeDesc;//类别
    @SerializedName("reason")
    public String reason;
    @SerializedName("processAndTask")
    public String processAndTask;
    @SerializedName("submittedBy")
    public Long submittedBy;//报销人
    @SerializedName("messageRead")
    public Integer messageRead;//是否在消息中心点击过
    @SerializedName("applyType")
    public String applyType;

    /**
     * String fields are wrapped in single quotes, numbers are not, and a null prints as null. For
     * example, amount 12.5 and number A1 with everything else null begin as
     * ReimbursementListContentEntity{amount=12.5, currentNode='null', number='A1'. isReply,
     * processAndTask, submittedBy, messageRead and applyType do not appear in the text.
     */
    @Override
    public String toString() {
        return "ReimbursementListContentEntity{" +
                "amount=" + amount +
                ", currentNode='" + currentNode + '\'' +
                ", number='" + number + '\'' +
                ", processInstanceId='" + processInstanceId + '\'' +
                ", receiptDesc='" + receiptDesc + '\'' +
                ", receiptId=" + receiptId +
                ", receiptStatus=" + receiptStatus +
                ", receiptStatusDesc='" + receiptStatusDesc + '\'' +
                ", receiptType=" + receiptType +
                ", receiptTypeDesc='" + receiptTypeDesc + '\'' +
                ", startedDate=" + startedDate +
                ", submittedName='" + submittedName + '\'' +
                ", taskId=" + taskId +
                ", expenseTypeDesc='" + expenseTypeDesc + '\'' +
                ", reason='" + reason + '\'' +
                '}';
    }
}
