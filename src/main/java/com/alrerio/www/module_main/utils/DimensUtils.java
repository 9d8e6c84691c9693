/*
 * Converts dp to pixels from the context's display density, rounding to the nearest pixel, and
 * reads the screen width in pixels.
 */
package com.alrerio.www.module_main.utils;

import android.content.Context;

public class DimensUtils {

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before the int cast rounds instead of truncating: 10 dp at density 2.75 gives
        // 27.5 + 0.5 = 28 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
