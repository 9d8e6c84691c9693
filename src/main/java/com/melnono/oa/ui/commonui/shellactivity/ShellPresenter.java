/*
 * Presenter for the shell screen that adds nothing beyond passing the activity to BasePresenter's
 * constructor.
 */
package com.melnono.oa.ui.commonui.shellactivity;

import android.app.Activity;

import com.melnono.oa.ui.base.BasePresenter;

public class ShellPresenter extends BasePresenter<IShellContract.View> implements IShellContract.Presenter {


    public ShellPresenter(Activity mActivity) {
        super(mActivity);
    }
}
