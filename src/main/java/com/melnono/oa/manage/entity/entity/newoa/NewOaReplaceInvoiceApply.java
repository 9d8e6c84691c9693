/*
 * Models a request to reissue an invoice. It holds the application id and code, the linked
 * process, the approver and the operation codes. It also holds the shared ApplicationAddReq header
 * and a SubstituteInvoiceAddReq with the reason, invoice type, remarks, and the date, matter and
 * amount of what happened.
 */
package com.melnono.oa.manage.entity.entity.newoa;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class NewOaReplaceInvoiceApply implements Serializable {

    @SerializedName("applicationId")
    public Long applicationId;

    @SerializedName("appliCode")
    public String appliCode;

    /**
     * 关联流程id
     */
    @SerializedName("processId")
    public String processId;

    /**
     * 审批人
     */
    @SerializedName("approver")
    public String approver;

    /**
     * 操作类型
     */
    @SerializedName("opBtn")
    public Integer opBtn;

    /**
     * operaType is separate from opBtn, and both stay null unless set.
     */
    @SerializedName("operaType")
    public Integer operaType;

    @SerializedName("applicationAddReq")
    public ApplicationAddReq applicationAddReq;

    @SerializedName("substituteInvoiceAddReq")
    public SubstituteInvoiceAddReq substituteInvoiceAddReq;

    /**
     * Has no annotation and defaults to false. Gson still writes it under the key isV3.
     */
    public boolean isV3 = false;

    /**
     * happenDate is a Long, so the date travels as a number. happenAmount is a Double, so sums can
     * show binary rounding: 0.1 plus 0.2 gives 0.30000000000000004.
     */
    public static class SubstituteInvoiceAddReq implements Serializable {
        @SerializedName("id")
        public Long id;

        @SerializedName("applicationId")
        public Long applicationId;

        /**
         * Has no annotation, so Gson uses the key title.
         */
        public String title;

        /**
         * 补开原因
         */
        @SerializedName("reason")
        public String reason;

        /**
         * 要补开的发票类型（普票、专票）
         */
        @SerializedName("invoiceType")
        public String invoiceType;

        /**
         * 备注
         */
        @SerializedName("remarks")
        public String remarks;

        /**
         * 发生时间
         */
        @SerializedName("happenDate")
        public Long happenDate;

        /**
         * 发生事项
         */
        @SerializedName("happenMatter")
        public String happenMatter;

        /**
         * 发生金额
         */
        @SerializedName("happenAmount")
        public Double happenAmount;
    }

}
