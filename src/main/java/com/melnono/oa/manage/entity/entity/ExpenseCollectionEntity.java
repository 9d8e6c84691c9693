/*
 * Payee and bank-account data for a reimbursement's collection step: payment modes, bank and
 * branch, account, city codes, supplier id and the form amount.
 */
package com.melnono.oa.manage.entity.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ExpenseCollectionEntity implements Serializable {

    /**
     * Primitive int, as is paymentType, so a missing key reads as 0, which is neither of the
     * listed values.
     */
    @SerializedName("payType")
    public int payType;//对公（1）对私（2）

    @SerializedName("paymentType")
    public int paymentType; //线上支付（1）线下支付（2）

    @SerializedName("bank")
    public String bank;

    @SerializedName("bankOpeningCity")
    public String bankOpeningCity;

    @SerializedName("bankName")
    public String bankName;

    @SerializedName("accountCode")
    public String accountCode;

    @SerializedName("accountName")
    public String accountName;

    /**
     * Array of boxed city codes; it is null when the key is absent.
     */
    @SerializedName("citys")
    public Integer[] citys;

    @SerializedName("supplierId")
    public Long supplierId;//getBankList 表单需要 ,供应商的id 旅费ms_enterprise_bank_account中的 ms_enterprise_id

    @SerializedName("amount")
    public Double amount;//报销单金额





}
