/*
 * Fetches the monitor list through getList. It passes the reply's single dataBeanX entity, or the
 * server message, to an IMonitorListListener.
 */
package com.melnono.oa.manage.service.impl.monitor;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.request.MonitorListRequest;
import com.melnono.oa.manage.entity.response.IMonitorListResponse;
import com.melnono.oa.manage.service.IOAServiceListener;
import com.melnono.oa.manage.service.ServiceFactory;

import retrofit2.Call;

/**
 * Description : 获取监控列表
 */

public class MonitorListService {
	/**
	 * Synchronized locks the instance only while the call is built and submitted. The listener
	 * must be non-null.
	 */
	public synchronized void getMonitorList(MonitorListRequest monitorlistrequest, final IMonitorListListener iMonitorListListener) {

		Call<IMonitorListResponse> responseCall = ServiceFactory.getInstance().getiMonitorService().getList(monitorlistrequest);

		ServiceFactory.getInstance().httpRequest(responseCall, new IOAServiceListener() {
			@SuppressWarnings("unchecked")
			@Override
			public <T extends BaseResponse> void onSuccess(T response, Call call) {
				IMonitorListResponse iMonitorListResponse = (IMonitorListResponse) response;
				// Here dataBeanX is one IMonitorListEntity, not a list as in the category and
				// attention replies.
				iMonitorListListener.getMonitorListSuccess(iMonitorListResponse.dataBeanX);
			}

			@Override
			public void onFailure(NetError netError, Call call) {
				// Failures forward NetError's server message.
				iMonitorListListener.getMonitorListFailure(netError.getmServerMessage());
			}
		});
	}
}
