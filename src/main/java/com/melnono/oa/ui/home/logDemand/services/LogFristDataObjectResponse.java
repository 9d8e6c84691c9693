/*
 * Gson-keyed model for one log record, also used as a whole response that nests records of its own
 * type through the data and weeklies fields. It carries the record's content and times, user,
 * leader, replier and agent identity, and comments. It also holds the weekly plan lists, typed by
 * LogFristApply's nested classes. Several fields hold the same idea under different JSON keys, so
 * readers must check which key the server filled.
 */
package com.melnono.oa.ui.home.logDemand.services;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseResponse;

import java.util.List;

public class LogFristDataObjectResponse extends BaseResponse {

    //<editor-fold desc="日志信息">
    /**
     * 日志ID
     */
    @SerializedName("id")
    public Long id;
    /**
     * Same type as the outer object, so a wrapper response and its nested record share one class;
     * which level holds the values depends on what the server sends.
     */
    @SerializedName("data")
    public LogFristDataObjectResponse data;
    /**
     * 日志标签
     */
    @SerializedName("type")
    public String type;
    /**
     * 本周领导回复内容
     */
    @SerializedName("content")
    public String content;
    /**
     * 修改时间
     */
    @SerializedName("updateTime")
    public String updateTime;
    /**
     * 创建时间
     */
    @SerializedName("createTime")
    public String createTime;
    /**
     * 回复人
     */
    @SerializedName("replyName")
    public String replyName;
    /**
     * 回复人头像
     */
    @SerializedName("replyImage")
    public String replyImage;
    /**
     * 回复人员工号
     */
    @SerializedName("replyCode")
    public String replyCode;
    //</editor-fold>
    //<editor-fold desc="个人信息">
    /**
     * 用户姓名
     */
    @SerializedName("userName")
    public String userName;
    /**
     * 员工号
     */
    @SerializedName("userCode")
    public String userCode;
    /**
     * 用户头像地址
     */
    @SerializedName("userImage")
    public String userImage;
    /**
     * 员工号
     */
    @SerializedName("staffNo")
    public String staffNo;
    /**
     * One of several avatar keys here (userImage, userImag, avatar); each maps on its own, so only
     * the key present in the JSON is filled.
     */
    @SerializedName("avatar")
    public String avatar;
    //<editor-fold desc="领导信息">
    /**
     * 领导姓名
     */
    @SerializedName("leaderName")
    public String leaderName;
    /**
     * 领导员工号
     */
    @SerializedName("leaderCode")
    public String leaderCode;
    /**
     * 领导头像地址
     */
    @SerializedName("leaderImag")
    public String leaderImag;
    /**
     * 用户头像地址
     */
    @SerializedName("userImag")
    public String userImag;
    @SerializedName("leaderId")
    public String leaderId;
    /**
     * 领导头像地址
     */
    @SerializedName("leaderImage")
    public String leaderImage;
    /**
     * 未读消息
     */
    @SerializedName("unReadCount")
    public Integer unReadCount;
    /**
     * 评论
     */
    @SerializedName("weeklyComments")
    public List<LogFristApply.CommentData> weeklyComments;


    /**
     * Another nested record of this same type, read from the key weeklies.
     */
    @SerializedName("weeklies")
    public LogFristDataObjectResponse weeklies;
    /**
     * 状态
     */
    @SerializedName("status")
    public String status;


    /**
     * The weekly fields and plan lists use the same keys as LogFristApply, so they can be copied
     * across without conversion.
     */
    @SerializedName("weeklyMonth")
    public String weeklyMonth;
    /**
     * 周周报日期
     */
    @SerializedName("weeklyTime")
    public String weeklyTime;
    @SerializedName("weeklyBegin")
    public String weeklyBegin;
    @SerializedName("weeklyEnd")
    public String weeklyEnd;
    @SerializedName("weeklyPlanListDb")
    public List<LogFristApply.PlanData> weeklyPlanListDb;
    @SerializedName("weeklyReports")
    public List<LogFristApply.WeeklyReport> weeklyReports;
    @SerializedName("weeklyPlanList")
    public List<LogFristApply.PlanData> weeklyPlanList;
    @SerializedName("weeklyPlanListNo")
    public List<LogFristApply.PlanData> weeklyPlanListNo;


    /**
     * chineseName and chinseName are distinct JSON keys; Gson fills only the one present, so code
     * reading the name should check both.
     */
    @SerializedName("chineseName")
    public String chineseName;

    @SerializedName("chinseName")
    public String chinseName;

    //<editor-fold desc="代理人信息">
    /**
     * 代办数目
     */
    @SerializedName("agentCount")
    public Integer agentCount;
    /**
     * 代办信息
     */
    @SerializedName("agentName")
    public String agentName;
    /**
     * 代办code信息
     */
    @SerializedName("agentCode")
    public String agentCode;
    @SerializedName("agentId")
    public String agentId;
    /**
     * 代办人头像信息
     */
    @SerializedName("agentImage")
    public String agentImage;

    /**
     * The contact and department fields use the same keys as the user section of LogFristApply.
     */
    @SerializedName("email")
    public String email;
    @SerializedName("deptName")
    public String deptName;
    @SerializedName("deptCode")
    public String deptCode;

    @SerializedName("deptDetailName")
    public String deptDetailName;
    @SerializedName("deptDetailCode")
    public String deptDetailCode;

    @SerializedName("phone")
    public String phone;
    @SerializedName("postName")
    public String postName;
    @SerializedName("postId")
    public String postId;

    /**
     * Neither annotated nor transient, so Gson maps it by its field name; it starts true when the
     * object is built through its constructor.
     */
    public boolean showXiaShu = true;
    //</editor-fold>
}
