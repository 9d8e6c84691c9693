/*
 * Loads one meeting's details for SuccessCreateMeetingActivity. The id goes into a
 * MeetingDetailRequest and MeetingDetailService fetches it. The listener then forwards the
 * MeetingEntity or the failure message to the view.
 */
package com.melnono.oa.ui.home.work.videomeetingmanage.createmeetingsuccess;

import android.app.Activity;

import com.melnono.oa.manage.entity.entity.MeetingEntity;
import com.melnono.oa.manage.entity.request.MeetingDetailRequest;
import com.melnono.oa.manage.service.impl.meeting.IMeetingDetailListener;
import com.melnono.oa.manage.service.impl.meeting.MeetingDetailService;
import com.melnono.oa.ui.base.BasePresenter;

public class SuccessCreateMeetingPresenter extends BasePresenter<ISuccessCreateMeetingContract.ISuccessCreateMeetingView>
        implements ISuccessCreateMeetingContract.ISuccessCreateMeetingPresenter {

    public SuccessCreateMeetingPresenter(Activity activity) {
        super(activity);
    }

    /**
     * Created once per presenter and reused for every getMeetingDetailMsg call.
     */
    public MeetingDetailService meetingDetailService = new MeetingDetailService();

    @Override
    public void getMeetingDetailMsg(long id) {
        MeetingDetailRequest meetingDetailRequest = new MeetingDetailRequest();
        meetingDetailRequest.id = id;
        meetingDetailService.getMeetingDetail(meetingDetailRequest, new IMeetingDetailListener() {
            @Override
            public void getDataSuccess(MeetingEntity meetingEntity) {
                // When mView is null the result is dropped and the view gets no callback.
                if (mView != null) {
                    mView.getMeetingDetailMsgSuccess(meetingEntity);
                }
            }

            @Override
            public void getDataFilure(String netMsg) {
                if (mView != null) {
                    mView.getMeetingDetailMsgFailure(netMsg);
                }
            }
        });

    }
}
