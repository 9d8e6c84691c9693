/*
 * Presenter for the playback screen; it only passes the activity to BasePresenter's constructor.
 */
package com.melnono.oa.ui.home.work.videomeetingmanage.playback;

import android.app.Activity;

import com.melnono.oa.ui.base.BasePresenter;

public class BackPlayPresenter extends BasePresenter<IBackPlayContract.IBackPlayView> implements IBackPlayContract.IBackPlayPresenter {
    public BackPlayPresenter(Activity activity) {
        super(activity);
    }
}
