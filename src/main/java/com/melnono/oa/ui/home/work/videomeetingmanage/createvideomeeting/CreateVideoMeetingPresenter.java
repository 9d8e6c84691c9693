/*
 * Sends create, delete and edit requests for a video meeting through a single MeetingCrudService
 * and relays each outcome to the attached view. Each method passes an IMeetingCrudListener whose
 * crudSuccess and crudFailure call the matching success or failure method of
 * ICreateVideoMeetingView. Results are dropped when mView is null.
 */
package com.melnono.oa.ui.home.work.videomeetingmanage.createvideomeeting;

import android.app.Activity;

import com.melnono.oa.manage.entity.request.CreateMeetingRequest;
import com.melnono.oa.manage.entity.request.MeetingDetailRequest;
import com.melnono.oa.manage.entity.response.CreateMeetingResponse;
import com.melnono.oa.manage.service.impl.meeting.IMeetingCrudListener;
import com.melnono.oa.manage.service.impl.meeting.MeetingCrudService;
import com.melnono.oa.ui.base.BasePresenter;

public class CreateVideoMeetingPresenter extends BasePresenter<ICreateVideoMeetingContract.ICreateVideoMeetingView>
        implements ICreateVideoMeetingContract.ICreateVideoMeetingPresenter {

    public CreateVideoMeetingPresenter(Activity activity) {
        super(activity);
    }

    private MeetingCrudService meetingCrudService = new MeetingCrudService();

    @Override
    public void createMeeting(CreateMeetingRequest createMeetingRequest) {
        meetingCrudService.addMeetingNew(createMeetingRequest, new IMeetingCrudListener() {
            @Override
            public void crudSuccess(CreateMeetingResponse.CreateMeetingCell createMeetingCell) {
                if (mView != null) {

                    // Only creation reads the returned cell and forwards its id, so the service
                    // must deliver a non-null cell here or this line throws NullPointerException.
                    mView.createMeetingSuccess(createMeetingCell.id);
                }

            }

            @Override
            public void crudFailure(String netMsg) {
                if (mView != null) {
                    mView.createMeetingFailure(netMsg);
                }
            }
        });
    }

    @Override
    public void deleteMeeting(long id) {
        MeetingDetailRequest meetingDetailRequest = new MeetingDetailRequest();
        // Delete needs only the id, wrapped in the same MeetingDetailRequest type that the detail
        // lookup uses.
        meetingDetailRequest.id = id;
        meetingCrudService.deleteMeeting(meetingDetailRequest, new IMeetingCrudListener() {
            @Override
            public void crudSuccess(CreateMeetingResponse.CreateMeetingCell createMeetingCell) {
                if (mView != null) {

                    // The cell passed to crudSuccess is ignored for deletion; the view learns only
                    // that the delete succeeded.
                    mView.deleteMeetingSuccess();
                }

            }

            @Override
            public void crudFailure(String netMsg) {
                if (mView != null) {
                    mView.deleteMeetingFailure(netMsg);
                }
            }
        });
    }

    @Override
    public void modifyMeeting(CreateMeetingRequest createMeetingRequest) {
        // Edit sends the same CreateMeetingRequest type as create, but through editMeetingNew, and
        // reports success without any id.
        meetingCrudService.editMeetingNew(createMeetingRequest, new IMeetingCrudListener() {
            @Override
            public void crudSuccess(CreateMeetingResponse.CreateMeetingCell createMeetingCell) {
                if (mView != null) {

                    mView.modifyMeetingSuccess();
                }

            }

            @Override
            public void crudFailure(String netMsg) {
                if (mView != null) {
                    mView.modifyMeetingFailure(netMsg);
                }
            }
        });
    }
}
