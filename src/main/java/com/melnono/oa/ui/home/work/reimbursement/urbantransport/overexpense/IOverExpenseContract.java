/*
 * Holds empty view and presenter interfaces that type the over-expense screen.
 */
package com.melnono.oa.ui.home.work.reimbursement.urbantransport.overexpense;

public class IOverExpenseContract {

    interface IOverExpenseView {


    }

    interface IOverExpensePresenter{
    }
}
