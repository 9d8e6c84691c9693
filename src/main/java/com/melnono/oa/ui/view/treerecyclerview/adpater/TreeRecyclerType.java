package com.melnono.oa.ui.view.treerecyclerview.adpater;

/**
 * 树形列表的显示方式
 */
public enum TreeRecyclerType {
    /**
     * 只显示展开了的分组下的子项，点击分组展开或收起
     */
    SHOW_EXPAND
}
