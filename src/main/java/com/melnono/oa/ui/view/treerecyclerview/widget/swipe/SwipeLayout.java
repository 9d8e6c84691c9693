package com.melnono.oa.ui.view.treerecyclerview.widget.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 树形列表中可侧滑的条目布局，侧滑方向见 {@link DragEdge}
 */
public class SwipeLayout extends FrameLayout {

    public SwipeLayout(Context context) {
        super(context);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 侧滑部分从哪一边滑出
     */
    public enum DragEdge {
        Left,
        Right
    }
}
