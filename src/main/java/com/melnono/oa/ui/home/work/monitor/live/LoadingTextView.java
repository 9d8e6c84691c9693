/*
 * Adds no behaviour to TextView. Its three constructors match TextView's, so the view can be built
 * in code or inflated from a layout, with or without a default style attribute.
 */
package com.melnono.oa.ui.home.work.monitor.live;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 视频加载中显示的进度文字（如 "35%"）
 */
public class LoadingTextView extends TextView {

    public LoadingTextView(Context context) {
        super(context);
    }

    public LoadingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoadingTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
