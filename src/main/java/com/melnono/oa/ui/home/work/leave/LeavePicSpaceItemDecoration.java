/*
 * Spaces the picture grid so that items share the gap between columns equally, and every row after
 * the first gets a top gap of the dimen_10 size.
 */
package com.melnono.oa.ui.home.work.leave;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;

/**
 * 描述：上传图片网格的间距，列与列之间平分留白，第二行起上方留白
 */
public class LeavePicSpaceItemDecoration extends RecyclerView.ItemDecoration {

    private int space;

    public LeavePicSpaceItemDecoration(Context context) {
        this.space = context.getResources().getDimensionPixelSize(R.dimen.dimen_10);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int pos = parent.getChildAdapterPosition(view);
        if (pos == RecyclerView.NO_POSITION) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        // A layout manager that is not a grid counts as one column, which gives left 0 and right
        // space minus space, so there are no side gaps.
        int spanCount = layoutManager instanceof GridLayoutManager ? ((GridLayoutManager) layoutManager).getSpanCount() : 1;
        int column = pos % spanCount;
        // 每列分到同样的留白，图片宽度一致
        outRect.left = column * space / spanCount;
        outRect.right = space - (column + 1) * space / spanCount;
        if (pos >= spanCount) {
            outRect.top = space;
        }
    }
}
