/*
 * Gives each grid item space pixels on the left, right and bottom. The top gap is added only from
 * the second row on, judged by the adapter position against spanCount.
 */
package com.melnono.oa.ui.home.work.monitor.item;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 网格列表的间距：每格四周留 space 像素，首行不留上边距
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;
    private final int spanCount;

    public SpaceItemDecoration(int space, int spanCount) {
        this.space = space;
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        outRect.left = space;
        outRect.right = space;
        outRect.bottom = space;
        // With spanCount 2, positions 0 and 1 get no top gap. An item without an adapter position
        // (-1) gets the full top gap.
        outRect.top = position >= 0 && position < spanCount ? 0 : space;
    }
}
