package com.melnono.oa.ui.view.swaprecycleview;

/**
 * 侧滑菜单项点击
 */
public interface SwipeMenuItemClickListener {

    void onItemClick(SwipeMenuBridge menuBridge);
}
