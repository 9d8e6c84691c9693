/*
 * Loan application body serialized with Gson, carrying an expense type, an amount, a reason,
 * detail rows, attachments, an edit type, an id and a list of per-detail amounts. Two fields exist
 * only on the Java side and never reach the JSON.
 */
package com.melnono.oa.manage.entity.request;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseRequest;
import com.melnono.oa.manage.entity.entity.LoanApplyDetailNodeEntity;
import com.melnono.oa.manage.entity.entity.ReimbursementAttachmentPicEntity;

import java.io.Serializable;
import java.util.List;

public class LoanApplyRequest extends BaseRequest {

    /**
     * transient keeps attachmentList and expectAmount out of Gson output and out of Java
     * serialization; without it, this attachmentList and the field mapped to the attachmentList
     * key would share one JSON name and Gson would reject the class.
     */
    public transient List<String> attachmentList;
    public  transient  Double expectAmount;


    @SerializedName("expenseTypeId")
    public Long expenseTypeId;

    @SerializedName("expenseTypeName")
    public String expenseTypeName;


    /**
     * The Java name loanAmount is written under the JSON key amount.
     */
    @SerializedName("amount")
    public  Double  loanAmount;

    @SerializedName("loanDetailDtos")
    public List<LoanApplyDetailNodeEntity> loanApplyDetailNodeEntityList;

    @SerializedName("reason")
    public  String reason;

    @SerializedName("attachmentList")
    public List<ReimbursementAttachmentPicEntity> reimbursementAttachmentPicEntityList;

    /**
     * Starts at 0 and, because it is an int, is always sent.
     */
    @SerializedName("receiptEditType")
    public  int receiptEditType = 0;

    @SerializedName("id")
    public Long id;

    @SerializedName("detailList")
    public List<LoanTypeDetailEntity> detailList;

    /**
     * Implements Serializable, and its fields are all Long, String or Double, so instances can go
     * through Java serialization.
     */
    public static class LoanTypeDetailEntity implements Serializable {

        @SerializedName("expenseTypeDetailId")
        public Long  expenseTypeDetailId;


        @SerializedName("expenseTypeId")
        public Long expenseTypeId;

        @SerializedName("expenseDetailTypeDesc")
        public String expenseDetailTypeDesc;

        @SerializedName("amount")
        public Double amount;

    }
}
