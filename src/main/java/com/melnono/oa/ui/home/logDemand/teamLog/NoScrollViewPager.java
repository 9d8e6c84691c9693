/*
 * A ViewPager whose swipe handling can be switched off, while programmatic page changes keep
 * working.
 */
package com.melnono.oa.ui.home.logDemand.teamLog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * setScroll(false) 后不能左右滑动，只能用 setCurrentItem 切换页面
 */
public class NoScrollViewPager extends ViewPager {

    /**
     * True by default, so the pager behaves like a normal ViewPager until setScroll(false) is
     * called.
     */
    private boolean scroll = true;

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScroll(boolean scroll) {
        this.scroll = scroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When scroll is false, both touch methods return false without calling super, so no drag
        // starts and touches stay with the children.
        return scroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return scroll && super.onTouchEvent(ev);
    }
}
