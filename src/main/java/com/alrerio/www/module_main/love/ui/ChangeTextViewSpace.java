/*
 * TextView that turns a spacing given in dp into Android's em-based letterSpacing, so the gap
 * between characters is set as a fixed distance.
 */
package com.alrerio.www.module_main.love.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 可调字间距的 TextView：setSpacing 设置相邻字符之间的间距（dp）。
 */
public class ChangeTextViewSpace extends AppCompatTextView {

    public ChangeTextViewSpace(Context context) {
        super(context);
    }

    public ChangeTextViewSpace(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSpacing(int spacingDp) {
        // Example: 2 dp on a density-3 screen gives 6 px; with a text size of 24 px, 6 / 24 sets
        // letterSpacing to 0.25. The ratio uses the current text size, so call this again after
        // changing the size.
        float spacingPx = spacingDp * getResources().getDisplayMetrics().density;
        // letterSpacing 以字号（em）为单位
        setLetterSpacing(spacingPx / getTextSize());
    }
}
