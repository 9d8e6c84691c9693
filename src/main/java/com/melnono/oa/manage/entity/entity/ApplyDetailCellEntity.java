/*
 * Models the detail of one approval application as Gson reads it from JSON: the application's own
 * fields, its status, the people copied on it, forwarding data and an ordered list of approval
 * nodes. Each node is an ApproveNodeEntity, and its fowordData can hold further nodes, so the node
 * data forms a tree rather than a flat list. Fields without @SerializedName, such as orderId, are
 * still matched by Gson's default naming to a key with the same name.
 */
package com.melnono.oa.manage.entity.entity;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.entity.newoa.approvalflow.Staff;

import java.io.Serializable;
import java.util.List;

//审批管理-单个申请记录详情数据实体
public class ApplyDetailCellEntity implements Serializable {

    // approveTypeId;    审批类型id
    // content;          申请主要内容
    // title;            申请标题
    // effectTime        生效时间(转岗类型审批专用)
    @SerializedName("id")
    public long id;
    /**
     * id, approveTypeId and effectTime are primitive longs, so an absent key reads as 0, not null;
     * check for 0 before treating effectTime as a real time.
     */
    @SerializedName("approveTypeId")
    public long approveTypeId;
    @SerializedName("content")
    public String content;
    @SerializedName("title")
    public String title;
    @SerializedName("effectTime")
    public long effectTime;
    /**
     * Boxed Integer, so it stays null when the JSON has no forwardCount; unbox it only after a
     * null check.
     */
    @SerializedName("forwardCount")
    public Integer forwardCount;

    //申请负责人拔插转发信息实体列表（代往审审批专用）
    @SerializedName("operated")
    public OperatePersonalEntity operatePersonalEntity;

    //抄送人员名单
    @SerializedName("copies")
    public List<CopieStaffEntity> copieStaffEntities;

    //审批状态（64-撤回中、128-已撤回、384-撤回拒绝） ；
    //ConstantEntity  value：表示审批状态（0-通过，64-审批中，128-撤回，384-撤回拒绝，1024-拒绝，2048-置无效，权限控制审批人点击审批71068）    desc：描述
    @SerializedName("statusEnum")
    public ConstantEntity statusEnum;

    //审批节点信息（多节点场景一般会在数组中出现,普通申请一般只需要获取第一个node）
    @SerializedName("approveNodes")
    public List<ApproveNodeEntity> approveNodesList;

    //订单id
    public String orderId;

    /**
     * One approval step. Its staff, role and principal fields reuse ConstantIdEntity as id-name
     * pairs. The staffs field has no annotation, so Gson maps it only from a key named staffs;
     * otherwise it stays null until code sets it. fowordData holds child nodes of this same type
     * to any depth, and any level may be null. The primitive fields roleScope, createTime and
     * isLeader read as 0 when their keys are absent, while approverId is a Long and stays null.
     */
    public static class ApproveNodeEntity implements Serializable {
        //ConstantEntity  value：节点状态-仅取前端需要点展示的 0通过，1拒绝，64审批中，置无效2048,desc：描述,(状态为:(撤回128)|(置无效2048)|(已撤回71100)|(转岗已无效71029)时，头像后的时间不展示，状态下展示身份信息)
        @SerializedName("statusEnum")
        public ConstantEntity statusEnum;
        //ConstantIdEntity   id: 下一节点审批人ID  name:下一节点审批人姓名
        @SerializedName("staff")
        public ConstantIdEntity staff;
        //审批头像
        @SerializedName("avatar")
        public String avatar;
        //ConstantIdEntity   id: 节点角色ID  name:节点角色姓名
        @SerializedName("role")
        public ConstantIdEntity role;
        //ConstantIdEntity   id: 当前节点委托主体ID  name:当前节点委托主体姓名
        @SerializedName("principal")
        public ConstantIdEntity principal;

        //审批节点对应审批人角色范围信息（取到值时下面的staff传0）
        @SerializedName("roleScope")
        public int roleScope;
        //审批节点时间（节点查看身份）
        @SerializedName("createTime")
        public long createTime;
        //审批节点备注（查看的身份信息）
        @SerializedName("remark")
        public String remark;

        //跳转到审批人组件需要的参数
        public List<Staff> staffs;

        //公司组织机构权限判定(出差审批使用)
        @SerializedName("isLeader")
        public int isLeader;            //0-无权限，1-有权限

        //审批拔插信息
        @SerializedName("fowordData")
        public List<ApproveNodeEntity> fowordData;
        //approverId;      审批节点id
        @SerializedName("approverId")
        public Long approverId;
    }

    //抄送人员信息
    public static class CopieStaffEntity implements Serializable {
        //ConstantIdEntity   id: 抄送人ID  name:抄送人姓名
        @SerializedName("staff")
        public ConstantIdEntity staff;
        //审批头像
        @SerializedName("avatar")
        public String avatar;
        //抄送时间
        @SerializedName("createTime")
        public long createTime;
    }
}
