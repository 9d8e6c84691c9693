/*
 * Summarises one salary group's payroll for a month as read by Gson, with the group, a count, the
 * month label, two salary totals and a remark.
 */
package com.melnono.oa.manage.entity.entity;

import com.google.gson.annotations.SerializedName;

public class MonthSalayCheckEntity {

    @SerializedName("salaryGroupId")
    public long salaryGroupId;
    @SerializedName("salaryGroupName")
    public String salaryGroupName;
    @SerializedName("number")
    public long number;
    @SerializedName("month")
    public String month;
    @SerializedName("trueSalaryTotal")
    public long trueSalaryTotal;
    @SerializedName("shouldPayTotal")
    public long shouldPayTotal;
    @SerializedName("remark")
    public String remark;
    @SerializedName("payrollStatId")
    public long payrollStatId;
}
