/*
 * Sends three meeting requests (fetch the list, add an attendee, remove an attendee) through the
 * shared ServiceFactory singleton. Each reply goes back to an IMeetingListListener. Each method
 * builds a retrofit Call from getIehrService and passes it to httpRequest with an anonymous
 * IOAServiceListener. That callback casts the reply to MeetingListResponse and forwards it. All
 * three share the same success and failure hooks, so one listener can serve them all. With a null
 * listener the request is still sent, but its result is dropped.
 */
package com.melnono.oa.manage.service.impl.meeting;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.request.AddAttendeesRequest;
import com.melnono.oa.manage.entity.request.MeetingListRequest;
import com.melnono.oa.manage.entity.response.MeetingListResponse;
import com.melnono.oa.manage.service.IOAServiceListener;
import com.melnono.oa.manage.service.ServiceFactory;

import retrofit2.Call;

/**
 * Description: 会议列表中台引擎
 */

public class MeetingListService {
	/**
	 * Fetches the meeting list. The listener gets either the whole MeetingListResponse or the
	 * NetError object unchanged. Synchronized locks this instance only while the Call is built and
	 * handed to httpRequest.
	 */
	public synchronized void getMeetingListData(MeetingListRequest meetingListRequest, final IMeetingListListener iMeetingListListener) {

		Call<MeetingListResponse> responseCall = ServiceFactory.getInstance().getIehrService().meetingList(meetingListRequest);

		ServiceFactory.getInstance().httpRequest(responseCall, new IOAServiceListener() {
			@SuppressWarnings("unchecked")
			@Override
			public <T extends BaseResponse> void onSuccess(T response, Call call) {
				// The cast assumes the body matches the MeetingListResponse call built above; any
				// other type would throw ClassCastException.
				MeetingListResponse meetingListResponse = (MeetingListResponse) response;

				// A null listener only discards the result; the request has already gone out.
				if (iMeetingListListener != null) {
					iMeetingListListener.getDataSuccess(meetingListResponse);
				}
			}

			@Override
			public void onFailure(NetError netError, Call call) {

				if (iMeetingListListener != null) {
					iMeetingListListener.getDataFailure(netError);
				}
			}
		});
	}

	//参会
	public synchronized void addAttendees(AddAttendeesRequest addAttendeesRequest, final IMeetingListListener iMeetingListListener) {

		// Takes the same AddAttendeesRequest type as delAttendees; only the endpoint differs. The
		// reply is again read as MeetingListResponse.
		Call<MeetingListResponse> responseCall = ServiceFactory.getInstance().getIehrService().addAttendees(addAttendeesRequest);

		ServiceFactory.getInstance().httpRequest(responseCall, new IOAServiceListener() {
			@SuppressWarnings("unchecked")
			@Override
			public <T extends BaseResponse> void onSuccess(T response, Call call) {
				MeetingListResponse meetingListResponse = (MeetingListResponse) response;


				// Reuses getDataSuccess, so a shared listener cannot tell an add reply from a list
				// reply unless it tracks which call it made.
				if (iMeetingListListener != null) {
					iMeetingListListener.getDataSuccess(meetingListResponse);
				}


			}

			@Override
			public void onFailure(NetError netError, Call call) {

				if (iMeetingListListener != null) {
					iMeetingListListener.getDataFailure(netError);
				}
			}
		});
	}
	//删除参会
	public synchronized void delAttendees(AddAttendeesRequest addAttendeesRequest, final IMeetingListListener iMeetingListListener) {

		// Same request type as addAttendees, sent to the removal endpoint.
		Call<MeetingListResponse> responseCall = ServiceFactory.getInstance().getIehrService().delAttendees(addAttendeesRequest);

		ServiceFactory.getInstance().httpRequest(responseCall, new IOAServiceListener() {
			@SuppressWarnings("unchecked")
			@Override
			public <T extends BaseResponse> void onSuccess(T response, Call call) {
				MeetingListResponse meetingListResponse = (MeetingListResponse) response;


				if (iMeetingListListener != null) {
					iMeetingListListener.getDataSuccess(meetingListResponse);
				}


			}

			@Override
			public void onFailure(NetError netError, Call call) {

				// Failures pass the full NetError, not just its message, unlike most other
				// services here.
				if (iMeetingListListener != null) {
					iMeetingListListener.getDataFailure(netError);
				}
			}
		});
	}

}
