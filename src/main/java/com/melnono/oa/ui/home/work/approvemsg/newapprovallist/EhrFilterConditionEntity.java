/*
 * Holds one set of HR filter choices for the approval lists: approval type, transmit type,
 * transmit status, handling status and flow status. Handling and flow status start as ALL and the
 * other three fields start as null. isSame decides whether two such sets count as the same filter.
 */
package com.melnono.oa.ui.home.work.approvemsg.newapprovallist;

import com.melnono.oa.ui.home.work.approvemsg.conditionenum.FlowStatusEnum;
import com.melnono.oa.ui.home.work.approvemsg.conditionenum.HandleStatusEnum;
import com.melnono.oa.ui.home.work.approvemsg.conditionenum.TransmitStatusEnum;

import java.io.Serializable;

public class EhrFilterConditionEntity  implements Serializable {
    private EhrApprovalTypeEnum ehrApprovalTypeEnum;
    private TransmitApprovalTypeEnum transmitApprovalTypeEnum;
    private TransmitStatusEnum transmitStatusEnum;
    /**
     * Starts as ALL rather than null, so a new instance compares equal on this field to another
     * untouched instance.
     */
    private HandleStatusEnum handleStatusEnumForNeedMeApploval = HandleStatusEnum.ALL;
    private FlowStatusEnum flowStatusEnum = FlowStatusEnum.ALL;



    public TransmitApprovalTypeEnum getTransmitApprovalTypeEnum() {
        return transmitApprovalTypeEnum;
    }

    public void setTransmitApprovalTypeEnum(TransmitApprovalTypeEnum transmitApprovalTypeEnum) {
        this.transmitApprovalTypeEnum = transmitApprovalTypeEnum;
    }

    public TransmitStatusEnum getTransmitStatusEnum() {
        return transmitStatusEnum;
    }

    public void setTransmitStatusEnum(TransmitStatusEnum transmitStatusEnum) {
        this.transmitStatusEnum = transmitStatusEnum;
    }

    public HandleStatusEnum getHandleStatusEnumForNeedMeApploval() {
        return handleStatusEnumForNeedMeApploval;
    }

    public void setHandleStatusEnumForNeedMeApploval(HandleStatusEnum handleStatusEnumForNeedMeApploval) {
        this.handleStatusEnumForNeedMeApploval = handleStatusEnumForNeedMeApploval;
    }

    public FlowStatusEnum getFlowStatusEnum() {
        return flowStatusEnum;
    }

    public void setFlowStatusEnum(FlowStatusEnum flowStatusEnum) {
        this.flowStatusEnum = flowStatusEnum;
    }

    public EhrApprovalTypeEnum getEhrApprovalTypeEnum() {
        return ehrApprovalTypeEnum;
    }

    public void setEhrApprovalTypeEnum(EhrApprovalTypeEnum ehrApprovalTypeEnum) {
        this.ehrApprovalTypeEnum = ehrApprovalTypeEnum;
    }


    /**
     * Compares only flow status, handling status and HR approval type by ==, which works for enum
     * constants, and ignores both transmit fields. Two null approval types count as equal. If
     * either argument is null, the NullPointerException is caught and the method returns false.
     */
    public static boolean isSame(EhrFilterConditionEntity oldData, EhrFilterConditionEntity newData) {
        try {
            if (oldData.getFlowStatusEnum() == newData.getFlowStatusEnum() &&
                    oldData.getHandleStatusEnumForNeedMeApploval() == newData.getHandleStatusEnumForNeedMeApploval() &&
                    oldData.getEhrApprovalTypeEnum() == newData.getEhrApprovalTypeEnum())  {
                return true;
            }
        } catch (Exception ex) {

        }
        return false;
    }
}
