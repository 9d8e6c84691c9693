package com.melnono.oa.ui.view.treerecyclerview.widget.swipe;

/**
 * tree侧滑模式
 */
public enum  SwipeMode {

    /**
     * Read through getMode to decide whether several items may open together.
     */
    Single,//单一模式
    Multiple,//多项模式
    ;
}
