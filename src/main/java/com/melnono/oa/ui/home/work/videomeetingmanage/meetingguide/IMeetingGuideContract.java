/*
 * Empty view and presenter interfaces that type the guide screen's pair.
 */
package com.melnono.oa.ui.home.work.videomeetingmanage.meetingguide;

public interface IMeetingGuideContract {
    interface IMeetingGuideView{

    }
    interface IMeetingGuidePresenter{

    }
}
