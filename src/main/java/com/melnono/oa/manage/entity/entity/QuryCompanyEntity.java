/*
 * Describes a company: id, full and short names, budget unit, a linked EHR company id, and bank
 * name and account name; boxed ids stay null when absent.
 */
package com.melnono.oa.manage.entity.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class QuryCompanyEntity implements Serializable {

    @SerializedName("id")
    public Long id;
    @SerializedName("fullName")
    public String fullName;
    @SerializedName("shortName")
    public String shortName;
    @SerializedName("budgetUnitName")
    public String budgetUnitName;
    @SerializedName("ehrCompanyId")
    public Long ehrCompanyId;
    @SerializedName("bankName")
    public String bankName;
    @SerializedName("bankAccountName")
    public String bankAccountName;
}
