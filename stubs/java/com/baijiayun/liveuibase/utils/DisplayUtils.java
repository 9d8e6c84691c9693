// Stand-in for the BaijiaYun live UI base library (com.baijiayun.liveuibase): a plain stand-in, members the
// app calls only.
package com.baijiayun.liveuibase.utils;

import android.content.Context;
import android.content.res.ColorStateList;

import com.baijiayun.liveuibase.base.BaseUIConstant;

public class DisplayUtils {

    /** dp to pixels, rounded. */
    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** stateColor while the view is enabled (or selected), otherColor otherwise. */
    public static ColorStateList getColorStateList(int stateColor, int otherColor, BaseUIConstant.ResStateType type) {
        int state = type == BaseUIConstant.ResStateType.enable ? android.R.attr.state_enabled
                : android.R.attr.state_selected;
        return new ColorStateList(new int[][]{{state}, {}}, new int[]{stateColor, otherColor});
    }
}
