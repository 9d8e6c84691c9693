package com.melnono.oa.ui.view.swaprecycleview;

/**
 * 为条目创建侧滑菜单
 */
public interface SwipeMenuCreator {

    /**
     * @param swipeLeftMenu  左侧菜单（向右滑出）
     * @param swipeRightMenu 右侧菜单（向左滑出）
     * @param viewType       条目的 viewType
     */
    void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType);
}
