/*
 * Holds one bonus-payment check for a year: the salary group, a count, the should-pay and real-pay
 * totals, a remark and one attachment name and URL.
 */
package com.melnono.oa.manage.entity.entity;

import com.google.gson.annotations.SerializedName;

//我的-奖金发放核对
public class AnnualBonusCheckEntity {

    @SerializedName("year")
    public Integer year;

    @SerializedName("salaryGroup")
    public SalaryGroupEntity salaryGroup;

    @SerializedName("number")
    public Integer number;

    /**
     * The totals are boxed Doubles, so a key missing from the JSON leaves null rather than 0.
     */
    @SerializedName("shouldPayTotal")
    public Double shouldPayTotal;

    @SerializedName("realPayTotal")
    public Double realPayTotal;

    @SerializedName("remark")
    public String remark;

    @SerializedName("attachName")
    public String attachName;

    @SerializedName("attachUrl")
    public String attachUrl;
}
