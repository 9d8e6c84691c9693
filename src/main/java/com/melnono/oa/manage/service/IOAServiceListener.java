package com.melnono.oa.manage.service;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.base.BaseResponse;

import retrofit2.Call;

/**
 * description: 在线OA请求响应监听接口
 */
public interface IOAServiceListener {

	/**
	 * 连接成功接口
	 * @param response
	 * @param tag
	 * @param <T>
	 */
	<T extends BaseResponse> void onSuccess(T response, Call tag);

	/**
	 * 连接失败接口
	 * @param error
	 * @param tag
	 */
	void onFailure(NetError error, Call tag);
}
