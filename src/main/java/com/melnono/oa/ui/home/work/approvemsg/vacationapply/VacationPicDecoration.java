/*
 * Adds spacing between the items of a picture list. Positions 0–2 and 4–5 get a right gap, and
 * every item from position 4 on gets a top divider.
 */
package com.melnono.oa.ui.home.work.approvemsg.vacationapply;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;

public class VacationPicDecoration extends RecyclerView.ItemDecoration {

    private int dividerHeight;
    private int spaceWidth;

    public VacationPicDecoration(Context context) {
        this.dividerHeight = context.getResources().getDimensionPixelSize(R.dimen.divider_height);
        this.spaceWidth = context.getResources().getDimensionPixelSize(R.dimen.dimen_10);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // getChildAdapterPosition returns -1 for a view with no adapter position, which matches no
        // case below, so it gets no offsets. For example, position 3 gets none, 5 gets right and
        // top, and 6 gets only top.
        int pos = parent.getChildAdapterPosition(view);
        int count = parent.getLayoutManager().getChildCount();
        if (pos == 0 || pos == 1 || pos == 2) {
            outRect.right = spaceWidth;
        }
        if (pos == 4 || pos == 5) {
            outRect.right = spaceWidth;
        }
        if (pos >= 4) {
            outRect.top = dividerHeight;
        }

    }
}
