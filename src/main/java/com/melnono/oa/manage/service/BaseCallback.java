/*
 * Adapts Retrofit's Callback to two abstract hooks. Any 2xx response goes to onOk with its body.
 * Any other status is wrapped in HttpException and sent to onError, and transport failures pass to
 * onError unchanged.
 */
package com.melnono.oa.manage.service;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * 直接 enqueue 的请求回调：收到返回体时 onOk，HTTP 错误或网络错误时 onError
 */
public abstract class BaseCallback<T> implements Callback<T> {

    protected abstract void onOk(T response);

    protected abstract void onError(Throwable th);

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (response.isSuccessful()) {
            // body() can be null on a successful response with no content, such as 204, so onOk
            // must accept null.
            onOk(response.body());
        } else {
            // HttpException keeps the response, so onError can read the status code, for example
            // 404.
            onError(new HttpException(response));
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        onError(t);
    }
}
