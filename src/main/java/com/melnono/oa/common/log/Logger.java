package com.melnono.oa.common.log;

import android.util.Log;

/**
 * 日志输出
 */
public class Logger {

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
