/*
 * Runs a fuzzy meeting search through the ServiceFactory singleton. It reports either the matched
 * entry list or a message string to an IQueryMeetingListener.
 */
package com.melnono.oa.manage.service.impl.meeting;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.request.MailFuzzyQueryRequest;
import com.melnono.oa.manage.entity.response.MailFuzzyQueryResponse;
import com.melnono.oa.manage.service.IOAServiceListener;
import com.melnono.oa.manage.service.ServiceFactory;

import retrofit2.Call;

/**
 * Description : 会议搜索接口引擎
 */
public class MeetingQueryService {

	public void queryMeetingData(MailFuzzyQueryRequest mailFuzzyQueryRequest, final IQueryMeetingListener iQueryMeetingListener) {
		Call<MailFuzzyQueryResponse> responseCall = ServiceFactory.getInstance().getIehrService().fuzzyQueryMeeting(mailFuzzyQueryRequest);
		ServiceFactory.getInstance().httpRequest(responseCall, new IOAServiceListener() {
			@SuppressWarnings("unchecked")
			@Override
			public <T extends BaseResponse> void onSuccess(T response, Call call) {

				MailFuzzyQueryResponse recommendListResponse = (MailFuzzyQueryResponse) response;

				// Success needs a listener, a non-null response and a non-null entry list. An
				// empty list still counts as success.
				if (iQueryMeetingListener != null && recommendListResponse != null && recommendListResponse.mailFuzzyQueryEntityList != null) {
					iQueryMeetingListener.querySuccess(recommendListResponse.mailFuzzyQueryEntityList);
				} else {
					// Otherwise the listener receives the response's msg field as the failure
					// text.
					if (iQueryMeetingListener != null) {
						iQueryMeetingListener.queryFailure(recommendListResponse.msg);
					}
				}
			}

			@Override
			public void onFailure(NetError netError, Call call) {
				if (iQueryMeetingListener != null) {
					// Transport or server errors forward only NetError's server message, not the
					// error object.
					iQueryMeetingListener.queryFailure(netError.getmServerMessage());
				}

			}
		});
	}
}
