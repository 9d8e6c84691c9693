/*
 * Holds one lazily built Retrofit and hands out service interfaces from it. getRetrofit compares
 * the current HttpConfig singleton with the config the client was built for. It rebuilds only when
 * no client exists yet or a different config marked isReshConfig has been installed. Each build
 * wires timeouts, HeadInterceptor, the config's header map and a base-path interceptor into
 * OkHttp, with an optional disk cache and a Gson converter. commonRequest runs the resulting
 * Observables off the main thread.
 */
package com.wb.baselib.http;

import com.melnono.oa.common.net.HttpService;

import com.google.gson.GsonBuilder;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.wb.baselib.app.AppUtils;

import java.io.File;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.Cache;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 模块网络请求：按 HttpConfig 建 Retrofit（内训服务地址、公共头、配置里的请求头如 Authorization），
 * 配置换过且要求刷新时重建。
 */
public class HttpManager {
    private static HttpManager instance;
    private Retrofit retrofit;
    /**
     * Compared with !=, so only a different HttpConfig object counts as a change, never edited
     * values.
     */
    private HttpConfig builtFor;

    public static synchronized HttpManager newInstance() {
        if (instance == null) {
            instance = new HttpManager();
        }
        return instance;
    }

    public HttpConfig getHttpConfig() {
        return HttpConfig.newInstance();
    }

    public <T> T getService(Class<T> service) {
        // Each call creates a proxy bound to the current Retrofit, so services obtained before a
        // rebuild keep the old client.
        return getRetrofit().create(service);
    }

    /**
     * Synchronized so two threads cannot both build, or read a half-updated pair of retrofit and
     * builtFor.
     */
    private synchronized Retrofit getRetrofit() {
        HttpConfig config = HttpConfig.newInstance();
        // After newInstanceBuild with isReshConfig false, the old Retrofit and its base URL and
        // headers stay in use; with true, the next getService rebuilds.
        if (retrofit == null || (config != builtFor && config.isReshConfig())) {
            retrofit = build(config);
            builtFor = config;
        }
        return retrofit;
    }

    private Retrofit build(final HttpConfig config) {
        OkHttpClient.Builder client = new OkHttpClient.Builder()
                .connectTimeout(config.getmConnectTimeout(), TimeUnit.SECONDS)
                .readTimeout(config.getmConnectTimeout(), TimeUnit.SECONDS)
                .writeTimeout(config.getmConnectTimeout(), TimeUnit.SECONDS)
                .addInterceptor(new HeadInterceptor(AppUtils.getContext()))
                .addInterceptor(chain -> {
                    Request.Builder request = chain.request().newBuilder();
                    Map<String, String> headers = config.getmMapHeader();
                    if (headers != null) {
                        for (Map.Entry<String, String> header : headers.entrySet()) {
                            request.header(header.getKey(), header.getValue());
                        }
                    }
                    return chain.proceed(request.build());
                })
                // 以 "/" 开头的接口路径会丢掉服务地址的路径段（如 /neixun），这里补回
                .addInterceptor(HttpService.basePathInterceptor(HttpUrl.get(config.getmBaseUrl())));
        // A cache needs both the flag and a folder; its size comes from the config.
        if (config.ismIsUseCache() && config.getmCacheFolder() != null) {
            client.cache(new Cache(new File(config.getmCacheFolder()), config.getmCacheSize()));
        }
        GsonBuilder gson = new GsonBuilder();
        if (config.isUseCustGson()) {
            // Lenient parsing accepts loosely formed JSON, such as unquoted names, instead of
            // failing the response.
            gson.setLenient();
        }
        return new Retrofit.Builder()
                .baseUrl(config.getmBaseUrl())
                .client(client.build())
                .addConverterFactory(GsonConverterFactory.create(gson.create()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /**
     * 在 IO 线程请求、主线程回调；transformer 不为空时绑定页面生命周期。
     */
    @SuppressWarnings("unchecked")
    public void commonRequest(Observable observable, Observer observer, LifecycleTransformer transformer) {
        // The request runs on the IO pool, and results move to the main thread before they reach
        // the observer.
        Observable request = observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        if (transformer != null) {
            // Composed after observeOn, so the lifecycle cut-off stops main-thread delivery and
            // also disposes the upstream request when the page ends.
            request = request.compose(transformer);
        }
        request.subscribe(observer);
    }

    public void commonRequest(Observable observable, Observer observer) {
        commonRequest(observable, observer, null);
    }
}
