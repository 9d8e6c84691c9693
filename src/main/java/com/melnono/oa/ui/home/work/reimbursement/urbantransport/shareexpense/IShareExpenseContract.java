/*
 * Groups empty view and presenter interfaces for sharing expenses; neither declares any method.
 */
package com.melnono.oa.ui.home.work.reimbursement.urbantransport.shareexpense;

public class IShareExpenseContract {

    interface IShareExpenseView {

    }

    interface IShareExpensePresenter {

    }
}
