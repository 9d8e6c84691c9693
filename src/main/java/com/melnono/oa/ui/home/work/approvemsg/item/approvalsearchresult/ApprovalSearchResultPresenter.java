/*
 * Presenter for the search result screen. It adds nothing to BasePresenter and only passes the
 * activity to the base constructor.
 */
package com.melnono.oa.ui.home.work.approvemsg.item.approvalsearchresult;

import android.app.Activity;

import com.melnono.oa.ui.base.BasePresenter;

public class ApprovalSearchResultPresenter extends BasePresenter<IApprovalSearchResultContract.IApprovalSearchResultView> implements IApprovalSearchResultContract.IApprovalSearchResultPresenter {

    public ApprovalSearchResultPresenter(Activity activity) {
        super(activity);
    }

}
