/*
 * Presenter typed to the contract's View interface; it only passes the activity to BasePresenter
 * and adds no logic of its own.
 */
package com.melnono.oa.ui.home.work.reimbursement.details.reimbursementdetail.expenseexcess;

import android.app.Activity;

import com.melnono.oa.ui.base.BasePresenter;

public class ExpenseExcessDetailPresenter extends BasePresenter<IExpenseExcessDetailContract.View> implements IExpenseExcessDetailContract.Presenter {




    public ExpenseExcessDetailPresenter(Activity activity) {
        super(activity);
    }


}
