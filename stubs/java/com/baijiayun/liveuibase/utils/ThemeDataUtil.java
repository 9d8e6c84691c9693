// Stand-in for the BaijiaYun live UI base library (com.baijiayun.liveuibase): a plain stand-in, members the
// app calls only.
package com.baijiayun.liveuibase.utils;

import android.content.Context;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;

/** Colours of the live UI theme. */
public class ThemeDataUtil {

    /** The colour a theme attribute gives in this context's theme; 0 (transparent) when it gives none. */
    public static int getColorFromThemeConfigByAttrId(Context context, int attrId) {
        TypedValue value = new TypedValue();
        if (!context.getTheme().resolveAttribute(attrId, value, true)) {
            return 0;
        }
        if (value.resourceId != 0) {
            return ContextCompat.getColor(context, value.resourceId);
        }
        return value.data;
    }

    /** A colour resource's value. */
    public static int getColorFromThemConfigByColorId(Context context, int colorId) {
        return ContextCompat.getColor(context, colorId);
    }
}
