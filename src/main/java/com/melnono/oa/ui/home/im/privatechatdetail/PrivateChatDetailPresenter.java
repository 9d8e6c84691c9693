/*
 * Presenter for the private chat detail screen; it adds nothing beyond passing the activity to
 * BasePresenter.
 */
package com.melnono.oa.ui.home.im.privatechatdetail;

import android.app.Activity;

import com.melnono.oa.ui.base.BasePresenter;

public class PrivateChatDetailPresenter extends BasePresenter<IPrivateChatDetailContract.View> implements IPrivateChatDetailContract.Presenter {
    public PrivateChatDetailPresenter(Activity activity) {
        super(activity);
    }
}
