/*
 * Sets a TextView's text together with a fixed dark grey or light grey color. A null view or empty
 * text leaves the view's previous text and color unchanged.
 */
package com.melnono.oa.ui.utils;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.TextView;

public class TextViewSetColorAndContentUtils {
    public static void setContentAndColorFF5C5E63(TextView view, String endPrice) {
        if (view != null && !TextUtils.isEmpty(endPrice)) {
            view.setText(endPrice);
            view.setTextColor(Color.parseColor("#FF5C5E63"));
        }
    }

    public static void setContentAndColorFFC1C2C5(TextView view, String endPrice) {
        if (view != null && !TextUtils.isEmpty(endPrice)) {
            view.setText(endPrice);
            view.setTextColor(Color.parseColor("#FFC1C2C5"));
        }
    }
}
