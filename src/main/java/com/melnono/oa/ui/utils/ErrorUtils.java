/*
 * Decides whether the server message of a network error can be shown to the user. A readable
 * message passes through unchanged. An empty message, or one that looks like an internal
 * exception, is replaced by a new error that carries a generic busy message and the original error
 * code.
 */
package com.melnono.oa.ui.utils;

import android.text.TextUtils;

import com.melnono.oa.common.net.NetError;

/**
 * 错误信息处理：决定界面上是显示服务端返回的真实错误信息，还是显示通用提示
 */
public class ErrorUtils {

    private static final String DEFAULT_ERROR_MSG = "系统繁忙，请稍后再试";

    /**
     * 程序内部异常的特征，带这些字样的信息对用户没有意义
     */
    private static final String[] SYSTEM_ERROR_SIGNS = {
            "Exception", "exception", "java.", "javax.", "SQL", "sql", "Error:", "\tat ",
            "timeout", "Timeout", "Failed to connect", "Unable to resolve host"
    };

    /**
     * 服务端信息可读时原样返回；为空或是程序内部异常信息时，返回带通用提示的新错误（错误码不变）
     */
    public static NetError isNeedViewRealErrorMsg(NetError error) {
        // A null error, or one with no message, takes the replacement path below.
        String msg = error == null ? null : error.getmServerMessage();
        if (!TextUtils.isEmpty(msg) && !isSystemError(msg)) {
            return error;
        }
        NetError netError = new NetError();
        // For a null error the new one keeps whatever code a fresh NetError starts with.
        if (error != null) {
            netError.setmErrorCode(error.getmErrorCode());
        }
        netError.setmServerMessage(DEFAULT_ERROR_MSG);
        return netError;
    }

    private static boolean isSystemError(String msg) {
        for (String sign : SYSTEM_ERROR_SIGNS) {
            // A plain case-sensitive substring match, so a message such as "Request timeout"
            // counts as a system error and is replaced, while "TIMEOUT" is not.
            if (msg.contains(sign)) {
                return true;
            }
        }
        return false;
    }
}
