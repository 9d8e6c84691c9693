/*
 * Holds the bill type and bill status filters for the list. The presenter compares them by
 * identity to decide whether to reset paging, and copies them as its saved filter.
 */
package com.melnono.oa.ui.home.work.reimbursement.reimbursementlist;

public class ReimbursementListRequestEntity {
    private BillTypeEnum billTypeEnum;
    private BillStatusEnum billStatusEnum;

    public BillTypeEnum getBillTypeEnum() {
        return billTypeEnum;
    }

    public void setBillTypeEnum(BillTypeEnum billTypeEnum) {
        this.billTypeEnum = billTypeEnum;
    }

    public BillStatusEnum getBillStatusEnum() {
        return billStatusEnum;
    }

    public void setBillStatusEnum(BillStatusEnum billStatusEnum) {
        this.billStatusEnum = billStatusEnum;
    }
}
