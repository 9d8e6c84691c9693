/*
 * Models one row of an approval application list as Gson reads it. A common block holds the
 * originator, title, content, type name, times and status objects. Later blocks add forwarding
 * data and the principal. Those fields simply keep their defaults when a row's JSON lacks them.
 * Unlike the detail entity, this class is not Serializable.
 */
package com.melnono.oa.manage.entity.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

//审批管理-申请记录单条数据实体
public class ApplyListCellEntity {

    // originator;      申请人
    // title;           申请标题
    // content;         申请内容
    //  name;           审批类型所显示名字

    //辞职申请实体专用  deadline

    @SerializedName("id")
    public long id;
    /**
     * The originator is an id-name pair, and its id is a primitive long, so it reads as 0 when
     * omitted.
     */
    @SerializedName("originator")
    public ConstantIdEntity originator;
    @SerializedName("content")
    public String content;
    @SerializedName("title")
    public String title;
    @SerializedName("name")
    public String name;
    /**
     * deadline, effectTime and createTime are primitive longs, so rows that lack them carry 0;
     * check for 0 before formatting any of them as a date.
     */
    @SerializedName("deadline")
    public long deadline;
    @SerializedName("effectTime")
    public long effectTime;

    // 员工类型;
    @SerializedName("staffTypeEnum")
    public ConstantEntity staffTypeEnum;
    // 审批状态;
    //ConstantEntity  value：表示审批状态（0-通过，64-审批中，128-撤回，384-撤回拒绝，1024-拒绝，2048-置无效，权限控制审批人点击审批71068)
    @SerializedName("statusEnum")
    public ConstantEntity statusEnum;
    // 审批流程生效状态
    //ConstantEntity  value：审批生效状态（1-审批中，2-被拒绝，3-被撤回，4-审批通过）
    @SerializedName("effectStatusEnum")
    public ConstantEntity effectStatusEnum;
    // 转岗申请时间;
    @SerializedName("createTime")
    public long createTime;

    //审批类型;
    @SerializedName("approveType")
    public ConstantIdEntity approveType;

    //审批人ids;
    @SerializedName("approveStaffIds")
    public List<Long> approveStaffIds;
    //复职有正常审批和变更记录，0：不是正常审批流程的复职
    @SerializedName("isNormalApply")
    public Integer isNormalApply;
    //	0-全部 ，1-线上已读 ，2-线上未读
    @SerializedName("readed")
    public Integer readed;


    /***************我的代办单条数据实体添加信息***************/

    // 转发信息;
    @SerializedName("forwardId")
    public long forwardId;
    /**
     * forwardId is a primitive long that defaults to 0, but forwardType is a String that stays
     * null when absent.
     */
    @SerializedName("forwardType")
    public String forwardType;
    /**
     * The forwarder is an id-name pair and is null when the JSON has no forwarder key.
     */
    @SerializedName("forwarder")
    public ConstantIdEntity forwarder;

    //0-全部 ，1-待提交 ，2-待审核
    @SerializedName("viewStatusEnum")
    public ConstantEntity viewStatusEnum;

    //申请负责人拔插转发信息实体列表（代往审审批专用）
    @SerializedName("operated")
    public OperatePersonalEntity operatePersonalEntity;

    //是否已读,0-未读，1-已读
    @SerializedName("dealed")
    public Integer dealed;


    /***************我的未审批单条数据实体添加信息***************/
    // 委托人信息;
    @SerializedName("principle")
    public ProxyEntity principle;

}
