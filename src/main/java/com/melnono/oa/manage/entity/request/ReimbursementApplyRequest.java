/*
 * Holds the body of a reimbursement application that Gson turns into JSON: expense type, detail
 * lines, payee entries, date range, linked application IDs, attachments, invoices and over-limit
 * records. Each @SerializedName fixes the wire key, so some fields go out under other names, such
 * as beginTime as startDate and classIds as csstIds. Renaming a Java field is harmless, but
 * editing an annotation changes the JSON. With Gson's default settings, boxed fields left null are
 * dropped from the output, while primitive fields are always written.
 */
package com.melnono.oa.manage.entity.request;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseRequest;
import com.melnono.oa.manage.entity.entity.AttachmentDtos;
import com.melnono.oa.manage.entity.entity.ExpenseInvoiceListEntity;
import com.melnono.oa.manage.entity.entity.ExpenseOverForUrbanTransportEntity;
import com.melnono.oa.ui.home.work.reimbursement.urbantransport.overexpense.OverExpenseUiLogicEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 差旅费申请
 */
public class ReimbursementApplyRequest extends BaseRequest {
    //差旅费：0，培训费：1；城市交通补贴2；返程申请4
    @SerializedName("expenseTypeId")
    public Integer expenseTypeId = 2;
    @SerializedName("expenseDetails")
    public List<ExpenseDetailsEntity> expenseDetailsEntityList;
    @SerializedName("expenseCollections")
    public List<ExpenseDetailCollectionsEntity> expenseDetailCollectionsEntityList;
    /**
     * Sent as startDate and endDate; the Long values go out exactly as the caller sets them, with
     * no unit or ordering check here.
     */
    @SerializedName("startDate")
    public Long beginTime;
    @SerializedName("endDate")
    public Long endTime;
    @SerializedName("comment")
    public String comment;
    //差旅申请单oaId列表
    @SerializedName("applyIdList")
    public List<Long> applyOaList;
    @SerializedName("attachmentList")
    public List<AttachmentDtos> attachmentList;
    //本次开票报销单ID
    @SerializedName("newOaApplyIdList")
    public List<Long> newOaApplyIdList;
    //班次ID列表
    @SerializedName("csstIds")
    public List<Long> classIds;
    //延期申请单id列表
    @SerializedName("delayIdList")
    public List<Long> delayIdList;
    @SerializedName("selectCompanyId")
    public Long selectCompanyId;
    @SerializedName("selectSecondUnitId")
    public Long selectSecondUnitId;
    @SerializedName("isLecture")
    public Integer isLecture;
    @SerializedName("expenseExcessList")
    public List<ExpenseOverForUrbanTransportEntity> expenseExcessListEntityList;
    @SerializedName("expenseInvoiceList")
    public List<ExpenseInvoiceListEntity> expenseInvoiceListEntityList;
    //是否通过，1通过，2不通过
    @SerializedName("isPass")
    public Integer isPass;
    @SerializedName("isPartTime")
    public Integer isPartTime;
    @SerializedName("passDetailList")
    public List<OverExpenseUiLogicEntity> passDetailList;

    /**
     * One detail line that pairs a detail type code with its amount; both are boxed, so an unset
     * value is left out of the JSON instead of being sent as zero.
     */
    public static class ExpenseDetailsEntity implements Serializable {
        //0:长途交通费 1市内交通（出租车，公共汽车，地铁等）2城市间交通补贴
        @SerializedName("expenseTypeDetailId")
        public Long expenseTypeDetailId;
        @SerializedName("amount")
        public Double amount;
    }

    /**
     * One payee entry. paymentType and payType are primitives that start at 2 and 1, so they are
     * written even when the caller never sets them.
     */
    public static class ExpenseDetailCollectionsEntity implements Serializable {
        //支付位置：1内部，2外部
        @SerializedName("paymentType")
        public int paymentType = 2;
        @SerializedName("payType")
        public int payType = 1;

        @SerializedName("supplierId")
        public Long supplierId;
        /**
         * The annotation still applies to supplierName across the blank line, because Java
         * attaches an annotation to the next declaration.
         */
        @SerializedName("supplierName")

        public String supplierName;
        //账户名称
        @SerializedName("accountName")
        public String accountName;
        //开户银行
        @SerializedName("bank")
        public String bank;
        //账号
        @SerializedName("accountCode")
        public String accountCode;
        //金额
        @SerializedName("amount")
        public Double amount;

        @SerializedName("bankName")
        public String bankName;

        @SerializedName("bankCity")
        public String bankCity;
        @SerializedName("payTypeName")
        public String payTypeName;
        @SerializedName("cityNames")
        public String cityNames;
        /**
         * Written as a JSON array of numbers, and a null element in the Integer array comes out as
         * a JSON null.
         */
        @SerializedName("citys")
        public Integer[] citys;
    }
}
