/*
 * Lists the approval types that can be forwarded, each with a display label and a numeric code.
 * isExistCode checks whether a given code belongs to this set.
 */
package com.melnono.oa.ui.home.work.approvemsg.newapprovallist;

import java.io.Serializable;

/**
 * 审批类型转发条件
 */
public enum TransmitApprovalTypeEnum implements Serializable {
    /**
    转发给申请 code类型
     */
    ENTRY("入职",1),
    /**
     * The codes are not contiguous: 2 and 8 have no constant, so isExistCode returns false for
     * them.
     */
    JOIN("转正",3),
    STAFF_MODIFY("人事调整",4),
    QUIT("离职",5),
    RECONTRACT("合同续签",6),
    WORK_TARGET("试用期工作目标",7),


    BUSSINESSTRIP("出差",9),
    VACATION("请假",10),
    LEAVE("外出",11),
    OVERTIME("加班",12),
    DEFERREDATTENDANCE("考勤修复",13),

    ;
    private String msg;
    private int code;

    TransmitApprovalTypeEnum(String msg, int code) {
        this.msg = msg;
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Enum constants are shared across the whole process, so changing a label here changes it for
     * every user of that constant.
     */
    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    /**
     * Changing a code also changes what isExistCode accepts. For example, setting VACATION to 14
     * makes isExistCode(10) return false.
     */
    public void setCode(int code) {
        this.code = code;
    }
    /**
     *判断code是否属于转发审批类型
     */
    public static boolean isExistCode(int code){
        // Scans all constants in declaration order and stops at the first matching code. For
        // example, 10 returns true (VACATION) and 8 returns false.
        TransmitApprovalTypeEnum[] transmitApprovalTypeEnums=TransmitApprovalTypeEnum.values();
        boolean isExistCode=false;
        for(TransmitApprovalTypeEnum transmitApprovalTypeEnum:transmitApprovalTypeEnums) {
            if (transmitApprovalTypeEnum.getCode() == code) {
                isExistCode=true;
                break;
            }
        }
        return isExistCode;
    }

}
