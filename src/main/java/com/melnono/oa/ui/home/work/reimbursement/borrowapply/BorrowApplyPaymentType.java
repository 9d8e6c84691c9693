/*
 * Defines the payment methods a borrow application can choose from. Each carries its Chinese
 * display label, and getTypeIndex turns a method into an integer code.
 */
package com.melnono.oa.ui.home.work.reimbursement.borrowapply;

public enum BorrowApplyPaymentType {

    /*
     * 现金
     */
    CRASH("现金"),
    /*
     * 转账
     */
    TRANSFER("转账"),
    /*
     * 其他应付款-往来单位
     */
    CURRENT_UNIT("其他应付款-往来单位"),
    /*
     * 其他应付款-押金
     */
    DEPOSIT("其他应付款-押金"),
    /*
     * 其他应付款-代扣个税
     */
    WITHHOLDING_TAX("其他应付款-代扣个税");

    /**
     * Holds the display label given to each constant; getMsg reads it.
     */
    private String msg;

    BorrowApplyPaymentType(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Returns codes 1, 2, 4, 5 and 6 for the constants in declaration order, so 3 is never
     * returned; null or any other value gives 0.
     */
    public static int getTypeIndex(BorrowApplyPaymentType type) {
        if (type == BorrowApplyPaymentType.CRASH) {
            return 1;
        } else if (type == BorrowApplyPaymentType.TRANSFER) {
            return 2;
        } else if (type == BorrowApplyPaymentType.CURRENT_UNIT) {
            return 4;
        } else if (type == BorrowApplyPaymentType.DEPOSIT) {
            return 5;
        } else if (type == BorrowApplyPaymentType.WITHHOLDING_TAX) {
            return 6;
        }else {
            return 0;
        }
    }
}
