/*
 * Presenter for the contact search screen; it only passes the activity to BasePresenter's
 * constructor.
 */
package com.melnono.oa.ui.home.im.imselectfriend.imsearchfriend;

import android.app.Activity;

import com.melnono.oa.ui.base.BasePresenter;

public class IMSearchContactPresenter extends BasePresenter<IMSearchContactContract.View> implements IMSearchContactContract.Presenter {

    public IMSearchContactPresenter(Activity context) {
        super(context);
    }
}
