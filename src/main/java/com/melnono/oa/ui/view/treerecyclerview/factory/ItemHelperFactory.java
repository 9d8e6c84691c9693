package com.melnono.oa.ui.view.treerecyclerview.factory;

import com.melnono.oa.ui.view.treerecyclerview.item.TreeItem;
import com.melnono.oa.ui.view.treerecyclerview.item.TreeItemGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 把数据列表转成树形列表项
 */
public class ItemHelperFactory {

    /**
     * 为每条数据创建一个 iClass 的项（需有无参构造方法），并设置父分组与数据
     */
    public static List<TreeItem> createTreeItemList(List<?> list, Class<? extends TreeItem> iClass, TreeItemGroup parent) {
        List<TreeItem> treeItems = new ArrayList<>();
        if (list == null) {
            return treeItems;
        }
        for (Object data : list) {
            try {
                @SuppressWarnings("unchecked")
                TreeItem<Object> item = (TreeItem<Object>) iClass.newInstance();
                item.setParentItem(parent);
                item.setData(data);
                treeItems.add(item);
            } catch (InstantiationException | IllegalAccessException e) {
                throw new IllegalArgumentException("cannot create " + iClass.getName(), e);
            }
        }
        return treeItems;
    }
}
