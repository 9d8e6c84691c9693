/*
 * Looks up the monitor dictionary through getDictionary. It forwards the reply's data list, or
 * NetError's server message, to an IMonitorDictionaryListener.
 */
package com.melnono.oa.manage.service.impl.monitor;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.request.IMonitorDictionaryRequest;
import com.melnono.oa.manage.entity.response.IMonitorDictionaryResponse;
import com.melnono.oa.manage.service.IOAServiceListener;
import com.melnono.oa.manage.service.ServiceFactory;

import retrofit2.Call;

/**
 * Description : 查询监控字典
 */

public class MonitorDictionaryService {
	/**
	 * The parameter named monitorDictionaryResponse is the request object. The listener must be
	 * non-null because both callbacks use it directly.
	 */
	public synchronized void getMonitorDictionary(IMonitorDictionaryRequest monitorDictionaryResponse, final IMonitorDictionaryListener iMonitorDictionaryListener) {

		Call<IMonitorDictionaryResponse> responseCall = ServiceFactory.getInstance().getiMonitorService().getDictionary(monitorDictionaryResponse);

		ServiceFactory.getInstance().httpRequest(responseCall, new IOAServiceListener() {
			@SuppressWarnings("unchecked")
			@Override
			public <T extends BaseResponse> void onSuccess(T response, Call call) {
				IMonitorDictionaryResponse iMonitorDictionaryResponse = (IMonitorDictionaryResponse) response;
				// Passes the data field unchanged, with no check for null or empty.
				iMonitorDictionaryListener.getMonitorDictionarySuccess(iMonitorDictionaryResponse.data);
			}

			@Override
			public void onFailure(NetError netError, Call call) {
				// Failures forward NetError's server message.
				iMonitorDictionaryListener.getMonitorDictionaryFailure(netError.getmServerMessage());
			}
		});
	}
}
