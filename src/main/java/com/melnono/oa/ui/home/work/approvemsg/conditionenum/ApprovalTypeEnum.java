/*
 * Lists approval categories, each holding a display label given to its constructor.
 */
package com.melnono.oa.ui.home.work.approvemsg.conditionenum;

public enum ApprovalTypeEnum {
    ALL("全部"),
    ATTENDANCE("考勤"),
    MANAGER("行政管理"),
    REIMBURSEMENT("报销");

    private String  msg;

    ApprovalTypeEnum(String msg ){
        this.msg = msg;
    }
}
