// Stand-in for the BaijiaYun live SDK core (com.baijiayun.livecore): a plain stand-in, members the app
// calls only.
package com.baijiayun.livecore.utils;

import android.util.Log;

public class LPLogger {
    private static final String TAG = "LPLogger";

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }

    public static void w(String message) {
        Log.w(TAG, message);
    }

    public static void e(String message) {
        Log.e(TAG, message);
    }
}
