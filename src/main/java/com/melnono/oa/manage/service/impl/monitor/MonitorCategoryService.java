/*
 * Requests monitor categories through the monitor service's getResponse endpoint. It hands the
 * reply's dataBeanX list, or the server message, to a MonitorCategoryListener.
 */
package com.melnono.oa.manage.service.impl.monitor;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.request.IMonitorCategoryRequest;
import com.melnono.oa.manage.entity.response.IMonitorCategoryResponse;
import com.melnono.oa.manage.service.IOAServiceListener;
import com.melnono.oa.manage.service.ServiceFactory;

import retrofit2.Call;

public class MonitorCategoryService {
	public synchronized void getMonitorCategory(IMonitorCategoryRequest monitorcategoryrequest, final MonitorCategoryListener monitorcategorylistener) {
		// Here getResponse is the category endpoint, and its reply is typed
		// IMonitorCategoryResponse.
		Call<IMonitorCategoryResponse> responseCall = ServiceFactory.getInstance().getiMonitorService().getResponse(monitorcategoryrequest);
		ServiceFactory.getInstance().httpRequest(responseCall, new IOAServiceListener() {
			@SuppressWarnings("unchecked")
			@Override
			public <T extends BaseResponse> void onSuccess(T response, Call call) {

				IMonitorCategoryResponse monitorCategoryResponse= (IMonitorCategoryResponse) response;

				// dataBeanX is forwarded as is, so a null or empty list reaches the success
				// callback. The listener is called without a null check.
				monitorcategorylistener.getMonitorCategorySuccess(monitorCategoryResponse.dataBeanX);
			}

			@Override
			public void onFailure(NetError netError, Call call) {
				// Failures forward NetError's server message.
				monitorcategorylistener.getMonitorCategoryFailure(netError.getmServerMessage());

			}
		});
	}
}
