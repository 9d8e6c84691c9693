package com.melnono.oa.ui.view;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 悬浮在页面上的可拖动按钮：加到 Activity 的内容区，拖动时跟随手指，
 * 开启贴边后松手自动靠到较近的左边或右边；没有拖动时按普通点击处理
 */
public class SonnyJackDragView implements View.OnTouchListener {

    private Activity activity;
    private View view;
    private int size;
    private int defaultLeft;
    private int defaultTop;
    private boolean needNearEdge;

    private float downRawX;
    private float downRawY;
    private float downX;
    private float downY;
    private boolean isDragging;
    private int touchSlop;

    private SonnyJackDragView() {
    }

    /**
     * 开启后立即贴到较近的一边，之后每次松手都贴边
     */
    public void setNeedNearEdge(boolean needNearEdge) {
        this.needNearEdge = needNearEdge;
        if (needNearEdge) {
            moveNearEdge();
        }
    }

    private void addToActivity() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(view, new FrameLayout.LayoutParams(size, size));
        view.setX(defaultLeft);
        view.setY(defaultTop);
        touchSlop = ViewConfiguration.get(activity).getScaledTouchSlop();
        view.setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                downX = v.getX();
                downY = v.getY();
                isDragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downRawX;
                float dy = event.getRawY() - downRawY;
                if (!isDragging && Math.abs(dx) < touchSlop && Math.abs(dy) < touchSlop) {
                    return true;
                }
                isDragging = true;
                View parent = (View) v.getParent();
                float x = Math.max(0, Math.min(downX + dx, parent.getWidth() - v.getWidth()));
                float y = Math.max(0, Math.min(downY + dy, parent.getHeight() - v.getHeight()));
                v.setX(x);
                v.setY(y);
                return true;
            case MotionEvent.ACTION_UP:
                if (!isDragging) {
                    v.performClick();
                } else if (needNearEdge) {
                    moveNearEdge();
                }
                return true;
            default:
                return true;
        }
    }

    private void moveNearEdge() {
        View parent = (View) view.getParent();
        if (parent == null) {
            return;
        }
        float startX = view.getX();
        float center = startX + view.getWidth() / 2f;
        float endX = center < parent.getWidth() / 2f ? 0 : parent.getWidth() - view.getWidth();
        ValueAnimator animator = ValueAnimator.ofFloat(startX, endX);
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                view.setX((Float) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    public static class Builder {

        private final SonnyJackDragView dragView = new SonnyJackDragView();

        public Builder setActivity(Activity activity) {
            dragView.activity = activity;
            return this;
        }

        /**
         * 初始位置距内容区左边（px）
         */
        public Builder setDefaultLeft(int left) {
            dragView.defaultLeft = left;
            return this;
        }

        /**
         * 初始位置距内容区上边（px）
         */
        public Builder setDefaultTop(int top) {
            dragView.defaultTop = top;
            return this;
        }

        public Builder setNeedNearEdge(boolean needNearEdge) {
            dragView.needNearEdge = needNearEdge;
            return this;
        }

        /**
         * 悬浮按钮的宽高（px）
         */
        public Builder setSize(int size) {
            dragView.size = size;
            return this;
        }

        public Builder setView(View view) {
            dragView.view = view;
            return this;
        }

        public SonnyJackDragView build() {
            dragView.addToActivity();
            return dragView;
        }
    }
}
