package com.melnono.oa.ui.view.treerecyclerview.widget.swipe;

import java.util.List;

/**
 * <p/>Describe:tree侧滑管理类
 * 用来操作 {@link SwipeLayout}状态管理控制类
 */
public interface SwipeItemMangerInterface{

    /**
     * @return 返回现在的SwipeMode,
     *          由此参数决定侧滑时
     *          ① 是否同时展开多个Item
     *          ② 是否只能展开第一个
     */
    SwipeMode getMode();

    /**
     * 改变侧滑模式,@see SwipeMode
     * @param mode enum of: SwipeMode
     */
    void setMode(SwipeMode mode);

    /**
     * Ties a SwipeLayout to the adapter position it shows. isOpen, closeItem and openItem all work
     * by position, so a recycled layout must be bound again for those calls to reach the right
     * view.
     */
    void bind(SwipeLayout layout, int position, int id);

    /**
     * 判断指定 position 的 item 是否已展开
     * @param position
     * @return
     */
    boolean isOpen(int position);

    /**
     * 关闭 item
     * @param position
     */
    void closeItem(int position);

    /**
     * 关闭所有的 item
     */
    void closeAllItems();

    /**
     * 关闭所有的 item，除了自己传递的这一个 item
     * @param pos
     */
    void closeAllExcept(SwipeLayout pos);

    /**
     * 获取所有已经展开的 item
     * @return
     */
    List<Integer> getOpenItems();

    /**
     * 获取所有已经展开的 layout
     * @return
     */
    List<SwipeLayout> getOpenLayouts();

    /**
     * 移除已经展开的 SwipeLayout
     * @param layout
     */
    void removeShownLayouts(SwipeLayout layout);


    /**
     * 展开指定position 的 item(相当于松手后就自动打开了侧滑部分)
     * @param position position
     */
    void openItem(int position);
}
