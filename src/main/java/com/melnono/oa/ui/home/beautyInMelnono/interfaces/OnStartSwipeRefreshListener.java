/*
 * Callback that is invoked when a swipe refresh begins.
 */
package com.melnono.oa.ui.home.beautyInMelnono.interfaces;

/**
 * @des SwipeRefresh开始刷新监听
 */
public interface OnStartSwipeRefreshListener {
    void onStartRefresh();
}
