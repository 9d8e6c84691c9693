/*
 * Presenter for the mail detail screen with no logic of its own; it only hands the Activity to
 * BasePresenter.
 */
package com.melnono.oa.ui.home.work.videomeetingmanage.emaildetail;

import android.app.Activity;

import com.melnono.oa.ui.base.BasePresenter;

public class EmailDetailPresenter extends BasePresenter<IEmailDetailContract.IEmailDetailView> {
    public EmailDetailPresenter(Activity mContext) {
        super(mContext);
    }
}
