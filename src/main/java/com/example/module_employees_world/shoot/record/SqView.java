/*
 * Thumbnail strip that keeps its own copy of the scale it passes to the base view, and the
 * duration, so SqLayout can turn scroll x into time and getSequenceWidth can compute the strip
 * length.
 */
package com.example.module_employees_world.shoot.record;

import android.content.Context;
import android.util.AttributeSet;

import com.example.module_employees_world.shoot.view.MultiSequenceViewPlus;

/**
 * 配音页的视频缩略条，记住每微秒像素数和时长以算出整条宽度。
 */
public class SqView extends MultiSequenceViewPlus {

    private double mPixelPerMicrosecond;
    private long mDuration;

    public SqView(Context context) {
        super(context);
    }

    public SqView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setPixelPerMicrosecond(double pixelPerMicrosecond) {
        // The value is stored before it is passed on, so getPixelPerMicrosecond always returns the
        // last scale set.
        mPixelPerMicrosecond = pixelPerMicrosecond;
        super.setPixelPerMicrosecond(pixelPerMicrosecond);
    }

    public double getPixelPerMicrosecond() {
        return mPixelPerMicrosecond;
    }

    public void setDuration(long duration) {
        mDuration = duration;
    }

    /**
     * 整条视频的宽度（px，不含首尾 padding）
     */
    public int getSequenceWidth() {
        // Rounds half up: 15,000,000 µs at 0.000108 px/µs is 1620 px. The result is 0 until both
        // setDuration and the scale have been called.
        return (int) Math.floor(mDuration * mPixelPerMicrosecond + 0.5);
    }
}
