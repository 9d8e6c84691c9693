/*
 * Groups the empty View and Presenter interfaces that ExpenseExcessDetailPresenter is typed
 * against.
 */
package com.melnono.oa.ui.home.work.reimbursement.details.reimbursementdetail.expenseexcess;

/**
 * 报销业务单详情 - 费用超标信息
 */
public class IExpenseExcessDetailContract {
    interface View {

    }

    interface Presenter {

    }
}
