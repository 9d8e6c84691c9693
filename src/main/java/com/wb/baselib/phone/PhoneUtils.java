/*
 * Shared singleton for screen measurements. It converts dp to pixels and returns the current
 * display width and height, all read from the Context's display metrics.
 */
package com.wb.baselib.phone;

import android.content.Context;

public class PhoneUtils {
    private static PhoneUtils instance;

    public static synchronized PhoneUtils newInstance() {
        if (instance == null) {
            instance = new PhoneUtils();
        }
        return instance;
    }

    public int dip2px(Context context, float dp) {
        // Adds 0.5 before truncating, so positive values round to the nearest pixel. For example,
        // 1.5dp at density 3 gives 4.5 + 0.5 = 5.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public int getPhoneWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public int getPhoneHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
