/*
 * Contract between the immediate-meeting screen and its presenter. The presenter takes a theme and
 * participant emails and reports back through the view's success and failure callbacks.
 */
package com.melnono.oa.ui.home.work.videomeetingmanage.immidiatelymeeting;

import java.util.List;

public interface ICreateImmediatelyMeetingContract {
    interface ICreateImmediatelyMeetingView {

        void createImmediatelyMeetingSuccess();

        void createImmediatelyMeetingFailure(String errorMsg);
    }

    interface ICreateImmediatelyMeetingPresenter {

        void createImmediatelyMeeting(String theme,List<String> emailList);
    }
}
