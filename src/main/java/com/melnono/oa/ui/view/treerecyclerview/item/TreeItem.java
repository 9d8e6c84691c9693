package com.melnono.oa.ui.view.treerecyclerview.item;

import com.melnono.oa.ui.view.treerecyclerview.base.ViewHolder;

/**
 * 树形列表的一项：持有数据 data，给出布局并绑定视图
 */
public abstract class TreeItem<D> {

    /**
     * 本项的数据
     */
    protected D data;

    /**
     * 上一级分组，最外层为 null
     */
    private TreeItemGroup parentItem;

    public D getData() {
        return data;
    }

    public void setData(D data) {
        this.data = data;
    }

    public TreeItemGroup getParentItem() {
        return parentItem;
    }

    public void setParentItem(TreeItemGroup parentItem) {
        this.parentItem = parentItem;
    }

    public abstract int getLayoutId();

    public abstract void onBindViewHolder(ViewHolder viewHolder);

    /**
     * 在 GridLayoutManager 中占的列数，默认占满一行
     */
    public int getSpanSize(int totalSpan) {
        return totalSpan;
    }

    /**
     * 点击本项
     */
    public void onClick(ViewHolder viewHolder) {
    }
}
