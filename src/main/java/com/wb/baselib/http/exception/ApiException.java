/*
 * Wraps a failed request as an error code and a message. getMessage and toString both return the
 * public message field, so a later change to that field changes what every caller sees.
 */
package com.wb.baselib.http.exception;

/**
 * 请求失败：errorCode 为错误码，message 为给用户看的提示（ApiErrorHelper 会改写它）。
 */
public class ApiException extends Exception {
    public int errorCode;
    public String message;

    public ApiException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
        this.message = message;
    }

    @Override
    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return message;
    }
}
