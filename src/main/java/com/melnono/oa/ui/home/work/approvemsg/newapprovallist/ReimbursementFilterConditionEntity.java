/*
 * Holds one reimbursement filter selection: the handle status for approvals, plus a bill status
 * and a fee type that both start at ALL. It implements Serializable, as the condition objects
 * passed in fragment arguments do. isSame decides whether two selections count as equal.
 */
package com.melnono.oa.ui.home.work.approvemsg.newapprovallist;

import com.melnono.oa.ui.home.work.approvemsg.conditionenum.HandleStatusEnum;
import com.melnono.oa.ui.home.work.reimbursement.reimbursementlist.BillStatusEnum;
import com.melnono.oa.ui.home.work.reimbursement.reimbursementlist.BillTypeEnum;

import java.io.Serializable;

public class ReimbursementFilterConditionEntity implements Serializable {
    /**
     * 我的审批
     */
    private HandleStatusEnum handleStatusEnumForNeedMeApploval;
    /**
     * 票据类型
     */
    private BillStatusEnum billStatusEnum=BillStatusEnum.ALL;
    /**
     * 费用类型
     */
    private BillTypeEnum billTypeEnum=BillTypeEnum.ALL;


    public HandleStatusEnum getHandleStatusEnumForNeedMeApploval() {
        return handleStatusEnumForNeedMeApploval;
    }

    public void setHandleStatusEnumForNeedMeApploval(HandleStatusEnum handleStatusEnumForNeedMeApploval) {
        this.handleStatusEnumForNeedMeApploval = handleStatusEnumForNeedMeApploval;
    }

    public BillStatusEnum getBillStatusEnum() {
        return billStatusEnum;
    }

    public void setBillStatusEnum(BillStatusEnum billStatusEnum) {
        this.billStatusEnum = billStatusEnum;
    }

    public BillTypeEnum getBillTypeEnum() {
        return billTypeEnum;
    }

    public void setBillTypeEnum(BillTypeEnum billTypeEnum) {
        this.billTypeEnum = billTypeEnum;
    }

    /**
     * 判断筛选条件是否一样
     * @param o1
     * @param o2
     * @return
     */
    public static boolean isSame(ReimbursementFilterConditionEntity o1,ReimbursementFilterConditionEntity o2){
        // Compares only bill type and bill status by enum identity, and ignores the handle status.
        // Two entities that differ only in handle status therefore count as the same. If either
        // argument is null, the NullPointerException is caught and false is returned, so
        // isSame(null, null) is also false.
        try {
            if(o1.getBillTypeEnum()==o2.getBillTypeEnum() && o1.getBillStatusEnum()==o2.getBillStatusEnum()){
                return true;
            }else{
                return false;
            }
        }catch (Exception e){
            return false;
        }
    }
}
