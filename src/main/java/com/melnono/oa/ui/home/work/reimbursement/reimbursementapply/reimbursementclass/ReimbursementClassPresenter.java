/*
 * Only forwards the activity to BasePresenter; the contract it implements declares no methods, so
 * it adds no behaviour of its own.
 */
package com.melnono.oa.ui.home.work.reimbursement.reimbursementapply.reimbursementclass;

import android.app.Activity;

import com.melnono.oa.ui.base.BasePresenter;

public class ReimbursementClassPresenter extends BasePresenter<IReimbursementClassContract.IReimbursementClassView> implements IReimbursementClassContract.IReimbursementClassPresenter {
    public ReimbursementClassPresenter(Activity activity) {
        super(activity);
    }
}
