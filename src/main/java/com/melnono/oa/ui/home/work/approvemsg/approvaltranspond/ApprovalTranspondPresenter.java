/*
 * Presenter for the forwarding screen, which only passes the activity to BasePresenter and adds no
 * behaviour of its own.
 */
package com.melnono.oa.ui.home.work.approvemsg.approvaltranspond;

import android.app.Activity;

import com.melnono.oa.ui.base.BasePresenter;

public class ApprovalTranspondPresenter extends BasePresenter<IApprovalTranspondContract.View> implements IApprovalTranspondContract.Presenter {
    public ApprovalTranspondPresenter(Activity activity) {
        super(activity);
    }
}
