// Stand-in for the BaijiaYun live room UI (com.baijiayun.live.ui): a plain stand-in, members the app calls
// only.
package com.baijiayun.live.ui.utils;

import android.content.Context;

public class DisplayUtils {

    /** dp to pixels, rounded. */
    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidthPixels(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
