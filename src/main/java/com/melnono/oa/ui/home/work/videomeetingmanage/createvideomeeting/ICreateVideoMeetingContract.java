/*
 * Pairs three meeting operations, create, delete and modify, with one success and one failure
 * callback each on the view side; every failure carries a message string.
 */
package com.melnono.oa.ui.home.work.videomeetingmanage.createvideomeeting;

import com.melnono.oa.manage.entity.request.CreateMeetingRequest;

public interface ICreateVideoMeetingContract {

    interface ICreateVideoMeetingPresenter {
        void createMeeting(CreateMeetingRequest createMeetingRequest);

        void deleteMeeting(long id);

        void modifyMeeting(CreateMeetingRequest createMeetingRequest);
    }

    interface ICreateVideoMeetingView {

        /**
         * Only this success callback carries data: the id of the new meeting.
         */
        void createMeetingSuccess(long id);

        void createMeetingFailure(String netMsg);

        void deleteMeetingSuccess();

        void deleteMeetingFailure(String netMsg);

        void modifyMeetingSuccess();

        void modifyMeetingFailure(String netMsg);

    }
}
