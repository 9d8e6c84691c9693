/*
 * Turns the reply's data array into DataEntity rows. Each row describes one repayment item with
 * its units, receipt type, expense type, amounts and budget units.
 */
package com.melnono.oa.manage.entity.response;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseResponse;

import java.io.Serializable;
import java.util.List;

/**
 * 月度还款详情
 */
public class RefundDetailsResponse extends BaseResponse {


    @SerializedName("data")
    public List<DataEntity> data;

    public static class DataEntity implements Serializable {

        @SerializedName("id")
        public long id;
        @SerializedName("businessUnitName")
        public String businessUnitName;
        /**
         * The JSON key is spelled bussinessName and must stay that way to match the reply.
         */
        @SerializedName("bussinessName")
        public String bussinessName;
        @SerializedName("receiptTypeId")
        public long receiptTypeId;
        @SerializedName("receiptTypeName")
        public String receiptTypeName;
        @SerializedName("receiptTypeDetailId")
        public long receiptTypeDetailId;
        @SerializedName("receiptTypeDetailName")
        public String receiptTypeDetailName;
        @SerializedName("expenseTypeName")
        public String expenseTypeName;
        @SerializedName("expenseTypeDetailName")
        public String expenseTypeDetailName;
        @SerializedName("loanAmount")
        public double loanAmount;//还款总金额
        @SerializedName("loanBalance")
        public double loanBalance;//余额
        /**
         * Gson creates each row through the no-argument constructor, so this starts at -1 and
         * keeps that value when the key is absent. A reply value of 0 replaces it with 0.
         */
        @SerializedName("paymentAmount")
        public double paymentAmount = -1;// -1未扣款、已扣款

        /**
         * Budget unit ids here are Strings, unlike the long id and receipt type ids above.
         */
        @SerializedName("firstLevelBudgetUnitId")
        public String firstLevelBudgetUnitId;
        @SerializedName("firstLevelBudgetUnitName")
        public String firstLevelBudgetUnitName;

        @SerializedName("secondLevelBudgetUnitId")
        public String secondLevelBudgetUnitId;
        @SerializedName("secondLevelBudgetUnitName")
        public String secondLevelBudgetUnitName;

        @SerializedName("businessUnitId")
        public String businessUnitId;

        /**
         * This field has no annotation, so Gson matches it to a key named position and otherwise
         * leaves it at 0.
         */
        public int position;
    }
}
