/*
 * Models one delegation record in a second list format: the user's id, name and code, the
 * workflow's id, key and name, the status and canAgent flags, and the create and update times.
 * Every numeric field is boxed, so any key missing from the JSON leaves null.
 */
package com.melnono.oa.manage.entity.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ApprovalProxyListCellEntityForNewEhr implements Serializable {
    //用户名字
    @SerializedName("userName")
    public String userName;
    //用户工号
    @SerializedName("userCode")
    public String userCode;
    //工作流id
    @SerializedName("workflowId")
    public Long workflowId;
    //工作流key
    @SerializedName("workflowKey")
    public String workflowKey;
    //工作流名字
    @SerializedName("workflowName")
    public String workflowName;
    //状态(0-删除，1-可用)
    @SerializedName("status")
    public Long status;
    //创建时间
    @SerializedName("createTime")
    public Long createTime;
    //修改时间
    @SerializedName("updateTime")
    public Long updateTime;
    //委托 id
    @SerializedName("id")
    public Long id;
    //(0-不允许委托，1-允许委托)
    @SerializedName("canAgent")
    public Integer canAgent;
    //用户id
    @SerializedName("userId")
    public Long userId;
    /**
     * No meaning is given for workflowPid; like workflowId, it is a Long mapped from the key of
     * the same name.
     */
    @SerializedName("workflowPid")
    public Long workflowPid;
}
