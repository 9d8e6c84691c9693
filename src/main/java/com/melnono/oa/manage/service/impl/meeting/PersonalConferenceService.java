/*
 * Looks up a personal conference from a plain query string. It reports only the id of the returned
 * meeting cell, or an error text, to an IPersonalConferenceListener.
 */
package com.melnono.oa.manage.service.impl.meeting;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.request.PersonalMeetingRequest;
import com.melnono.oa.manage.entity.response.CreateMeetingResponse;
import com.melnono.oa.manage.service.IOAServiceListener;
import com.melnono.oa.manage.service.ServiceFactory;

import retrofit2.Call;

/**
 * 个人会议
 */

public class PersonalConferenceService {
	public void getPersonalConference(String msg, final IPersonalConferenceListener iPersonalConferenceListener) {
		// The request is built here from the raw string, so callers pass text rather than a
		// request object; only the query field is set.
		PersonalMeetingRequest personalMeetingRequest = new PersonalMeetingRequest();
		personalMeetingRequest.query = msg;
		Call<CreateMeetingResponse> responseCall = ServiceFactory.getInstance().getIehrService().personalConference(personalMeetingRequest);

		ServiceFactory.getInstance().httpRequest(responseCall, new IOAServiceListener() {
			@SuppressWarnings("unchecked")
			@Override
			public <T extends BaseResponse> void onSuccess(T response, Call call) {

				CreateMeetingResponse createMeetingResponse = (CreateMeetingResponse) response;


				// The id is read from createMeetingCell. A reply without that cell is treated as
				// failure even though the HTTP call reached onSuccess.
				if (iPersonalConferenceListener != null && createMeetingResponse != null && createMeetingResponse.createMeetingCell != null) {

					iPersonalConferenceListener.getPersonalConferenceSuccess(createMeetingResponse.createMeetingCell.id);
				} else {
					if (iPersonalConferenceListener != null) {
						// A fixed message is sent on this path instead of any text from the reply.
						iPersonalConferenceListener.getPersonalConferenceFailure("获取失败");
					}

				}


			}

			@Override
			public void onFailure(NetError netError, Call call) {
				if (iPersonalConferenceListener != null) {
					// Transport and server errors forward NetError's server message.
					iPersonalConferenceListener.getPersonalConferenceFailure(netError.getmServerMessage());
				}
			}
		});
	}
}
