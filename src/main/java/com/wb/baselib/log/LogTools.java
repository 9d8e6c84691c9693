/*
 * Logs error-level messages under one fixed tag. A null message is logged as the text null.
 */
package com.wb.baselib.log;

import android.util.Log;

public class LogTools {
    private static final String TAG = "baselib";

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
