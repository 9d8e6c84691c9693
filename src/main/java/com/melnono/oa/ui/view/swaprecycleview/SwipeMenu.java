package com.melnono.oa.ui.view.swaprecycleview;

import java.util.ArrayList;
import java.util.List;

/**
 * 条目一侧的侧滑菜单
 */
public class SwipeMenu {

    private final List<SwipeMenuItem> menuItems = new ArrayList<>();

    public void addMenuItem(SwipeMenuItem item) {
        menuItems.add(item);
    }

    List<SwipeMenuItem> getMenuItems() {
        return menuItems;
    }

    boolean hasMenuItems() {
        return !menuItems.isEmpty();
    }

    /**
     * 各项宽度之和（px）
     */
    int getWidth() {
        int width = 0;
        for (SwipeMenuItem item : menuItems) {
            width += item.getWidth();
        }
        return width;
    }
}
