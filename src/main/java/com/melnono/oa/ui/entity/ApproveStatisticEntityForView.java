package com.melnono.oa.ui.entity;

/**
 * 审批各分类的数量
 */
public class ApproveStatisticEntityForView {
    //我发起的
    public int allApplyBeginFromMe;
    //我已审批的
    public int hadApplyByMe;
    //待我审批的
    public int waitApplyByMe;
    //待我审批和我已审批的
    public int waitApplyByMeAndHadApplyByMe;
    //抄送我的
    public int notifyToMe;
    //代理审批的
    public int hadByAgent;
    //我发起的处理中数量
    public int applyBeginFromMeProcessing;
    //待我审批的处理中数量
    public int needApplyByMeProcessing;
    //代理我的数量
    public int agentMeCount;
    //转发数量
    public int transmitCount;
}
