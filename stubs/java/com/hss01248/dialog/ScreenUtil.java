// Stand-in for the hss01248 dialog library (com.hss01248.dialog): a small working replacement, members the app calls only.
package com.hss01248.dialog;

import android.content.res.Resources;

public class ScreenUtil {

    /** dp to px with the screen density, rounded. */
    public static int dip2px(float dipValue) {
        return (int) (dipValue * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
