/*
 * Lists bill statuses, each with a display name, a numeric code and a hex colour string. Codes do
 * not follow declaration order; for example, REJECTED is 2 but is declared after RECALLED, which
 * is 8. Statuses share one of three colour values.
 */
package com.melnono.oa.ui.home.work.reimbursement.reimbursementlist;

import java.io.Serializable;

/**
 * 单据状态
 */
public enum BillStatusEnum implements Serializable {
    ALL("全部", 0,"#4A88FB"),
    APPROVALING("审批中", 1,"#4A88FB"),
    APPROVALED("待审核",3,"#4A88FB"),
    WAITPAY("待付款", 4,"#4A88FB"),
    TOBE_VERIFICATION("待核销", 5,"#4A88FB"),
    WAIT_HANDLE("等待银行处理",10,"#4A88FB"),
    BANK_DENY("银行拒绝", 11,"#4A88FB"),
    RECALLED("已撤回", 8,"#F16164"),
    REJECTED("已驳回",2,"#F16164"),
    PAID("已支付", 7,"#46AE6E"),
    HAD_VERIFICATION("已核销", 6,"#46AE6E"),
    PASSED("已通过", 9,"#46AE6E");


    /**
     * The status code, separate from the ordinal, so lookups should compare getCode() values.
     */
    private int code;
    private String name;
    private String  color;

    BillStatusEnum(String name, int code, String color) {
        this.code = code;
        this.name = name;
        this.color = color;
    }

    public int getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getColor() {
        return color;
    }
}
