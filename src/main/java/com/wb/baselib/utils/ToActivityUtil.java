/*
 * Shared singleton that starts an Activity of the given class, with optional string extras.
 */
package com.wb.baselib.utils;

import android.content.Context;
import android.content.Intent;

public class ToActivityUtil {
    private static ToActivityUtil instance;

    public static synchronized ToActivityUtil newInsance() {
        if (instance == null) {
            instance = new ToActivityUtil();
        }
        return instance;
    }

    /**
     * 打开页面；每个 extras 为 {key, value}，作为字符串放入 Intent。
     */
    public void toNextActivity(Context context, Class<?> cls, String[]... extras) {
        Intent intent = new Intent(context, cls);
        // In each array, element 0 is the key and element 1 is the value. Any further elements are
        // ignored, and an array shorter than two throws.
        for (String[] extra : extras) {
            intent.putExtra(extra[0], extra[1]);
        }
        context.startActivity(intent);
    }
}
