/*
 * Converts dp to pixels for the current screen density.
 */
package com.example.module_employees_world.common;

import android.content.Context;

public class DensityUtil {

    /**
     * dp 转 px
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel, so 2 dp at density 2.75 is 5.5
        // and becomes 6 px.
        return (int) (dpValue * scale + 0.5f);
    }
}
