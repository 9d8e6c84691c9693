/*
 * Maps any throwable from a request into an ApiException with a numeric code: 1003 for HTTP
 * errors, 1001 for parse errors, 1002 for connection failures and 1000 otherwise, while an
 * ApiException passes through unchanged. Each newly built one also gets a fixed message text, and
 * the fallback gets an empty one.
 */
package com.wb.baselib.http.exception;

import android.content.Context;
import android.net.ParseException;

import com.google.gson.JsonParseException;
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;

import java.net.ConnectException;

import org.json.JSONException;

public class ApiErrorHelper {
    public static ApiException handleCommonError(Context context, Throwable e) {
        e.printStackTrace();
        ApiException ex;

        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            ex = new ApiException(1003, httpException.message());
            ex.message = "网络错误";
        } else if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof ParseException) {
            ex = new ApiException(1001, e.getMessage());
            ex.message = "解析错误";
        } else if (e instanceof ConnectException) {
            ex =new ApiException(1002, e.getMessage());
            ex.message = "连接失败";
        } else if (e instanceof ApiException) {
            // Returned as is, keeping its own code and message.
            ex = (ApiException) e;
        } else {
            //可以由外面判断errorMsg
            ex = new ApiException(1000, e.getMessage());
            ex.message = "";
        }
        return ex;
    }
}
