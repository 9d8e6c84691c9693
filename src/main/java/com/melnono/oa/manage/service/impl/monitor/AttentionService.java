/*
 * Fetches two attention lists from the monitor service, one through getPlaceData and one through
 * getSiteData. Both go to the same MonitorSeekListener. Each reply is an AttentionResponse, and
 * its dataX.dataBeanX list is passed on. The listener is called without a null check, so callers
 * must supply one, and replies must carry dataX.
 */
package com.melnono.oa.manage.service.impl.monitor;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.request.AttentionRequest;
import com.melnono.oa.manage.entity.request.AttentionResponse;
import com.melnono.oa.manage.service.IOAServiceListener;
import com.melnono.oa.manage.service.ServiceFactory;

import retrofit2.Call;

/**
 * Holds no state. Its synchronized methods lock the instance only while each Call is built and
 * handed to httpRequest.
 */
public class AttentionService {
	//获取常用地点
	public synchronized void getPlaceAttentionList(AttentionRequest attentionRequest, final MonitorSeekListener monitorSeekListener) {
		// The place list request goes to getPlaceData.
		Call<AttentionResponse> responseCall = ServiceFactory.getInstance().getiMonitorService().getPlaceData(attentionRequest);
		ServiceFactory.getInstance().httpRequest(responseCall, new IOAServiceListener() {
			@SuppressWarnings("unchecked")
			@Override
			public <T extends BaseResponse> void onSuccess(T response, Call call) {

				AttentionResponse attentionResponse = (AttentionResponse) response;

				// getEmpty is never called here, so an empty list also arrives through
				// getMonitorSeekSuccess.
				monitorSeekListener.getMonitorSeekSuccess(attentionResponse.dataX.dataBeanX);
			}

			@Override
			public void onFailure(NetError netError, Call call) {
				// Failures go to getMonitorSeekFailure; getMonitorRecordFailure is not used by
				// this class.
				monitorSeekListener.getMonitorSeekFailure(netError.getmServerMessage());

			}
		});
	}
	//获取常用地点
	public synchronized void getSiteAttentionList(AttentionRequest attentionRequest, final MonitorSeekListener monitorSeekListener) {
		// Same request type as the place list, sent to getSiteData. Both results reach the same
		// listener method, so a shared listener cannot tell which list arrived.
		Call<AttentionResponse> responseCall = ServiceFactory.getInstance().getiMonitorService().getSiteData(attentionRequest);
		ServiceFactory.getInstance().httpRequest(responseCall, new IOAServiceListener() {
			@SuppressWarnings("unchecked")
			@Override
			public <T extends BaseResponse> void onSuccess(T response, Call call) {

				AttentionResponse attentionResponse = (AttentionResponse) response;

				monitorSeekListener.getMonitorSeekSuccess(attentionResponse.dataX.dataBeanX);
			}

			@Override
			public void onFailure(NetError netError, Call call) {
				monitorSeekListener.getMonitorSeekFailure(netError.getmServerMessage());

			}
		});
	}

}
