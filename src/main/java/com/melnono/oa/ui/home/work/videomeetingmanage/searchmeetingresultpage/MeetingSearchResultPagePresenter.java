/*
 * Presenter for the meeting search result screen; it only passes the activity to BasePresenter and
 * adds no behaviour of its own.
 */
package com.melnono.oa.ui.home.work.videomeetingmanage.searchmeetingresultpage;

import android.app.Activity;

import com.melnono.oa.ui.base.BasePresenter;

public class MeetingSearchResultPagePresenter extends BasePresenter<IMeetingSearchResultPageContract.IMeetingSearchResultPageView> implements IMeetingSearchResultPageContract.IMeetingSearchResultPagePresenter {


    public MeetingSearchResultPagePresenter(Activity activity) {
        super(activity);
    }
}
