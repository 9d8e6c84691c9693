/*
 * One node of an approval flow. It records the node's name, role, status and comment, its start
 * and end times in both raw and text form, and the staff assigned to it.
 */
package com.melnono.oa.manage.entity.entity.newoa.approvalflow;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ApproveNodes implements Serializable{



    /**
     * comment : 理由
     * endTime : 结束时间
     * endTimeStr : 结束时间文本
     * name : 节点名称
     * roleName : 角色名
     * startTime : 开始时间
     * startTimeStr : 开始时间文本
     * taskStatus : 0,
     * taskStatusStr : 节点状态描述
     */

    @SerializedName("comment")
    public String comment;
    @SerializedName("defKey")
    public String defKey;
    /**
     * A missing endTime stays null because the field is a boxed Long.
     */
    @SerializedName("endTime")
    public Long endTime;
    @SerializedName("endTimeStr")
    public String endTimeStr;
    @SerializedName("name")
    public String name;
    @SerializedName("roleName")
    public String roleName;
    @SerializedName("startTime")
    public Long startTime;
    @SerializedName("startTimeStr")
    public String startTimeStr;
    /**
     * A primitive int, so a missing taskStatus reads as 0, the same as the sample status 0.
     */
    @SerializedName("taskStatus")
    public int taskStatus;
    @SerializedName("taskStatusStr")
    public String taskStatusStr;
    @SerializedName("staffList")
    public List<Staff> staffList;
}
