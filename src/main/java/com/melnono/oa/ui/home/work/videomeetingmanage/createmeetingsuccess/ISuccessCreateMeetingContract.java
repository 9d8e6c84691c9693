/*
 * Links a presenter that requests a meeting's details by id to a view that receives either the
 * MeetingEntity or a failure message.
 */
package com.melnono.oa.ui.home.work.videomeetingmanage.createmeetingsuccess;

import com.melnono.oa.manage.entity.entity.MeetingEntity;

public interface ISuccessCreateMeetingContract {

    interface ISuccessCreateMeetingView {

        void getMeetingDetailMsgSuccess(MeetingEntity meetingEntity);

        void getMeetingDetailMsgFailure(String netMsg);

    }

    interface ISuccessCreateMeetingPresenter {

        void getMeetingDetailMsg(long id);
    }
}
