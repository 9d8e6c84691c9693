/*
 * getItemOffsets reserves DIVIDER_HEIGHT below every item. After the children are drawn,
 * onDrawOver draws a vertical line through that gap at LEFT_INTERVAL from the left edge of each
 * visible item.
 */
package com.alrerio.www.module_main.view;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 审批流程的时间线：每个条目下留出间隔，在间隔里画一段竖线连到下一个条目（最后一个条目下不画）。
 */
public class DividerItemTimeLineItem extends RecyclerView.ItemDecoration {

    /** 竖线离条目左边的距离（px） */
    private static final int LEFT_INTERVAL = 115;
    /** 条目之间的间隔（px） */
    private static final int DIVIDER_HEIGHT = 40;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DividerItemTimeLineItem() {
        paint.setColor(Color.parseColor("#FFF2F3FB"));
        // The 8 px stroke is centered on x, so it covers 4 px on each side of LEFT_INTERVAL.
        paint.setStrokeWidth(8f);
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        int itemCount = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View view = parent.getChildAt(i);
            // The check compares adapter positions, not child indices. With 5 items, position 4
            // gets no line even when other items are scrolled away.
            if (parent.getChildAdapterPosition(view) == itemCount - 1) {
                continue;
            }
            float x = view.getLeft() + LEFT_INTERVAL;
            float top = view.getBottom();
            // The line runs from the item's bottom to DIVIDER_HEIGHT below it, which exactly fills
            // the reserved gap.
            canvas.drawLine(x, top, x, top + DIVIDER_HEIGHT, paint);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The gap is reserved under the last item too, although onDrawOver draws nothing there.
        outRect.set(0, 0, 0, DIVIDER_HEIGHT);
    }
}
