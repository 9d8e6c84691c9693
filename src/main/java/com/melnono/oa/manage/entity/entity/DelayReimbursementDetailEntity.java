/*
 * Gson model of a delayed-reimbursement record that shares most keys with
 * DelayPaymentDetailEntity. It has no payment date, loan rows, reply flag or attachments. Every
 * field is a boxed type or an object, so a key missing from the JSON stays null rather than zero.
 */
package com.melnono.oa.manage.entity.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class DelayReimbursementDetailEntity implements Serializable {


        @SerializedName("id")
        public Long id;
        @SerializedName("submittedBy")
        public Long submittedBy;
        @SerializedName("number")
        public String number;
        @SerializedName("amount")
        public Double amount;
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
        @SerializedName("delayDetailDtos")
        public List<DelayReimbursementSubmitEntity> delayDetailDtos;
        /**
         * Bound to the JSON key taskInfoDtos. Because the Java name differs from the key, renaming
         * the field is harmless, but changing the annotation stops this list from being filled.
         */
        @SerializedName("taskInfoDtos")
        public List<TaskInfoDtos> taskInfoDtosList;


}
