/*
 * Presenter for the meeting details screen; it adds nothing to BasePresenter beyond passing on the
 * hosting activity.
 */
package com.melnono.oa.ui.home.news.meetinginfo;

import android.app.Activity;

import com.melnono.oa.ui.base.BasePresenter;

public class MeetingDetailInfoPresenter extends BasePresenter<IMeetingDetailInfoContract.IMeetingInfoView> implements IMeetingDetailInfoContract.IMeetingInfoPresenter{
    public MeetingDetailInfoPresenter(Activity activity) {
        super(activity);
    }
}
