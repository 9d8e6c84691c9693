/*
 * When the height spec is not exact, it measures every attached page with unlimited height and
 * fixes the pager to the tallest one. Touch handling depends on the slide flag, which starts true.
 */
package com.alrerio.www.module_main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * 高度随页面内容（取最高的已加载页）变化的 ViewPager；setSlide(false) 时不能左右滑动，只能点标签切换。
 */
public class AutoHeightViewPager extends ViewPager {

    private boolean slide = true;

    public AutoHeightViewPager(Context context) {
        super(context);
    }

    public AutoHeightViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSlide(boolean slide) {
        this.slide = slide;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An exact height, such as a fixed size or match_parent inside a sized parent, passes
        // through unchanged.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int height = 0;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                // UNSPECIFIED lets each page report its full content height. Only children
                // currently attached count, so pages beyond the offscreen limit are ignored.
                // Example: pages of 300 and 520 px produce an exact height of 520.
                child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                height = Math.max(height, child.getMeasuredHeight());
            }
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With slide off, both interception and handling return false, so drags never move pages,
        // but setCurrentItem still switches them.
        return slide && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return slide && super.onTouchEvent(ev);
    }
}
