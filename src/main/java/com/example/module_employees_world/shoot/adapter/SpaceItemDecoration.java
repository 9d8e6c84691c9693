/*
 * Item decoration that puts a fixed pixel gap on both sides of every item, so two neighbours end
 * up leftSpace + rightSpace apart (5 and 5 give 10 px), while the first and last items also get
 * their outer gap.
 */
package com.example.module_employees_world.shoot.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 横向列表项间距：每项左侧 leftSpace、右侧 rightSpace（px）。
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int mLeftSpace;
    private final int mRightSpace;

    public SpaceItemDecoration(int leftSpace, int rightSpace) {
        mLeftSpace = leftSpace;
        mRightSpace = rightSpace;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The base call empties outRect, so top and bottom stay 0 and only left and right are set.
        super.getItemOffsets(outRect, view, parent, state);
        outRect.left = mLeftSpace;
        outRect.right = mRightSpace;
    }
}
