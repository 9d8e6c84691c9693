package com.example.module_employees_world.shoot.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 竖直滑动条：0-100，顶端为最大值。
 */
public class VerticalSeekBar extends View {

    public interface SlideChangeListener {
        void onStart(VerticalSeekBar slideView, int progress);

        void onProgress(VerticalSeekBar slideView, int progress);

        void onStop(VerticalSeekBar slideView, int progress);
    }

    private static final int MAX = 100;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mThumbRadius;
    private int mProgress;
    private SlideChangeListener mListener;

    public VerticalSeekBar(Context context) {
        this(context, null);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mThumbRadius = 8 * context.getResources().getDisplayMetrics().density;
        mPaint.setStrokeWidth(3 * context.getResources().getDisplayMetrics().density);
    }

    public void setOnSlideChangeListener(SlideChangeListener listener) {
        mListener = listener;
    }

    public void setProgress(int progress) {
        mProgress = Math.max(0, Math.min(MAX, progress));
        invalidate();
    }

    private float trackTop() {
        return getPaddingTop() + mThumbRadius;
    }

    private float trackBottom() {
        return getHeight() - getPaddingBottom() - mThumbRadius;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float top = trackTop();
        float bottom = trackBottom();
        float thumbY = bottom - (bottom - top) * mProgress / MAX;
        mPaint.setColor(Color.GRAY);
        canvas.drawLine(cx, top, cx, thumbY, mPaint);
        mPaint.setColor(Color.WHITE);
        canvas.drawLine(cx, thumbY, cx, bottom, mPaint);
        canvas.drawCircle(cx, thumbY, mThumbRadius, mPaint);
    }

    private int progressAt(float y) {
        float top = trackTop();
        float bottom = trackBottom();
        if (bottom <= top) {
            return mProgress;
        }
        return Math.round(Math.max(0, Math.min(1, (bottom - y) / (bottom - top))) * MAX);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                setProgress(progressAt(event.getY()));
                if (mListener != null) {
                    mListener.onStart(this, mProgress);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                setProgress(progressAt(event.getY()));
                if (mListener != null) {
                    mListener.onProgress(this, mProgress);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setProgress(progressAt(event.getY()));
                if (mListener != null) {
                    mListener.onStop(this, mProgress);
                }
                getParent().requestDisallowInterceptTouchEvent(false);
                return true;
        }
        return super.onTouchEvent(event);
    }
}
