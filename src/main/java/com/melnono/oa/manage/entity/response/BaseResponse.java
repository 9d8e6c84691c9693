/*
 * code and msg describe the outcome, and data carries the payload. Gson can only build data as T
 * when it is given the full generic type, such as a TypeToken.
 */
package com.melnono.oa.manage.entity.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 带数据的网络请求返回：code、msg 与 data
 */
public class BaseResponse<T> implements Serializable {

    @SerializedName("code")
    public int code;
    @SerializedName("msg")
    public String msg;
    @SerializedName("data")
    public T data;
}
