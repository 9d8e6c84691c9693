/*
 * Holds a loan application's detail. It has header fields such as amount, expense type, status and
 * submitter. It also has lists of attachments, cost lines, payment lines, cost shares, linked
 * forms and approval task records. Cost lines and payment lines use the nested LoanDetailDTOEntity
 * and LoanDetails types. Shares and linked forms reuse types nested in ReimbursementDetailEntity.
 * Several Java names differ from their keys, for example attachmentDtosList for attachmentDtos,
 * and only the annotation string decides which key is read.
 */
package com.melnono.oa.manage.entity.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class LoanDetailEntity implements Serializable {
    /**
     * amount : 100
     * attachmentDtos : [{"fileSize":"string","id":0,"ossFileName":"string","path":"string","suffix":"string"}]
     * budgetCompanyName : 华图
     * expenseTypeId : 1
     * expenseTypeName : 文化消费
     * id : 10
     * isCashier : 0
     * isReply : 0
     * loanDetailDTOList : [{"amount":2000,"controlSubjectAmount":2000,"controlSubjectId":"310","courseSubjectId":"310","courseSubjectsAmount":2000,"expenseTypeDetailId":2,"expenseTypeDetailName":"教育教学","expenseTypeId":1,"expenseTypeName":"文化消费"}]
     * loanDetails : [{"amount":4998.99,"bank":"招行","bankOpeningCity":"北京","paymentType":"支票","supplierId":1}]
     * loanDivideList : [{"companyCode":"red_sun","companyId":10011,"companyName":"华图红日","otherInfo":"{\"amount\":100,\"budgetCompanyName\":\"华图\"}","shareAmount":100,"shareRatio":"string"}]
     * loanNewOaDtoList : [{"id":0,"title":"2018绩效考核表"}]
     * number : string
     * processAndTask : string
     * reason : string
     * status : 10
     * statusDesc : 草稿
     * submittedBy : 489
     * taskId : 16611
     * taskInfoDtos : [{"approvedStatus":"100","dateCreated":"2017-06-07","idea":"同意","nextTaskName":"犹豫就会败北","taskName":"开始审批"}]
     * userInfo : {"pinyinName":"","staffId":489}
     */

    @SerializedName("amount")
    public double amount;
    @SerializedName("budgetCompanyName")
    public String budgetCompanyName;
    @SerializedName("expenseTypeId")
    public Long expenseTypeId;
    @SerializedName("expenseTypeName")
    public String expenseTypeName;
    /**
     * id, expenseTypeId, submittedBy and taskId are boxed Longs and stay null when absent. amount,
     * by contrast, is a primitive double that reads 0.0.
     */
    @SerializedName("id")
    public Long id;
    @SerializedName("isCashier")
    public Integer isCashier;//是否出纳
    @SerializedName("isReply")
    public Integer isReply;  //   是否回复
    @SerializedName("number")
    public String number;
    @SerializedName("processAndTask")
    public String processAndTask;
    @SerializedName("reason")
    public String reason;
    /**
     * status is an Integer code and statusDesc is its text; in the sample, code 10 pairs with the
     * draft description.
     */
    @SerializedName("status")
    public Integer status;
    @SerializedName("statusDesc")
    public String statusDesc;
    @SerializedName("submittedBy")
    public Long submittedBy;
    @SerializedName("taskId")
    public Long taskId;
    @SerializedName("userInfo")
    public UserInfo userInfo;
    @SerializedName("attachmentDtos")
    public List<AttachmentDtos> attachmentDtosList;
    @SerializedName("loanDetailDTOList")
    public List<LoanDetailDTOEntity> loanDetailDTOList;//费用明细
    @SerializedName("loanDetails")
    public List<LoanDetails> loanDetailsList;//支付详情
    /**
     * loanDivideList and loanNewOaDtoList reuse ExpenseShareForDetailEntity and ApplyIdListForOa
     * from ReimbursementDetailEntity. Changing those nested types therefore also changes how this
     * response parses.
     */
    @SerializedName("loanDivideList")
    public List<ReimbursementDetailEntity.ExpenseShareForDetailEntity> loanDivideList;
    @SerializedName("loanNewOaDtoList")
    public List<ReimbursementDetailEntity.ApplyIdListForOa> loanNewOaDtoList;
    @SerializedName("taskInfoDtos")
    public List<TaskInfoDtos> taskInfoDtosList;

    /**
     * LoanDetailDTOEntity maps one cost line. The sample also sends controlSubjectId and
     * courseSubjectId, which have no field here; Gson skips keys without a matching field.
     */
    public static class LoanDetailDTOEntity implements Serializable {

        /**
         * amount : 2000
         * controlSubjectAmount : 2000
         * controlSubjectId : 310
         * courseSubjectId : 310
         * courseSubjectsAmount : 2000
         * expenseTypeDetailId : 2
         * expenseTypeDetailName : 教育教学
         * expenseTypeId : 1
         * expenseTypeName : 文化消费
         */

        @SerializedName("amount")
        public double amount;
        /**
         * amount above is a primitive double that reads 0.0 when missing, while the two subject
         * amounts are boxed and read null.
         */
        @SerializedName("controlSubjectAmount")
        public Double controlSubjectAmount;
        @SerializedName("courseSubjectsAmount")
        public Double courseSubjectsAmount;
        @SerializedName("expenseTypeDetailId")
        public Long expenseTypeDetailId;
        @SerializedName("expenseTypeDetailName")
        public String expenseTypeDetailName;
        @SerializedName("expenseTypeId")
        public Long expenseTypeId;
        @SerializedName("expenseTypeName")
        public String expenseTypeName;

    }

    /**
     * LoanDetails maps one payment line. Several codes come with a text field beside them:
     * paymentType with paymentTypeDesc, payType with payTypeName, and citys with cityNames.
     */
    public static class LoanDetails implements Serializable {

        /**
         * amount : 4998.99
         * bank : 招行
         * bankOpeningCity : 北京
         * paymentType : 支票
         * supplierId : 1
         */

        @SerializedName("accountCode")
        public String accountCode;
        @SerializedName("accountName")
        public String accountName;
        @SerializedName("amount")
        public Double amount;
        @SerializedName("bank")
        public String bank;
        @SerializedName("bankName")
        public String bankName;
        @SerializedName("bankOpeningCity")
        public String bankOpeningCity;
        @SerializedName("paymentType")
        public Integer paymentType;
        @SerializedName("paymentTypeDesc")
        public String paymentTypeDesc;
        /**
         * supplierId is a primitive long here, so an absent supplier reads 0.
         * LoanApplyDetailNodeEntity keeps supplierId as a Long that reads null.
         */
        @SerializedName("supplierId")
        public long supplierId;
        @SerializedName("supplierName")
        public String supplierName;
        @SerializedName("citys")
        public Integer[] citys;// 城市编码
        @SerializedName("cityNames")
        public String cityNames;// 城市
        @SerializedName("payType")
        public Integer payType;
        @SerializedName("payTypeName")
        public String payTypeName;
        /**
         * companyAccountId is a Long paired with companyAccountName; neither appears in the
         * sample.
         */
        @SerializedName("companyAccountId")
        public Long companyAccountId;
        @SerializedName("companyAccountName")
        public String companyAccountName;

    }
}
