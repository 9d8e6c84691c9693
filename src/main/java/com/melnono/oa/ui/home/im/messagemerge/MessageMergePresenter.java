/*
 * Presenter for the message merge screen with no behavior of its own beyond passing the activity
 * to BasePresenter.
 */
package com.melnono.oa.ui.home.im.messagemerge;

import android.app.Activity;

import com.melnono.oa.ui.base.BasePresenter;

public class MessageMergePresenter extends BasePresenter<IMessageMergeContract.View> implements IMessageMergeContract.Presenter {
    public MessageMergePresenter(Activity activity){
        super(activity);
    }
}
