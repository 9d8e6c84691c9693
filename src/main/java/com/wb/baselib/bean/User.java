/*
 * Gson-mapped Serializable user profile, where @SerializedName ties each JSON key to a field whose
 * name often differs, such as "userName" into userNameSpelling and "name" into userName. It
 * carries login and monitoring tokens, plus leave and work-day figures as doubles so fractional
 * days fit.
 */
package com.wb.baselib.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class User implements Serializable {
    @SerializedName("email")
    public String email;
    @SerializedName("monitor_permission")
    public int monitor_permission;
    @SerializedName("token")
    public String token;
    @SerializedName("monitor_token")
    public String monitor_token;
    @SerializedName("avatar")
    public String userAvatar;
    @SerializedName("staffNo")
    public String staffNo;
    /**
     * Integer rather than int, so a missing emailStatus stays null instead of becoming 0.
     */
    @SerializedName("emailStatus")
    public Integer emailStatus;
    @SerializedName("userName")
    public String userNameSpelling;
    @SerializedName("userId")
    public long userId;
    @SerializedName("mobile")
    public String userMobile;
    @SerializedName("annualOff")
    public double userAnnualOff;
    @SerializedName("name")
    public String userName;
    @SerializedName("thisMonRestDays")
    public double userThisMonRestDaysr;
    @SerializedName("workDays")
    public double userWorkDays;

}
