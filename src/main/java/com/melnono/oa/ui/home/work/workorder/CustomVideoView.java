/*
 * A VideoView whose measured size ignores the video's own dimensions and takes whatever size the
 * parent's measure specs allow.
 */
package com.melnono.oa.ui.home.work.workorder;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * 预览录好的视频：按视频本身的宽高比铺满可用区域
 */
public class CustomVideoView extends VideoView {

    public CustomVideoView(Context context) {
        super(context);
    }

    public CustomVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getDefaultSize with a desired size of 0 returns the spec size for EXACTLY and AT_MOST,
        // so the view fills its bounds; under UNSPECIFIED it measures 0.
        int width = getDefaultSize(0, widthMeasureSpec);
        int height = getDefaultSize(0, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }
}
