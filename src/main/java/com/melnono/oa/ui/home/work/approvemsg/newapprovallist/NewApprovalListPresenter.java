/*
 * Presenter for the approval list view contract; it only passes the activity to BasePresenter, and
 * the activity's initPresenter returns null instead of creating one.
 */
package com.melnono.oa.ui.home.work.approvemsg.newapprovallist;

import android.app.Activity;

import com.melnono.oa.ui.base.BasePresenter;

public class NewApprovalListPresenter extends BasePresenter<NewApprovalListContracts.View> implements NewApprovalListContracts.Presenter{

    public NewApprovalListPresenter(Activity activity) {
        super(activity);
    }
}
