/*
 * Adds a vertical gap between RecyclerView rows, converting the dp value to pixels once at
 * construction and applying it as each row's top offset.
 */
package com.melnono.oa.ui.home.work.approvemsg.item;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.common.utils.DensityUtil;

/**
 * 审批列表条目间距：除第一条外，每条上方留 space（dp）的空白
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private int space;

    public SpaceItemDecoration(Context context, int spaceDp) {
        this.space = DensityUtil.dip2px(context, spaceDp);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // RecyclerView zeroes outRect before this call, so the first row gets no offset. A row
        // being removed can report NO_POSITION (-1) and then still gets the gap.
        if (parent.getChildAdapterPosition(view) != 0) {
            outRect.top = space;
        }
    }
}
