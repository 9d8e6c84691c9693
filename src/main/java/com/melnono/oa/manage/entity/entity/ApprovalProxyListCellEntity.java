/*
 * One row of the delegation list: an id, the delegation period, the approval type, the delegate as
 * an AgentInfoEntity, and a status object.
 */
package com.melnono.oa.manage.entity.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

//审批-委托--委托列表数据实体
public class ApprovalProxyListCellEntity implements Serializable{

    // approveType;             委托类型
    // beginTime;               委托流程开始时间
    // endTime;                 委托流程结束时间
    @SerializedName("id")
    public Long id;
    /**
     * beginTime and endTime are boxed Longs, so a missing bound stays null instead of reading as
     * 0.
     */
    @SerializedName("beginTime")
    public Long beginTime;
    @SerializedName("endTime")
    public Long endTime;
    @SerializedName("approveType")
    public ConstantIdEntity approveType;

    //被委托人实体信息;
    @SerializedName("agentInfo")
    public AgentInfoEntity agentInfo;

    //状态
    @SerializedName("status")
    public StatusEntity status;

}
