package com.melnono.oa.common.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.melnono.oa.manage.entity.base.BaseResponse;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 网络服务：按服务地址创建 Retrofit 接口（登录 token 放在请求头 "token" 中），并发送请求
 */
public class HttpService {

    public static final String TOKEN_HEADER = "token";

    private static final String NET_ERROR_MSG = "网络连接失败，请检查网络";

    /**
     * 创建服务接口
     *
     * @param baseUrl 服务地址，如 BaseConfig.INSTANCE.getEhrUrl()
     * @param token   登录后的 token，未登录时为 null
     */
    public <T> T HttpService(Context context, String baseUrl, Class<T> service, final String token) {
        // Retrofit 要求 baseUrl 以 "/" 结尾
        String url = baseUrl.endsWith("/") ? baseUrl : baseUrl + "/";
        final HttpUrl base = HttpUrl.get(url);
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public okhttp3.Response intercept(Chain chain) throws IOException {
                        Request.Builder builder = chain.request().newBuilder();
                        if (token != null) {
                            builder.header(TOKEN_HEADER, token);
                        }
                        return chain.proceed(builder.build());
                    }
                })
                .addInterceptor(basePathInterceptor(base))
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(base)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                // 回调在主线程执行，调用方在回调里直接更新界面
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build();
        return retrofit.create(service);
    }

    /**
     * 接口路径多以 "/" 开头，Retrofit 会把它接在主机后面而丢掉服务地址的路径（如 /ehr），这里把它补回
     */
    public static Interceptor basePathInterceptor(final HttpUrl base) {
        return new Interceptor() {
            @Override
            public okhttp3.Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                HttpUrl requestUrl = request.url();
                String basePath = base.encodedPath().endsWith("/") ? base.encodedPath() : base.encodedPath() + "/";
                if (!"/".equals(basePath) && requestUrl.host().equals(base.host())
                        && requestUrl.port() == base.port() && !requestUrl.encodedPath().startsWith(basePath)) {
                    request = request.newBuilder().url(requestUrl.newBuilder()
                            .encodedPath(basePath + requestUrl.encodedPath().substring(1)).build()).build();
                }
                return chain.proceed(request);
            }
        };
    }

    /**
     * 发送请求：HTTP 成功时把返回体（可能为 null）交给 onSuccess，由调用方判断 code；HTTP 错误或网络错误交给 onFailure
     */
    public <T extends BaseResponse> void netRequest(Call<T> call, final NetCallback<BaseResponse> netCallback) {
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> apiCall, Response<T> response) {
                if (response.isSuccessful()) {
                    netCallback.onSuccess(response.body(), apiCall);
                } else {
                    NetError error = new NetError();
                    error.setmErrorCode(response.code());
                    error.setmServerMessage("服务器错误（" + response.code() + "）");
                    netCallback.onFailure(error, apiCall);
                }
            }

            @Override
            public void onFailure(Call<T> apiCall, Throwable t) {
                NetError error = new NetError();
                error.setmErrorCode(-1);
                error.setmServerMessage(NET_ERROR_MSG);
                netCallback.onFailure(error, apiCall);
            }
        });
    }
}
