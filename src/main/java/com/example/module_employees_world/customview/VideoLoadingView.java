/*
 * Draws a white bar that grows from the centre to full width while fading out, repeating every 600
 * ms. startAnimation makes the view visible and starts one shared animator, whose updates store
 * the fraction and trigger a redraw. stopAnimation cancels the animator and hides the view.
 */
package com.example.module_employees_world.customview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 视频缓冲中的提示：一条从中间向两边展开并渐隐的细线，循环播放。
 */
public class VideoLoadingView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator mAnimator;
    /**
     * Animation progress from 0 to 1, written by the animator and read in onDraw.
     */
    private float mFraction;

    public VideoLoadingView(Context context) {
        this(context, null);
    }

    public VideoLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.WHITE);
    }

    public void startAnimation() {
        setVisibility(VISIBLE);
        // The animator is created once and reused, so repeated start calls neither add more
        // listeners nor restart a running cycle.
        if (mAnimator == null) {
            mAnimator = ValueAnimator.ofFloat(0f, 1f);
            mAnimator.setDuration(600);
            mAnimator.setRepeatCount(ValueAnimator.INFINITE);
            mAnimator.addUpdateListener(animation -> {
                mFraction = (float) animation.getAnimatedValue();
                invalidate();
            });
        }
        if (!mAnimator.isStarted()) {
            mAnimator.start();
        }
    }

    public void stopAnimation() {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        // INVISIBLE keeps the view's layout space, so the views around it do not shift.
        setVisibility(INVISIBLE);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling on detach stops the endless animator from invalidating a view that is no
        // longer on screen.
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // At fraction 0.5 on a 200 px wide view, half is 50, so the bar spans 50–150 px at alpha
        // 127.
        float half = getWidth() / 2f * mFraction;
        mPaint.setAlpha((int) (255 * (1 - mFraction)));
        canvas.drawRect(getWidth() / 2f - half, 0, getWidth() / 2f + half, getHeight(), mPaint);
    }
}
