package com.wngbo.www.common_postphoto.utils;

import android.util.Log;

/**
 * 日志工具
 */
public class LogUtils {
    private static final String TAG = "common_postphoto";

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
