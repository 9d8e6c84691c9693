/*
 * Holds the payee account data for a reimbursement: account code and name, a boxed supplier id,
 * and both bank and bankName strings as read by Gson.
 */
package com.melnono.oa.manage.entity.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ReimbursementApplyUserDataEntity implements Serializable{

    @SerializedName("accountCode")
    public String accountCode;
    @SerializedName("supplierId")
    public Long supplierId;
    @SerializedName("bank")
    public String bank;
    @SerializedName("accountName")
    public String accountName;
    @SerializedName("bankName")
    public String bankName;
}
