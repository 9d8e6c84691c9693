package com.example.module_employees_world.melnono_show;

/**
 * Callbacks that ViewPagerLayoutManager uses to drive per-page playback.
 */
public interface OnViewPagerListener {

    /**
     * 初始化完成调用
     */
    void onInitComplete();

    /**
     * 释放聚焦Item时调用
     *
     * @param position 当前释放的Item位置
     */
    void onPageRelease(boolean isNext, int position);

    /**
     * 滑动选择Item时调用 select new item
     */
    void onPageSelected(int position, boolean isBottom);

}
