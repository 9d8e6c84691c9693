/*
 * A grid layout manager that can switch off vertical and horizontal scrolling at run time with
 * setScrollEnabled, which starts enabled.
 */
package com.melnono.oa.ui.utils;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * 可关闭滚动的网格布局（例如放在 ScrollView 中的图片网格，由外层滚动）
 */
public class CustomLinearLayoutManager extends GridLayoutManager {

    private boolean isScrollEnabled = true;

    public CustomLinearLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public void setScrollEnabled(boolean flag) {
        this.isScrollEnabled = flag;
    }

    @Override
    public boolean canScrollVertically() {
        // Both conditions must hold, so enabling scrolling never lets the grid scroll along an
        // axis its orientation does not support.
        return isScrollEnabled && super.canScrollVertically();
    }

    @Override
    public boolean canScrollHorizontally() {
        return isScrollEnabled && super.canScrollHorizontally();
    }
}
