/*
 * Gson-bound model of a delayed-payment record: each field is filled from the JSON key in its
 * @SerializedName, and a key missing from the payload leaves that field null. It carries the
 * header fields, the applicant's UserInfo, expense lines as DelayReimbursementSubmitEntity,
 * approval steps as TaskInfoDtos, attachments, and per-loan rows in the nested
 * DelayPaymentDetails. Because the class is Serializable, every nested type it holds must be
 * Serializable as well for Java serialization of the whole graph to succeed.
 */
package com.melnono.oa.manage.entity.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class DelayPaymentDetailEntity implements Serializable {


    @SerializedName("delayPaymentDetails")
    public List<DelayPaymentDetails> delayPaymentDetails;
    @SerializedName("id")
    public Long id;
    @SerializedName("submittedBy")
    public Long submittedBy;
    @SerializedName("number")
    public String number;
    @SerializedName("amount")
    public Double amount;
    @SerializedName("paymentDate")
    public Long paymentDate;
    @SerializedName("status")
    public Integer status;
    @SerializedName("statusDesc")
    public String statusDesc;
    @SerializedName("reason")
    public String reason;
    @SerializedName("userInfo")
    public UserInfo userInfo;
    @SerializedName("taskId")
    public Long taskId;
    @SerializedName("expenseTypeId")
    public Long expenseTypeId;
    @SerializedName("expenseTypeDesc")
    public String expenseTypeDesc;
    @SerializedName("processAndTask")
    public String processAndTask;


    @SerializedName("isReply")
    public Integer isReply;
    @SerializedName("delayDetailDtos")
    public List<DelayReimbursementSubmitEntity> delayDetailDtos;
    @SerializedName("taskInfoDtos")
    public List<TaskInfoDtos> taskInfoDtosList;
    @SerializedName("attachmentList")
   public List<ReimbursementDetailEntity.Attachment> attachmentList;



    /**
     * One row per loan, read from the delayPaymentDetails array. loanBalanceAmount is a separate
     * server value next to loanAmount and is not computed here.
     */
    public static class DelayPaymentDetails implements Serializable {

        @SerializedName("loanHeaderNumber")
        public String loanHeaderNumber;
        @SerializedName("loanAmount")
        public Double loanAmount;
        @SerializedName("loanBalanceAmount")
        public Double loanBalanceAmount;
    }
}
