package com.melnono.oa.ui.view.treerecyclerview.item;

import com.melnono.oa.ui.view.treerecyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 可展开的分组：设置数据时由 {@link #initChildList} 生成子项，点击时展开或收起
 */
public abstract class TreeItemGroup<D> extends TreeItem<D> implements _ItemParent {

    private List<TreeItem> childs = new ArrayList<>();
    private boolean isExpand;

    @Override
    public void setData(D data) {
        super.setData(data);
        List<TreeItem> childList = initChildList(data);
        childs = childList == null ? new ArrayList<TreeItem>() : childList;
    }

    /**
     * 由数据生成子项
     */
    protected abstract List<TreeItem> initChildList(D data);

    @Override
    public List<TreeItem> getChilds() {
        return childs;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean expand) {
        if (isExpand == expand || !isCanExpand()) {
            return;
        }
        isExpand = expand;
        if (expand) {
            onExpand();
        } else {
            onCollapse();
        }
    }

    @Override
    public boolean isCanExpand() {
        return true;
    }

    @Override
    public void onExpand() {
    }

    @Override
    public void onCollapse() {
    }

    /**
     * 点击分组切换展开状态
     */
    @Override
    public void onClick(ViewHolder viewHolder) {
        setExpand(!isExpand);
    }
}
