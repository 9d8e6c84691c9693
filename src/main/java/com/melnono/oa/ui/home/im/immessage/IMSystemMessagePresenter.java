/*
 * Passes the activity to BasePresenter and adds nothing to the empty contract. The fragment's
 * initPresenter does not create one.
 */
package com.melnono.oa.ui.home.im.immessage;

import android.app.Activity;

import com.melnono.oa.ui.base.BasePresenter;

public class IMSystemMessagePresenter extends BasePresenter<IMSystemMessageContract.View> implements IMSystemMessageContract.Presenter {
    public IMSystemMessagePresenter(Activity activity) {
        super(activity);
    }
}
