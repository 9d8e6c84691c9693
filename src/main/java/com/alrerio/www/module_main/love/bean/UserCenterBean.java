/*
 * Holds the personal center reply parsed by Gson: basic user info, growth data and donation
 * totals. All four totals are strings, so they need parsing before any comparison or sum.
 */
package com.alrerio.www.module_main.love.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserCenterBean implements Serializable {

    @SerializedName("user_info")
    public UserInfoBean userInfo; // 用户基本信息
    @SerializedName("growth_value")
    public GrowthValueBean growthValue; // 成长值
    @SerializedName("total_donation_count")
    public String totalDonationCount; // 捐赠总笔数
    @SerializedName("total_money")
    public String totalMoney; // 捐赠总金额
    @SerializedName("total_count")
    public String totalCount; //参与项目个数
    @SerializedName("year_total_money")
    public String yearTotalMoney; // 本年度捐赠总额

    /**
     * id is an int, so a non-numeric id in the JSON makes Gson fail the whole parse.
     */
    public static class UserInfoBean implements Serializable {
        @SerializedName("avatar")
        public String avatar;
        @SerializedName("id")
        public int id;
        @SerializedName("name")
        public String name;
    }

    /**
     * percentage is the only numeric field in the growth data; level, bar, growth_value and
     * toplimit are strings that need parsing before numeric use.
     */
    public static class GrowthValueBean implements Serializable {
        @SerializedName("level")
        public String level;
        @SerializedName("bar")
        public String bar;
        @SerializedName("growth_value")
        public String growthValue;
        @SerializedName("toplimit")
        public String toplimit;
        @SerializedName("percentage")
        public int percentage;
    }
}
