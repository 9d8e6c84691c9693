/*
 * Carries one approval's id and its new status as a value pair. The id is fixed at construction,
 * while the status can still be changed through the setter.
 */
package com.melnono.oa.ui.home.work.approvemsg;

/**
 * 审批状态变化的消息：哪条申请（approvalId）变成了什么状态（approvalStatus），随 EventBus 发给列表刷新对应条目
 */
public class ApprovalEventBusEntity {
    private long approvalId;
    private int approvalStatus;

    public ApprovalEventBusEntity(long approvalId, int approvalStatus) {
        this.approvalId = approvalId;
        this.approvalStatus = approvalStatus;
    }

    public long getApprovalId() {
        return approvalId;
    }

    public int getApprovalStatus() {
        return approvalStatus;
    }

    public void setApprovalStatus(int approvalStatus) {
        this.approvalStatus = approvalStatus;
    }
}
