/*
 * Presenter for the confirmation screen. It adds nothing to BasePresenter and only passes the host
 * activity to its constructor.
 */
package com.melnono.oa.ui.commonui.applysuccess;

import android.app.Activity;

import com.melnono.oa.ui.base.BasePresenter;

public class ApplySuccessPresenter extends BasePresenter<IApplySuccessContacts.IApplySuccessView> implements IApplySuccessContacts.IApplySuccessPresenter{

    public ApplySuccessPresenter(Activity activity) {
        super(activity);
    }
}
