/*
 * Describes one refund in detail: its number and status, process info, a cashier flag, the
 * applicant, a list of task records, and the payment lines. Each RefundDetailEntityDtos line ties
 * a company account and amount to a loan, with the loan's number, submitter, total and remaining
 * amount, the payment type and its description, and nested loan detail entries from
 * RefundDetailsResponse.DataEntity.
 */
package com.melnono.oa.manage.entity.entity;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.response.RefundDetailsResponse;

import java.io.Serializable;
import java.util.List;

public class QueryRefundDetailEntity implements Serializable {

    @SerializedName("number")
    public String number;
    @SerializedName("status")
    public Integer status;
    @SerializedName("statusDesc")
    public String statusDesc;
    @SerializedName("processAndTask")
    public String processAndTask;
    @SerializedName("isCashier")
    public Integer isCashier;
    @SerializedName("userInfo")
    public UserInfo userInfo;
    @SerializedName("taskInfoDtos")
    public List<TaskInfoDtos> taskInfoDtos;
    /**
     * The payment lines are read from the paymentDetailDtos JSON key.
     */
    @SerializedName("paymentDetailDtos")
    public List<RefundDetailEntityDtos> refundDetailEntityDtos;


    public static class RefundDetailEntityDtos implements Serializable {

        @SerializedName("sysCompanyAccountId")
        public Long sysCompanyAccountId;
        @SerializedName("sysCompanyAccountName")
        public String sysCompanyAccountName;
        @SerializedName("amount")
        public Double amount;
        @SerializedName("loanHeaderId")
        public Long loanHeaderId;
        @SerializedName("loanNumber")
        public String loanNumber;
        @SerializedName("loanSubmittedName")
        public String loanSubmittedName;
        /**
         * loanLeftAmount is filled from the loanLeftPaymentAmount key.
         */
        @SerializedName("loanLeftPaymentAmount")
        public Double loanLeftAmount;
        @SerializedName("loanAmount")
        public Double loanAmount;
        @SerializedName("accountName")
        public String accountName;
        /**
         * paymentType is a boxed code whose text comes separately in paymentTypeDesc.
         */
        @SerializedName("paymentType")
        public Integer paymentType;
        @SerializedName("paymentTypeDesc")
        public String paymentTypeDesc;
        @SerializedName("loanSubmittedBy")
        public Long loanSubmittedBy;
        @SerializedName("paymentLoanDetailDtos")
        public List<RefundDetailsResponse.DataEntity> paymentLoanDetailDtos;
    }

}
