/*
 * Sends two update requests: a new staff avatar URL, and a WeChat config code/state pair. Each
 * result goes to an IModStaffAvaterListener. The avatar goes through getIehrService and the WeChat
 * config through getIWechatService. Both replies are typed CustomResponse, but their bodies are
 * not inspected, so success means only that httpRequest called onSuccess.
 */
package com.melnono.oa.manage.service.impl.modavater;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.request.ModStaffAvatarRequest;
import com.melnono.oa.manage.entity.request.WechatConfigRequest;
import com.melnono.oa.manage.entity.response.CustomResponse;
import com.melnono.oa.manage.service.IOAServiceListener;
import com.melnono.oa.manage.service.ServiceFactory;

import retrofit2.Call;

/**
 * Description : 修改用户头像引擎
 */

public class ModStaffAvaterService {
	/**
	 * Description : 修改用户头像数据引擎
	 */
	public void modAvater(String avaterUrl, final IModStaffAvaterListener salaryDetailListener) {

		// A null URL returns at once without calling the listener. A caller waiting on a callback
		// then gets neither success nor failure.
		if (avaterUrl == null) {
			return;
		}

		// Only the avatar field is set on the request.
		ModStaffAvatarRequest modStaffAvatarRequest = new ModStaffAvatarRequest();
		modStaffAvatarRequest.avatar = avaterUrl;

		Call<CustomResponse> call = ServiceFactory.getInstance().getIehrService().modStaffAvatar(modStaffAvatarRequest);

		ServiceFactory.getInstance().httpRequest(call, new IOAServiceListener() {
			@SuppressWarnings("unchecked")
			@Override
			public <T extends BaseResponse> void onSuccess(T response, Call call) {
				CustomResponse salaryDetailResponse = (CustomResponse) response;
				// Any reply that reaches onSuccess counts as a successful change.
				if (salaryDetailListener != null) {
					salaryDetailListener.modSuccess();
				}
			}

			@Override
			public void onFailure(NetError netError, Call call) {
				if (salaryDetailListener != null) {
					salaryDetailListener.modFailure(netError.getmServerMessage());
				}

			}
		});
	}


	/**
	 * 进行微信配置
	 */
	public void setWechatConfig(String code, String state, final IModStaffAvaterListener salaryDetailListener) {

		// Only code is required; a null state is still sent. A null code returns without any
		// callback.
		if (code == null) {
			return;
		}

		WechatConfigRequest entity = new WechatConfigRequest();
		entity.code = code;
		entity.state = state;

		// code and state go to the WeChat service as two separate arguments.
		Call<CustomResponse> call = ServiceFactory.getInstance().getIWechatService().setWechatConfig(entity.code, entity.state);

		ServiceFactory.getInstance().httpRequest(call, new IOAServiceListener() {
			@SuppressWarnings("unchecked")
			@Override
			public <T extends BaseResponse> void onSuccess(T response, Call call) {
				CustomResponse salaryDetailResponse = (CustomResponse) response;
				// Uses the same modSuccess hook as modAvater, so a shared listener cannot tell the
				// two operations apart.
				if (salaryDetailListener != null) {
					salaryDetailListener.modSuccess();
				}
			}

			@Override
			public void onFailure(NetError netError, Call call) {
				if (salaryDetailListener != null) {
					salaryDetailListener.modFailure(netError.getmServerMessage());
				}

			}
		});

	}
}
