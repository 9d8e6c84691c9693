/*
 * Adds fixed headers to each outgoing OkHttp request: Accept and Connection, the app version under
 * two header names, and a platform marker. intercept rebuilds the request through setCustomHeads,
 * using the context stored at construction for the version lookup, then passes the copy down the
 * chain.
 */
package com.wb.baselib.http;

import android.content.Context;

import com.liuxiaoji.module_contacts.selectparticipant.utils.VersionUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HeadInterceptor implements Interceptor {
    private Context context;

    public HeadInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        request = setCustomHeads(request,context);
        return chain.proceed(request);
    }
    private static Request setCustomHeads(Request request, Context context){
        Request.Builder b = request.newBuilder()
                .header("Accept", "*/*")
                .header("Connection", "keep-alive")
                .method(request.method(), request.body());
        String version= VersionUtils.getVersion(context);
        // addHeader appends, so any version headers already on the request are kept beside these.
        b.addHeader("version",version);
        b.addHeader("app-version",version);
        b.addHeader("PL","Android");
        request = b.build();
        return request;
    }
}
