/*
 * Serializable Gson model of one approval-flow task: its key, status text, user, avatar,
 * attachments, end time, comment and current approver.
 */
package com.melnono.oa.manage.entity.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 任务信息 实体类
 */
public class TaskInfoDtos implements Serializable {

    @SerializedName("taskKey")
    public String taskKey;//任务 key
    @SerializedName("taskStatusDesc")
    public String taskStatusDesc;//任务状态描述
    @SerializedName("userId")
    public Long userId;//签约主体id
    @SerializedName("avatar")
    public String avatar;//头像
    /**
     * Key files maps to attachmentList, which is a single String, not a list.
     */
    @SerializedName("files")
    public String attachmentList;//附件
    /**
     * Boxed, so null when absent.
     */
    @SerializedName("taskEndTime")
    public Long taskEndTime;//任务结束时间
    @SerializedName("comment")
    public String comment;//评价信息
    @SerializedName("lastKey")
    public String lastKey;//流程最后的key
    @SerializedName("currentName")
    public String currentName;//当前审批人名称
}
