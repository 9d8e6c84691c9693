/*
 * Presenter for the reimbursement type menu; it only hands the activity to BasePresenter and adds
 * nothing of its own.
 */
package com.melnono.oa.ui.home.work.reimbursement.reimbursementtype;

import android.app.Activity;

import com.melnono.oa.ui.base.BasePresenter;

public class ReimbursementTypePresenter  extends BasePresenter<IReimbursementContract.IReimbursementView> implements IReimbursementContract.IReimbursementPresenter {

    public ReimbursementTypePresenter(Activity context){
        super(context);
    }

}
