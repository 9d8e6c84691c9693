/*
 * Fetches push data from the monitor service through getMineshow. It passes the reply's dataX
 * entity, or the server message, to a MinePushListener.
 */
package com.melnono.oa.manage.service.impl.monitor;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.request.MinePushRequest;
import com.melnono.oa.manage.entity.request.MinePushResponse;
import com.melnono.oa.manage.service.IOAServiceListener;
import com.melnono.oa.manage.service.ServiceFactory;

import retrofit2.Call;

public class MinePushService {
	/**
	 * Sends the MinePushRequest to getMineshow; it shares only its name with
	 * AttentionService.getPlaceAttentionList.
	 */
	public synchronized void getPlaceAttentionList(MinePushRequest minePushRequest, final MinePushListener minePushListener) {
		Call<MinePushResponse> responseCall = ServiceFactory.getInstance().getiMonitorService().getMineshow(minePushRequest);
		ServiceFactory.getInstance().httpRequest(responseCall, new IOAServiceListener() {
			@SuppressWarnings("unchecked")
			@Override
			public <T extends BaseResponse> void onSuccess(T response, Call call) {

				MinePushResponse minePushResponse = (MinePushResponse) response;

				// Only dataX is forwarded, with no null check on it or on the listener, so the
				// listener must be non-null.
				minePushListener.getMinePushSuccess(minePushResponse.dataX);
			}

			@Override
			public void onFailure(NetError netError, Call call) {
				// Failures forward NetError's server message.
				minePushListener.getMinePushFailure(netError.getmServerMessage());

			}
		});
	}
}
