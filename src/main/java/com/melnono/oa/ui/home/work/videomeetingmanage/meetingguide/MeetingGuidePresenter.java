/*
 * Presenter for the guide screen that only hands its activity to BasePresenter.
 * MeetingGuideActivity's initPresenter returns null rather than building one.
 */
package com.melnono.oa.ui.home.work.videomeetingmanage.meetingguide;

import android.app.Activity;

import com.melnono.oa.ui.base.BasePresenter;

public class MeetingGuidePresenter extends BasePresenter<IMeetingGuideContract.IMeetingGuideView> implements IMeetingGuideContract.IMeetingGuidePresenter {
    public MeetingGuidePresenter(Activity activity) {
        super(activity);
    }
}
