/*
 * Presenter for the over-expense screen; the activity creates it in initPresenter and passes
 * itself as the Activity. It defines nothing beyond its constructor.
 */
package com.melnono.oa.ui.home.work.reimbursement.urbantransport.overexpense;

import android.app.Activity;

import com.melnono.oa.manage.service.impl.urbantransport.expensedetail.UrbantranportExpenseDetailService;
import com.melnono.oa.ui.base.BasePresenter;

public class OverExpensePresenter extends BasePresenter<IOverExpenseContract.IOverExpenseView> implements IOverExpenseContract.IOverExpensePresenter {
    private UrbantranportExpenseDetailService urbantranportExpenseDetailService = new UrbantranportExpenseDetailService();
    public OverExpensePresenter(Activity activity) {
        super(activity);
    }

}
