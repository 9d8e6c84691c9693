package com.melnono.oa.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 上下边缘渐隐的竖向列表；开启缩放时，离列表中线越远的条目缩得越小
 */
public class FadingRecyclerView extends RecyclerView {

    /**
     * 列表边缘处条目的最小缩放比例
     */
    private static final float MIN_SCALE = 0.85f;

    private boolean isNeedScale = true;

    public FadingRecyclerView(Context context) {
        this(context, null);
    }

    public FadingRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FadingRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setVerticalFadingEdgeEnabled(true);
        setFadingEdgeLength((int) (24 * context.getResources().getDisplayMetrics().density));
    }

    /**
     * 是否按离中线的距离缩放条目
     */
    public void needScale(boolean needScale) {
        if (isNeedScale != needScale) {
            isNeedScale = needScale;
            applyScale();
        }
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        applyScale();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        applyScale();
    }

    private void applyScale() {
        float center = getHeight() / 2f;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float scale = 1f;
            if (isNeedScale && center > 0) {
                float childCenter = (child.getTop() + child.getBottom()) / 2f;
                float ratio = Math.min(1f, Math.abs(childCenter - center) / center);
                scale = 1f - (1f - MIN_SCALE) * ratio;
            }
            child.setScaleX(scale);
            child.setScaleY(scale);
        }
    }
}
