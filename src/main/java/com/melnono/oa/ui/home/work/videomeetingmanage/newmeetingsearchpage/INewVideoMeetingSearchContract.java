/*
 * Contract for the meeting search screen: a keyword query goes in, and a result list or an error
 * message comes back.
 */
package com.melnono.oa.ui.home.work.videomeetingmanage.newmeetingsearchpage;

import com.melnono.oa.manage.entity.entity.MeetingEntity;

import java.util.List;

public interface INewVideoMeetingSearchContract {

    interface INewVideoMeetingView {

        /**
         * isEdit carries whether another page may exist, and the screen uses it to enable load
         * more.
         */
        void queryMeetingSuccess(List<MeetingEntity> meetingEntities, boolean isEdit);

        void queryMeetingFailure(String errorMsg);
    }

    interface INewVideoMeetingPresenter {

        void queryMeeting(String str);
    }
}
