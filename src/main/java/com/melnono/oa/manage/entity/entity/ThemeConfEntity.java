/*
 * Serializable Gson model of a home-screen theme. It holds image and colour strings for many
 * screen parts and card lists for full-screen, pop-up and video cards. Several further fields have
 * no @SerializedName and carry defaults.
 */
package com.melnono.oa.manage.entity.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ThemeConfEntity implements Serializable {

    @SerializedName("backageForAndroid")
    public String backageForAndroid;//android 首页背景 非全屏
    @SerializedName("backageForLongPic")
    public String backageForLongPic;//android 首页背景全屏
    @SerializedName("backageColorForAndroid")
    public String backageColorForAndroid;//安卓底色
    @SerializedName("userBackdrop")
    public String userBackdrop;//android 个人背景
    @SerializedName("attendanceInfoBar")
    public String attendanceInfoBar;//android 标题打卡详情条
    @SerializedName("friendsIcon")
    public String friendsIcon;//android 首页朋友icon
    @SerializedName("bigAvatarIcon")
    public String bigAvatarIcon;//android个人号
    @SerializedName("avatarIcon")
    public String avatarIcon;//android底部icon
    @SerializedName("orgIcon")
    public String orgIcon;//android组织
    @SerializedName("backageMyInfo")
    public String backageMyInfo;//android我的边框
    @SerializedName("approveAgentBar")
    public String approveAgentBar;//审批记录
    @SerializedName("approveRemarkBar")
    public String approveRemarkBar;//审批备注记录
    @SerializedName("salaryEntryBar")
    public String salaryEntryBar;//工资查询入口
    /**
     * The only bar entry mapped to an object; the surrounding bar entries are plain strings.
     */
    @SerializedName("attendanceBarLeft")
    public AttendanceBarLeftEntity attendanceBarLeft;//考勤详情左icon
    @SerializedName("attendanceBarRight")
    public String attendanceBarRight;//考勤详情右icon
    @SerializedName("settingsBar")
    public String settingsBar;//设置
    @SerializedName("fullScreen")
    public List<HomeCardEntity> fullScreen;//全屏数组
    @SerializedName("popCard")
    public List<HomeCardEntity> popCard;//弹框数组
    /**
     * Primitive int, so a missing key reads 0.
     */
    @SerializedName("isVertical")
    public int isVertical;//0 => 横版， 1 => 竖版
    @SerializedName("type")
    public String type;
    @SerializedName("themeType")
    public String themeType;
    @SerializedName("fullScreenType")
    public String fullScreenType;
    @SerializedName("themeColor")
    public String themeColor;
    @SerializedName("cover")
    public String cover;
    @SerializedName("contactsBook")
    public ContactsBook contactsBook;
    /**
     * Reuses HomeCardEntity, the same element type as fullScreen and popCard.
     */
    @SerializedName("video")
    public List<HomeCardEntity> video;//免疫初级弹框
    @SerializedName("videoType")
    public String videoType;//免疫初级弹框背景
    @SerializedName("oaAnnualDto")
    public HomeBottmTabEntity.OaAnnualDto oaAnnualDto;//我的年假
    public HomeBottmTabEntity.ClockInRightAppli clockInRightAppli;

    public Integer signView;// 1=>显示微信打卡，其他=>不显示或时间不在范围内
    /**
     * The implicit no-argument constructor lets Gson run these initializers, so each field keeps
     * its default when its key is absent from the JSON.
     */
    public boolean isHaveAd=false;
    public int status=0;//0 => 未开启  1 => 已开启
    public long beginTime=0;//活动开始时间
    public long endTime=0;//活动开始结束时间
    /**
     * Starts as an empty string rather than null, so string calls on it need no null check until
     * something assigns null.
     */
    public String totalJsonStr="";//总的json文本

    public static class ContactsBook implements Serializable{
        @SerializedName("home")
        public String home;//首页通讯录
        @SerializedName("my")
        public String my;//我的通讯录
    }

}
