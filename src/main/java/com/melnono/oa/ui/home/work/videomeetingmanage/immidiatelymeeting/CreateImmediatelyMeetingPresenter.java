/*
 * Turns a theme and a list of emails into a CreateMeetingRequest and sends it through
 * MeetingCrudService. The request starts now, has join type 0 and conference type 1, and carries
 * one MailEntity per email. The listener forwards success, or the failure message, to the matching
 * view callback.
 */
package com.melnono.oa.ui.home.work.videomeetingmanage.immidiatelymeeting;

import android.app.Activity;

import com.melnono.oa.manage.entity.entity.MeetingEntity;
import com.melnono.oa.manage.entity.request.CreateMeetingRequest;
import com.melnono.oa.manage.entity.response.CreateMeetingResponse;
import com.melnono.oa.manage.service.impl.meeting.IMeetingCrudListener;
import com.melnono.oa.manage.service.impl.meeting.MeetingCrudService;
import com.melnono.oa.ui.base.BasePresenter;

import java.util.ArrayList;
import java.util.List;

public class CreateImmediatelyMeetingPresenter extends BasePresenter<ICreateImmediatelyMeetingContract.ICreateImmediatelyMeetingView> implements ICreateImmediatelyMeetingContract.ICreateImmediatelyMeetingPresenter {


    public MeetingCrudService meetingCrudService;

    public CreateImmediatelyMeetingPresenter(Activity mContext) {
        super(mContext);
        // One service instance per presenter, reused for every create call.
        meetingCrudService = new MeetingCrudService();
    }

    @Override
    public void createImmediatelyMeeting(String topTitle,List<String> emailList) {

        CreateMeetingRequest createMeetingRequest = new CreateMeetingRequest();
        createMeetingRequest.conferenceTheme = topTitle;
        // Start time is the device clock in epoch milliseconds at the moment of the call.
        createMeetingRequest.startTime = System.currentTimeMillis();
        createMeetingRequest.joinType = 0;
        //立即会议
        createMeetingRequest.conferenceType = 1;
        createMeetingRequest.mails = new ArrayList<>();
        // Order and duplicates are kept, so ["a","b","a"] gives three MailEntity entries. A null
        // emailList throws NullPointerException here; the activity only calls this with a
        // non-empty list.
        for (String email : emailList) {
            MeetingEntity.MailEntity mailEntity = new MeetingEntity.MailEntity();
            mailEntity.mail = email;
            createMeetingRequest.mails.add(mailEntity);
        }
        meetingCrudService.createMeeting(createMeetingRequest, new IMeetingCrudListener() {
            @Override
            public void crudSuccess(CreateMeetingResponse.CreateMeetingCell createMeetingCell) {
                // The null check drops the result when no view is attached. The returned
                // createMeetingCell is not used.
                if (mView != null) {
                    mView.createImmediatelyMeetingSuccess();
                }
            }

            @Override
            public void crudFailure(String netMsg) {
                if (mView != null) {
                    mView.createImmediatelyMeetingFailure(netMsg);
                }
            }
        });
    }
}
