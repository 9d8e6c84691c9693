/*
 * Static helpers that turn dp into pixels and read the screen width, both from the context's
 * display metrics.
 */
package com.melnono.oa.ui.home.work.workorder;

import android.content.Context;

/**
 * 尺寸换算
 */
public class DimensUtils {

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 3 dp at density 2.75 is 8.25,
        // plus 0.5 gives 8.75, so 8 px.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 屏幕宽度（像素）
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
