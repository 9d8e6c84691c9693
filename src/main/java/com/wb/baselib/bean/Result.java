/*
 * Serializable response envelope with public fields and matching getters and setters; the type of
 * data is set per request through T.
 */
package com.wb.baselib.bean;

import java.io.Serializable;

/**
 * 接口统一返回：status 为 200 表示成功（见 AppConfigManager），msg 为提示，data 为数据。
 */
public class Result<T> implements Serializable {
    public int status;
    public String msg;
    public T data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
