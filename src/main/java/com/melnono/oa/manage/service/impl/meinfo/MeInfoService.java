/*
 * Requests the personal-centre display layout, which takes no request parameters. It passes the
 * reply's dataList, or an error text, to an IMeInfoListener.
 */
package com.melnono.oa.manage.service.impl.meinfo;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.response.MeDisplayResponse;
import com.melnono.oa.manage.service.IOAServiceListener;
import com.melnono.oa.manage.service.ServiceFactory;

import retrofit2.Call;

/**
 * Description : 个人中心布局引擎
 */

public class MeInfoService {
	public void updateMeDisplayInfoService(final IMeInfoListener meInfoListener) {

		Call<MeDisplayResponse> responseCall = ServiceFactory.getInstance().getIehrService().meDisplayInfo();

		ServiceFactory.getInstance().httpRequest(responseCall, new IOAServiceListener() {
			@SuppressWarnings("unchecked")
			@Override
			public <T extends BaseResponse> void onSuccess(T response, Call call) {
				MeDisplayResponse meDisplayResponse = (MeDisplayResponse) response;

				// Only the response itself is null-checked. dataList is forwarded as is, so the
				// listener may receive null or an empty list.
				if (meDisplayResponse != null) {
					if (meInfoListener != null) {
						meInfoListener.meInfoListenerSuccess(meDisplayResponse.dataList);
					}
				} else {
					if (meInfoListener != null) {
						// A null body yields a fixed diagnostic string rather than a server
						// message.
						meInfoListener.meInfoListenerFailure("meDisplayResponse = null !");
					}
				}

			}

			@Override
			public void onFailure(NetError netError, Call call) {
				if (meInfoListener != null) {
					// Transport and server errors carry NetError's server message.
					meInfoListener.meInfoListenerFailure(netError.getmServerMessage());
				}

			}
		});
	}
}
