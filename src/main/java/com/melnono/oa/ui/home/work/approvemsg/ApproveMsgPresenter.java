/*
 * Presenter for the approval message screen; it only passes the activity to BasePresenter and adds
 * no behaviour of its own.
 */
package com.melnono.oa.ui.home.work.approvemsg;

import android.app.Activity;

import com.melnono.oa.ui.base.BasePresenter;

public class ApproveMsgPresenter extends BasePresenter <IApproveMsgContract.IApproveMsgView>
        implements IApproveMsgContract.IApproveMsgPresenter{

    public ApproveMsgPresenter(Activity activity) {
        super(activity);
    }
}
