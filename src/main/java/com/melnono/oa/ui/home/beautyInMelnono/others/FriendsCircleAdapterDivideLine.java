/*
 * Draws a one-pixel line under every visible row of a list. getItemOffsets reserves the space, and
 * onDraw paints into it for each child, from the left padding to the right padding.
 */
package com.melnono.oa.ui.home.beautyInMelnono.others;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 帖子列表每条下方的 1px 分隔线
 */
public class FriendsCircleAdapterDivideLine extends RecyclerView.ItemDecoration {

    private final Paint paint = new Paint();

    public FriendsCircleAdapterDivideLine() {
        paint.setColor(Color.parseColor("#EEEEEE"));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Every row, the last included, gets 1 px below it. That gap is where onDraw paints.
        outRect.bottom = 1;
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The line starts at the child's bottom edge, inside the reserved pixel. The child's
            // translation is not added.
            int top = child.getBottom();
            canvas.drawRect(left, top, right, top + 1, paint);
        }
    }
}
