/*
 * Pairs a view callback interface with a presenter interface for the video meeting list. The
 * presenter's refresh, load-more and personal-conference requests are answered through the view's
 * success or failure callbacks, and the view also receives limit-count results.
 */
package com.melnono.oa.ui.home.work.videomeetingmanage;

import com.melnono.oa.manage.entity.entity.MeetingEntity;

import java.util.List;

public interface IVideoMeetingManageContract {

    interface IVideoMeetingManagView {
        void callBackMeetingListSuccess(List<MeetingEntity> meetingEntityList, boolean isEnableLoad, boolean isRefresh);
        void callBackMeetingListFailure(String msg);
        void personalConferenceSuccess(long id);
        void personalConferenceFailure(String msg);
        //获取限额
        void limitCountSuccess(Integer limitCount);
        void limitCountFailure(String msg);
    }

    interface IVideoMeetingManagPresenter {
        void refreshMeetingListData();
        void loadMeetingListData();
        void personalConference(String staffNo);
    }
}
