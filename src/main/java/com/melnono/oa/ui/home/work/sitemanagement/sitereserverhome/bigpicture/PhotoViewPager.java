/*
 * ViewPager that swallows the IllegalArgumentException its intercept check can throw while a
 * zoomed image is pinched with two fingers.
 */
package com.melnono.oa.ui.home.work.sitemanagement.sitereserverhome.bigpicture;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 看大图用的ViewPager：图片双指缩放时ViewPager可能因触点下标越界抛异常，这里吞掉不再传出
 */
public class PhotoViewPager extends ViewPager {

    public PhotoViewPager(Context context) {
        super(context);
    }

    public PhotoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // Returning false leaves the event with the child, so the image keeps handling the
            // gesture.
            return false;
        }
    }
}
