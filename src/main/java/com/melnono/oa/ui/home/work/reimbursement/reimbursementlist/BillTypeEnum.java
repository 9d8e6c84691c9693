/*
 * Maps bill types to numeric codes that do not follow declaration order, and five types use
 * negative codes, so match on getCode() rather than ordinal.
 */
package com.melnono.oa.ui.home.work.reimbursement.reimbursementlist;

import java.io.Serializable;

/**
 * 单据类型
 */
public enum BillTypeEnum implements Serializable{
    ALL(0),
    REIMBURSEMENT(1),
    BORROW(2),
    REFUND(3),
    STAFF_TRAVEL(5),
    CITY_TRAFFIC(6),
    DELAY_REIMBURSEMENT(4),
    REQUEST_FUNDS(-1),
    SETTLEMENT(-2),
    SUPPLIER(-3),
    DELAY_PAYMENT(-4),
    YEAR_REIMBURSEMENT(-6);


    private int code;

    BillTypeEnum(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
