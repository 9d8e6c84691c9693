package com.melnono.oa.ui.view.swaprecycleview;

/**
 * 被点击的侧滑菜单项：所在方向、条目位置、菜单项位置
 */
public class SwipeMenuBridge {

    private final SwipeMenuRecyclerView recyclerView;
    private final int direction;
    private final int adapterPosition;
    private final int position;

    SwipeMenuBridge(SwipeMenuRecyclerView recyclerView, int direction, int adapterPosition, int position) {
        this.recyclerView = recyclerView;
        this.direction = direction;
        this.adapterPosition = adapterPosition;
        this.position = position;
    }

    /**
     * 收起菜单
     */
    public void closeMenu() {
        recyclerView.closeOpenMenu();
    }

    /**
     * @return {@link SwipeMenuRecyclerView#LEFT_DIRECTION} 左侧菜单，{@link SwipeMenuRecyclerView#RIGHT_DIRECTION} 右侧菜单
     */
    public int getDirection() {
        return direction;
    }

    /**
     * 菜单所在条目在 RecyclerView 中的位置
     */
    public int getAdapterPosition() {
        return adapterPosition;
    }

    /**
     * 菜单项在菜单中的位置
     */
    public int getPosition() {
        return position;
    }
}
