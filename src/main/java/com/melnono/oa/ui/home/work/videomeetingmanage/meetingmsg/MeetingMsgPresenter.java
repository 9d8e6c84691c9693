/*
 * Presenter for the meeting message view; it only passes the activity on to BasePresenter.
 */
package com.melnono.oa.ui.home.work.videomeetingmanage.meetingmsg;

import android.app.Activity;

import com.melnono.oa.ui.base.BasePresenter;

public class MeetingMsgPresenter extends BasePresenter<IMeetingMsgContract.IMeetingMsgView> {

    public MeetingMsgPresenter(Activity activity) {
        super(activity);
    }
}
