/*
 * Gson-keyed request model for weekly log calls, whose main constructor pre-fills the current
 * user's identity, department and post. That constructor reads a JSON user-detail string from
 * shared preferences and parses it into a UserInfoDto. It combines the result with the user held
 * by BeanManager; the second constructor leaves every field empty. The nested PlanData,
 * WeeklyReport and CommentData types are reused by LogFristDataObjectResponse, so changing their
 * keys changes how both requests and responses map. The remaining fields are query and content
 * slots that callers fill before sending.
 */
package com.melnono.oa.ui.home.logDemand.services;

import android.content.Context;

import com.baijiahulian.common.cache.sp.SharePreferenceUtil;
import com.google.gson.annotations.SerializedName;
import com.melnono.oa.HTOAApplication;
import com.melnono.oa.manage.bean.BeanManager;
import com.melnono.oa.manage.entity.entity.PageDto;
import com.melnono.oa.manage.entity.entity.User;
import com.melnono.oa.manage.entity.entity.newoa.UserInfoDto;
import com.melnono.oa.ui.utils.StringUtils;
import com.wb.baselib.prase.GsonUtils;

import java.io.Serializable;
import java.util.List;

public class LogFristApply implements Serializable {

    /**
     * Fills fields in stages: name, code and avatar come from BeanManager's user, the department
     * fields need stored detail info, and post, phone and email also need a non-null position. The
     * context argument is not read.
     */
    public LogFristApply(Context context) {
        // Preferences are opened through the application context, not through the context passed
        // in.
        SharePreferenceUtil spUtil = new SharePreferenceUtil(HTOAApplication.getContext());
        //存放在SP持久化文件中的值 还原成实体类对象
        String userInfo = spUtil.getStringValue("userDetailInfo", "");
        //部门信息类
        UserInfoDto userBean = null;
        // An empty or missing stored string leaves userBean null, which ends the constructor right
        // after the three BeanManager fields are set.
        if (StringUtils.isHaveStringValue(userInfo)) {
            userBean = GsonUtils.newInstance().parseJson(userInfo, UserInfoDto.class);
        }

        // These three fields are set before the stored-info check, so they are filled even when no
        // detail info is saved; userCode takes the staff number.
        User dutyBean = BeanManager.getInstance().getUserInfo();

        userName = dutyBean.userName;
        userCode = dutyBean.staffNo;
        userImag = dutyBean.userAvatar;
        // With no stored detail info, the department, post, phone and email fields stay null.
        if (userBean == null) {
            return;
        }

        deptCode = userBean.firstDeptId;
        deptName = userBean.firstDeptName;
        deptDetailCode = userBean.secondNodeId;
        deptDetailName = userBean.secondNodeName;
        // Without a position the constructor returns here, so phone and email also stay null even
        // though they are not read from the position.
        if (userBean.position == null) {
            return;
        }
        postId = userBean.position.id;
        postName = userBean.position.name;
        phone = userBean.mobile;
        email = userBean.workEmail;
    }

    /**
     * 不填充当前用户信息
     */
    public LogFristApply(Context context, boolean noSetData) {
    }

    /**
     * 周周报计划专用设置
     */
    public static class PlanData implements Serializable {
        /**
         * 计划内容ID
         */
        @SerializedName("orderNumber")
        public String orderNumber;
        /**
         * 计划内容
         */
        @SerializedName("content")
        public String content;
        /**
         * 0 计划内 1 计划外
         */
        @SerializedName("type")
        public String type;
    }

    /**
     * 日志类型
     */
    public static class WeeklyReport implements Serializable {
        /**
         * 日志类型ID
         */
        @SerializedName("reportId")
        public String reportId;
        /**
         * 日志类型名称
         */
        @SerializedName("reportName")
        public String reportName;
        /**
         * 日志类型头像
         */
        @SerializedName("reportPhoto")
        public String reportPhoto;
        @SerializedName("userId")
        public String userId;
        @SerializedName("reportCode")
        public String reportCode;
        /**
         * 日志类型电话号码
         */
        @SerializedName("reportPhone")
        public String reportPhone;
        /**
         * 是否可以删除
         */
        public Boolean canDelete = true;
        /**
         * 日志类型值
         */
        public int type = -1;
    }

    /**
     * 评论回复展示数据
     */
    public static class CommentReplyData {
        /**
         * Unlike the sibling nested types, this one has no SerializedName keys and does not
         * implement Serializable, so Gson would map it by its plain field names.
         */
        public String replyContent;
        public String replyUserName;
        public String replyTime;
        public String userName;
        public String userAvatar;
    }

    /**
     * 讨论（受理）评论专用设置
     */
    public static class CommentData implements Serializable {
        @SerializedName("status")
        public String status;
        @SerializedName("userName")
        public String userName;
        @SerializedName("content")
        public String content;
        @SerializedName("createTime")
        public String createTime;
        @SerializedName("replyImg")
        public String replyImg;
        /**
         * Replies use the same type, so a comment tree can nest to any depth; the JSON key
         * weeklyReplies maps here.
         */
        @SerializedName("weeklyReplies")
        public List<CommentData> commentReplyData;
        @SerializedName("userImg")
        public String userImg;
        @SerializedName("replyCode")
        public String replyCode;
        @SerializedName("weeklyId")
        public String weeklyId;
        @SerializedName("postId")
        public String postId;
        @SerializedName("commentId")
        public String commentId;
        @SerializedName("updateTime")
        public String updateTime;
        @SerializedName("userCode")
        public String userCode;
        @SerializedName("replyId")
        public String replyId;
        @SerializedName("userId")
        public String userId;
        @SerializedName("id")
        public String id;
        @SerializedName("replyName")
        public String replyName;
    }

    //<editor-fold desc="日志信息">
    /**
     * 日志标签
     */
    @SerializedName("type")
    public String type;
    /**
     * 任务类型
     */
    @SerializedName("typeNew")
    public String typeNew;
    /**
     * Paging settings object, the same type LogFristDataArrayResponse carries back.
     */
    @SerializedName("pageDto")
    public PageDto pageDto;
    @SerializedName("id")
    public Long id;
    /**
     * 通知对象
     */
    @SerializedName("mentionId")
    public List<String> mentionId;
    /**
     * 本周领导回复内容
     */
    @SerializedName("content")
    public String content;

    /**
     * Boxed Long, so an unset weekly id stays null rather than 0.
     */
    @SerializedName("weeklyId")
    public Long weeklyId;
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
    /**
     * Each of the three PlanData lists maps under its own key, and LogFristDataObjectResponse
     * declares the same keys and types, so lists from a response fit straight into a request.
     */
    @SerializedName("weeklyPlanListDb")
    public List<PlanData> weeklyPlanListDb;
    @SerializedName("weeklyReports")
    public List<WeeklyReport> weeklyReports;
    @SerializedName("weeklyPlanList")
    public List<PlanData> weeklyPlanList;
    @SerializedName("weeklyPlanListNo")
    public List<PlanData> weeklyPlanListNo;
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
    @SerializedName("userImag")
    public String userImag;
    /**
     * 部门编号
     */
    @SerializedName("deptCode")
    public String deptCode;
    /**
     * 部门
     */
    @SerializedName("deptName")
    public String deptName;
    /**
     * 细分部门ID
     */
    @SerializedName("deptDetailCode")
    public String deptDetailCode;
    /**
     * 细分部门名称
     */
    @SerializedName("deptDetailName")
    public String deptDetailName;
    /**
     * 岗位ID
     */
    @SerializedName("postId")
    public String postId;
    /**
     * 岗位名称
     */
    @SerializedName("postName")
    public String postName;
    /**
     * 电话
     */
    @SerializedName("phone")
    public String phone;
    /**
     * 邮箱
     */
    @SerializedName("email")
    public String email;
    //</editor-fold>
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
    //</editor-fold>
    //<editor-fold desc="查询条件">
    /**
     * String	关键字查询（根据姓名和单位不是根据ID）
     */
    @SerializedName("query")
    public String query;
    /**
     * 领导ID
     */
    @SerializedName("replyCode")
    public String replyCode;
    /**
     * Query time bounds, sent as strings in whatever format the caller builds.
     */
    @SerializedName("beginTime")
    public String beginTime;
    @SerializedName("endTime")
    public String endTime;
    //</editor-fold>
    //<editor-fold desc="公用属性">
    /**
     * 周周报状态
     */
    @SerializedName("status")
    public String status;
    /**
     * 员工员工号
     */
    @SerializedName("staffNo")
    public String staffNo;
    /**
     * 用户头像地址
     */
    @SerializedName("userImg")
    public String userImg;
    @SerializedName("userId")
    public String userId;
    //</editor-fold>

    /**
     * 评论id
     */
    @SerializedName("commentId")
    public String commentId;
}
