/*
 * Presenter for the message display contract; it adds nothing to BasePresenter beyond passing the
 * activity to its constructor.
 */
package com.melnono.oa.ui.home.im.messagedisplay;

import android.app.Activity;

import com.melnono.oa.ui.base.BasePresenter;

public class MessageDisplayPresenter extends BasePresenter<IMessageDisplayContract.View> implements IMessageDisplayContract.Presenter {
    public MessageDisplayPresenter(Activity mContext) {
        super(mContext);
    }

}
