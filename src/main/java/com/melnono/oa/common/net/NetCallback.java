package com.melnono.oa.common.net;

import retrofit2.Call;

/**
 * HttpService.netRequest 的回调：收到服务端的返回体，或请求失败
 */
public interface NetCallback<T> {

    void onSuccess(T response, Call call);

    void onFailure(NetError error, Call call);
}
