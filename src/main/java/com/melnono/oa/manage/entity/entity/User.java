/*
 * Serializable Gson model of a user account. It holds ids, names, contacts, leave balances,
 * address, agreement flags and a token, plus one unmapped UI value.
 */
package com.melnono.oa.manage.entity.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class User implements Serializable {
    @SerializedName("qwUserId")
    public String qwUserId;//企业微信用户id
    /**
     * Primitive long: an absent key gives 0.
     */
    @SerializedName("userId")
    public long userId;//用户id
    @SerializedName("staffNo")
    public String staffNo;//员工工号
    /**
     * Key name fills userName, while key userName fills userNameSpelling; the keys and field names
     * are crossed.
     */
    @SerializedName("name")
    public String userName;
    @SerializedName("userName")
    public String userNameSpelling;
    @SerializedName("avatar")
    public String userAvatar;
    @SerializedName("mobile")
    public String userMobile;//手机号
    /**
     * Balances are doubles, so fractional values such as 0.5 parse.
     */
    @SerializedName("annualOff")
    public double userAnnualOff;//可请年假数，包括陪产假
    @SerializedName("thisMonRestDays")
    public double userThisMonRestDaysr;//本月可用调休
    @SerializedName("workDays")
    public double userWorkDays;//可用加班
    @SerializedName("buName")
    public String buName;//业务线
    @SerializedName("workPlace")
    public String workPlace;//所在城市地址
    @SerializedName("email")
    public String email;//邮箱
    @SerializedName("personalSignature")
    public String personalSignature;
    @SerializedName("monitor_token")
    public String monitor_token;
    @SerializedName("monitor_permission")
    public int monitor_permission;
    @SerializedName("qwName")
    public String qwName;
    /**
     * Location ids are boxed Long and can be null, unlike the primitive userId.
     */
    @SerializedName("cityId")
    public Long cityId  ;
    @SerializedName("cityName")
    public String cityName;
    @SerializedName("provinceId")
    public Long provinceId ;
    @SerializedName("provinceName")
    public String provinceName;
    @SerializedName("sex")
    public String sex ;
    @SerializedName("birthday")
    public String birthday ;
    @SerializedName("isUpdateAddress")
    public Integer isUpdateAddress;
    @SerializedName("districtId")
    public Long districtId ;
    @SerializedName("districtName")
    public String districtName;
    @SerializedName("commitmentLetterUrlFir")
    public String commitmentLetterUrlFir; //劳动合同一期一次审阅 1.已阅，2未阅 为空（新创建的论坛用户） 1,2 不同灰色
    /**
     * Primitive int, so a missing key reads 0, which the note maps to not forced.
     */
    @SerializedName("isJumpAgreement")
    public int isJumpAgreement; //劳动合同一期一次审阅 1.强制提示 0.不强制  2.已勾选协议
    @SerializedName("token")
    public String token;//token
    /**
     * A String code, so compare it with "1" or "4" as text, not as integers.
     */
    @SerializedName("ifSpecial")
    public String ifSpecial;// 特殊权力 1 特殊 4 普通
    @SerializedName("emailStatus")
    public Integer emailStatus; // 1:已填写公司邮箱

    public int webViewHeight = 0;//论坛webview长

}
