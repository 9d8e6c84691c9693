/*
 * Submits user feedback through the monitor service's getFeedbackshow endpoint. It reports a bare
 * success, or the server message, to a MineFeedBackListener.
 */
package com.melnono.oa.manage.service.impl.monitor;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.request.MIneFeedBackPequest;
import com.melnono.oa.manage.service.IOAServiceListener;
import com.melnono.oa.manage.service.ServiceFactory;

import retrofit2.Call;

public class MineFeedBackService {
	public synchronized void getFeedBack(MIneFeedBackPequest mIneFeedBackPequest, final MineFeedBackListener mineFeedBackListener) {
		// The Call is raw-typed and the reply body is never cast or read, so reaching onSuccess
		// alone signals success.
		Call responseCall = ServiceFactory.getInstance().getiMonitorService().getFeedbackshow(mIneFeedBackPequest);
		ServiceFactory.getInstance().httpRequest(responseCall, new IOAServiceListener() {
			@SuppressWarnings("unchecked")
			@Override
			public <T extends BaseResponse> void onSuccess(T response, Call call) {
				mineFeedBackListener.getFeedbackSuccess();
			}

			@Override
			public void onFailure(NetError netError, Call call) {
				// Both callbacks use the listener without a null check, so callers must pass one.
				mineFeedBackListener.getFeedbackFailure(netError.getmServerMessage());

			}
		});
	}
}
