/*
 * Holds the filter choices for the approval lists and is Serializable so it can travel as an
 * Intent or Bundle extra. The handle status, flow status and approval type filters start at ALL.
 * The attendance and personnel filters stay null until set, so readers must allow null for those
 * two. A separate boolean records whether an operation has been marked, read through
 * hasOperatedId.
 */
package com.melnono.oa.ui.home.work.approvemsg;

import com.melnono.oa.ui.home.work.approvemsg.conditionenum.ApprovalTypeEnum;
import com.melnono.oa.ui.home.work.approvemsg.conditionenum.AttendanceStatusEnum;
import com.melnono.oa.ui.home.work.approvemsg.conditionenum.FlowStatusEnum;
import com.melnono.oa.ui.home.work.approvemsg.conditionenum.HandleStatusEnum;
import com.melnono.oa.ui.home.work.approvemsg.conditionenum.PositionnelStatusEnum;

import java.io.Serializable;

/**
 * Description: 审批里面所有的筛选的角标实体
 */
public class ApprovalConditionEntity implements Serializable {

    /**
     * Starts false and is changed only through setOperatedId.
     */
    private boolean mhasOperatedId = false;
    private HandleStatusEnum handleStatusEnum = HandleStatusEnum.ALL;
    private FlowStatusEnum flowStatusEnum = FlowStatusEnum.ALL;
    /**
     * Has no default, unlike the ALL-initialised filters, so getAttendanceStatusEnum returns null
     * until it is set.
     */
    private AttendanceStatusEnum attendanceStatusEnum;
    private ApprovalTypeEnum approvalTypeEnum = ApprovalTypeEnum.ALL;
    private PositionnelStatusEnum positionnelStatusEnum;

    public HandleStatusEnum getHandleStatusEnum() {
        return handleStatusEnum;
    }

    public void setHandleStatusEnum(HandleStatusEnum handleStatusEnum) {
        this.handleStatusEnum = handleStatusEnum;
    }

    public FlowStatusEnum getFlowStatusEnum() {
        return flowStatusEnum;
    }

    public void setFlowStatusEnum(FlowStatusEnum flowStatusEnum) {
        this.flowStatusEnum = flowStatusEnum;
    }

    public ApprovalTypeEnum getApprovalTypeEnum() {
        return approvalTypeEnum;
    }

    public void setApprovalTypeEnum(ApprovalTypeEnum approvalTypeEnum) {
        this.approvalTypeEnum = approvalTypeEnum;
    }

    public AttendanceStatusEnum getAttendanceStatusEnum() {
        return attendanceStatusEnum;
    }

    public void setAttendanceStatusEnum(AttendanceStatusEnum attendanceStatusEnum) {
        this.attendanceStatusEnum = attendanceStatusEnum;
    }

    public PositionnelStatusEnum getPositionnelStatusEnum() {
        return positionnelStatusEnum;
    }

    public void setPositionnelStatusEnum(PositionnelStatusEnum positionnelStatusEnum) {
        this.positionnelStatusEnum = positionnelStatusEnum;
    }

    public void setOperatedId(boolean mhasOperatedId) {
        this.mhasOperatedId = mhasOperatedId;
    }

    public boolean hasOperatedId() {
        return mhasOperatedId;
    }
}
