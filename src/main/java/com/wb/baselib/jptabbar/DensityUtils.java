/*
 * Converts dp to pixels using the screen density, rounding half up. For example, 10dp at density
 * 2.75 gives 27.5 + 0.5, which truncates to 28.
 */
package com.wb.baselib.jptabbar;

import android.content.Context;

public class DensityUtils {
    public static int dp2px(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
