/*
 * Fetches one meeting's details, in full or simple form, from the getIehrService() endpoints and
 * hands the MeetingEntity to an IMeetingDetailListener. Both methods send through
 * ServiceFactory.httpRequest and share the same callback logic. Unlike MeetingCrudService, they
 * are not synchronized. They decide success by whether meetingEntity is present rather than by the
 * response code.
 */
package com.melnono.oa.manage.service.impl.meeting;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.request.MeetingDetailRequest;
import com.melnono.oa.manage.entity.response.MeetingDetailResponse;
import com.melnono.oa.manage.service.IOAServiceListener;
import com.melnono.oa.manage.service.ServiceFactory;

import retrofit2.Call;

public class MeetingDetailService {
    public void getMeetingDetail(MeetingDetailRequest request, final IMeetingDetailListener iMeetingDetailListener) {
        Call call = ServiceFactory
                .getInstance()
                .getIehrService()
                .meetingDetail(request);
        ServiceFactory.getInstance().httpRequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T data, Call call) {
                MeetingDetailResponse response = (MeetingDetailResponse) data;
                // Success needs only a non-null meetingEntity; the response code is not read, so a
                // response that carries an entity counts as success whatever its code.
                if (iMeetingDetailListener != null && response.meetingEntity != null) {
                    iMeetingDetailListener.getDataSuccess(response.meetingEntity);
                } else if (iMeetingDetailListener != null) {
                    // When there is no entity, the response's msg is passed as the failure text.
                    iMeetingDetailListener.getDataFilure(response.msg);
                }
            }

            @Override
            public void onFailure(NetError error, Call call) {
                // With a null listener the outcome is dropped, though the request has still been
                // sent.
                if (iMeetingDetailListener != null) {
                    iMeetingDetailListener.getDataFilure(error.getmServerMessage());
                }
            }
        });
    }

    /**
     * The flow matches getMeetingDetail but uses the meetingSimpleDetail endpoint; the result is
     * still read as a MeetingDetailResponse.
     */
    public void getMeetingDetailSimple(MeetingDetailRequest request, final IMeetingDetailListener iMeetingDetailListener) {
        Call call = ServiceFactory
                .getInstance()
                .getIehrService()
                .meetingSimpleDetail(request);
        ServiceFactory.getInstance().httpRequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T data, Call call) {
                MeetingDetailResponse response = (MeetingDetailResponse) data;
                if (iMeetingDetailListener != null && response.meetingEntity != null) {
                    iMeetingDetailListener.getDataSuccess(response.meetingEntity);
                } else if (iMeetingDetailListener != null) {
                    iMeetingDetailListener.getDataFilure(response.msg);
                }
            }

            @Override
            public void onFailure(NetError error, Call call) {
                if (iMeetingDetailListener != null) {
                    iMeetingDetailListener.getDataFilure(error.getmServerMessage());
                }
            }
        });
    }
}
