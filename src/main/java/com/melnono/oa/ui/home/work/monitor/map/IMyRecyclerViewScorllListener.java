/*
 * Callback pair reporting a scroll height and a cancelled scroll's height.
 */
package com.melnono.oa.ui.home.work.monitor.map;

/**
 * scorll 间距监听
 */
public interface IMyRecyclerViewScorllListener {
    void onScorll(int height);

    void onScorllCancel(int height);
}
