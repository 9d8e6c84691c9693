/*
 * Callbacks for a list that is scrolling or has reached its bottom.
 */
package com.example.module_employees_world.ui.nmain.fragment;

public interface RecyclerViewOnScrolled {
    /**
     * 正在滑动
     */
    void onScrolleding();

    /**
     * 滑动到底部
     */
    void onScrolledEnd();
}
