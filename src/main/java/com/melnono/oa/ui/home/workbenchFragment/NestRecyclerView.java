/*
 * A RecyclerView that measures to the full height of its content and leaves scrolling to an outer
 * container. Nested scrolling is switched off in every constructor. While edit status is on, each
 * touch-down asks the parent not to intercept, so the list keeps the whole gesture.
 */
package com.melnono.oa.ui.home.workbenchFragment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 嵌在可滚动容器里的列表：按全部内容量高度，不自己滚动，由外层统一滚动。
 * 编辑状态下（拖动排序）按住列表时不让外层拦截触摸
 */
public class NestRecyclerView extends RecyclerView {

    private boolean editStatus;

    public NestRecyclerView(Context context) {
        super(context);
        setNestedScrollingEnabled(false);
    }

    public NestRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setNestedScrollingEnabled(false);
    }

    public NestRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setNestedScrollingEnabled(false);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // Integer.MAX_VALUE >> 2 keeps the size inside the bits a MeasureSpec has left beside its
        // mode bits, and AT_MOST lets the layout manager report the height of every item instead
        // of the parent's height.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthSpec, expandSpec);
    }

    public void setEditStatus(boolean editStatus) {
        this.editStatus = editStatus;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the down event sets the flag; the parent clears it when a gesture starts or ends,
        // so it has to be set again for every gesture.
        if (editStatus && ev.getAction() == MotionEvent.ACTION_DOWN && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.dispatchTouchEvent(ev);
    }
}
