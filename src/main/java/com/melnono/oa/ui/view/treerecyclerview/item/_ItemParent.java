package com.melnono.oa.ui.view.treerecyclerview.item;

import java.util.List;

/**
 * <p>Describe:实现此接口
 * <p/>RecyclerView可以无缝支持添加父布局
 * <p/>{@link TreeItem}实现此接口后就变成父布局.既然是父布局,就提供一些实用的父相关方法
 * <p/>
 */

interface _ItemParent {

    /**
     * 返回一个List<TreeItem>表示这个Item的子节点
     * @return  返回一个List<? extends TreeItem>表示这个Item的子节点
     */
    List<? extends TreeItem> getChilds();

    /**
     * 告诉父Item是否可以展开
     * @return 返回一个boolean表示是否能展开
     */
    boolean isCanExpand();

    /**
     * 当开始展开的时候执行
     */
    void onExpand();

    /**
     * 当收起的时候执行
     */
    void onCollapse();
}
