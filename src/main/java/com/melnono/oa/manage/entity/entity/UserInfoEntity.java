/*
 * Serializable Gson model of a user profile: contact details, leave and overtime balances, address
 * ids and a permission code. It is much like User, but its field names match the keys.
 */
package com.melnono.oa.manage.entity.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserInfoEntity implements Serializable {

    @SerializedName("email")
    public String email;// 公司邮箱
    @SerializedName("qwUserId")
    public String qwUserId;//企业微信用户id
    @SerializedName("qwName")
    public String qwName;//企业微信名字
    /**
     * Primitive long: a missing key reads 0.
     */
    @SerializedName("userId")
    public long userId;// 用户账户id
    @SerializedName("staffNo")
    public String staffNo;// 用工号
    /**
     * Boxed Integer: null when absent, 1 when the company email is filled.
     */
    @SerializedName("emailStatus")
    public Integer emailStatus; // 1:已填写公司邮箱
    @SerializedName("thisMonRestDays")
    public double thisMonRestDays;//剩余调休 / 0
    @SerializedName("workPlace")
    public String workPlace;//办公地点
    /**
     * Held as a String here, while StaffMoreDetailEntity maps birthday to a Long.
     */
    @SerializedName("birthday")
    public String birthday;//生日  10位时间戳---这个接口暂时不能修改
    /**
     * workDays is a double, as in User, so a fractional value such as 1.5 parses.
     */
    @SerializedName("workDays")
    public double workDays;//本年度剩余加班
    @SerializedName("avatar")
    public String avatar;//头像链接
    @SerializedName("sex")
    public String sex;//F(女)  M(男)
    @SerializedName("mobile")
    public String mobile ;// 用户电话
    @SerializedName("name")
    public String name;//用户名
    @SerializedName("buName")
    public String buName;//签约主体
    /**
     * Doubles, so fractional balances like 0.5 parse; missing keys read 0.0.
     */
    @SerializedName("annualOff")
    public double annualOff;//剩余年假

    /**
     * Boxed Long ids stay null when absent, unlike the primitive userId.
     */
    @SerializedName("cityId")
    public Long cityId  ;
    @SerializedName("cityName")
    public String cityName;
    @SerializedName("provinceId")
    public Long provinceId ;
    @SerializedName("provinceName")
    public String provinceName;
    @SerializedName("isUpdateAddress")
    public Integer isUpdateAddress;
    @SerializedName("districtId")
    public Long districtId ;
    @SerializedName("districtName")
    public String districtName;
    /**
     * A String code, so compare it with "1" or "4" as text.
     */
    @SerializedName("ifSpecial")
    public String ifSpecial;// 特殊权力 1 特殊 4 普通
    @SerializedName("personalSignature")
    public String personalSignature;


}
