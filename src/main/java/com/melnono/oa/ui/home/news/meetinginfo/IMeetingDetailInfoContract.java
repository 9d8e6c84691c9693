/*
 * Pairs empty view and presenter interfaces for the meeting details screen.
 */
package com.melnono.oa.ui.home.news.meetinginfo;

public interface IMeetingDetailInfoContract {
    public interface IMeetingInfoView {

    }

    public interface IMeetingInfoPresenter {

    }
}
