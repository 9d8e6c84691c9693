/*
 * Holds one payment line of a loan application: amount, account and bank fields, supplier, pay and
 * payment type codes, and city codes. The last three fields have no @SerializedName, so under
 * default naming they bind to keys equal to their names.
 */
package com.melnono.oa.manage.entity.entity;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.ui.home.work.reimbursement.urbantransport.UrbanApplyPaymentType;

import java.io.Serializable;

public class LoanApplyDetailNodeEntity implements Serializable {
    @SerializedName("amount")
    public Double amount;

    @SerializedName("accountName")
    public String accountName;

    @SerializedName("accountCode")
    public String accountCode;

    @SerializedName("bank")
    public String bank;

    @SerializedName("bankName")
    public String bankName;

    @SerializedName("bankAbbr")
    public String bankAbbr;

    @SerializedName("supplierId")
    public Long supplierId;

    @SerializedName("payType")
    public Integer payType;

    @SerializedName("paymentType")
    public Integer paymentType;

    /**
     * citys is an array of boxed Integers, so a null entry in the JSON array stays null at its
     * position.
     */
    @SerializedName("citys")
    public Integer[] citys;// 城市编码

    public String supplierName;//供应商名字...

    public UrbanApplyPaymentType urbanApplyPaymentType;

    public String bankOpeningCity;

}
