/*
 * Spaces the cells of a grid of post images. For each cell it works out the column and gives it a
 * share of an 8dp gap on both sides, so every column ends up the same width. Every row after the
 * first also gets an 8dp top margin.
 */
package com.melnono.oa.ui.home.beautyInMelnono.adapters;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 发帖图片网格的间距：各列平分 8dp 的列间距，第二行起上方留 8dp
 */
public class BeautySpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public BeautySpaceItemDecoration(Context context) {
        // 8dp is turned into pixels and rounded by adding 0.5. At density 2.75: 22 + 0.5 = 22.5,
        // which truncates to 22 px.
        space = (int) (8 * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A view that is being removed has no adapter position, so it gets no offsets.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        // Any non-grid layout counts as one column, so left and right both become 0.
        int spanCount = layoutManager instanceof GridLayoutManager ? ((GridLayoutManager) layoutManager).getSpanCount() : 1;
        int column = position % spanCount;
        // With 3 columns and space 24: column 0 gets 0/16, column 1 gets 8/8, column 2 gets 16/0.
        // Every cell loses 16 px in total, so the widths stay equal.
        outRect.left = column * space / spanCount;
        outRect.right = space - (column + 1) * space / spanCount;
        if (position >= spanCount) {
            outRect.top = space;
        }
    }
}
