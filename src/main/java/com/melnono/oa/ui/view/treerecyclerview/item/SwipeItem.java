package com.melnono.oa.ui.view.treerecyclerview.item;

import com.melnono.oa.ui.view.treerecyclerview.base.ViewHolder;
import com.melnono.oa.ui.view.treerecyclerview.widget.swipe.SwipeItemMangerInterface;
import com.melnono.oa.ui.view.treerecyclerview.widget.swipe.SwipeLayout;

/**
 * <p/>Describe:实现此接口获得侧滑效果
 */
public interface SwipeItem {

    /**返回SwipeLayout的资源id*/

    int getSwipeLayoutId();

    /**
     * 绑定swipeLayout内部侧滑后的View
     * @param viewHolder     viewHolder
     * @param position       当前子View的index
     * @param item           SwipeManger
     */
    void onBindSwipeView(final ViewHolder viewHolder, int position, SwipeItemMangerInterface item);

    /**返回getDragEdge,来决定侧滑时从那个方向滑出来*/
    SwipeLayout.DragEdge getDragEdge();

    /**
     * 在方法内部打开一个swipeLayout
     * 作用:让给个方法执行一次,打开侧滑功能
     */
    void openCallback();
}
