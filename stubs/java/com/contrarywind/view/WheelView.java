// Stand-in for WheelView of Android-PickerView (com.contrarywind): a small working replacement, members the app calls only.
package com.contrarywind.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.interfaces.IPickerViewData;
import com.contrarywind.listener.OnItemSelectedListener;

/**
 * A vertical wheel of text items: drag or fling it, it settles on the item under the two lines
 * in the middle and then reports that index (OnItemSelectedListener). Cyclic wheels wrap around.
 */
public class WheelView extends View {

    private static final int VISIBLE_ITEMS = 7;

    private WheelAdapter<?> adapter;
    private OnItemSelectedListener onItemSelectedListener;
    private boolean cyclic = true;
    private String label;
    private boolean centerLabelOnly = true;

    private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint outPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int itemHeight;

    private int currentItem;
    /** Scroll position in items: currentItem when at rest, in between while moving. */
    private float position;
    private float lastY;
    private VelocityTracker velocityTracker;
    private ValueAnimator animator;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().scaledDensity;
        centerPaint.setColor(0xff2a2a2a);
        outPaint.setColor(0xffa8a8a8);
        dividerPaint.setColor(0xffd5d5d5);
        dividerPaint.setStrokeWidth(Math.max(1, density / 2));
        centerPaint.setTextAlign(Paint.Align.CENTER);
        outPaint.setTextAlign(Paint.Align.CENTER);
        setTextSize(18 * density);
    }

    // ------------------------------------------------------------------ what the app calls

    public void setAdapter(WheelAdapter<?> adapter) {
        this.adapter = adapter;
        setCurrentItem(currentItem);
        requestLayout();
    }

    public WheelAdapter<?> getAdapter() {
        return adapter;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    /** Moves to the item at once, without telling the listener. */
    public void setCurrentItem(int index) {
        if (animator != null) animator.cancel();
        int count = count();
        currentItem = count == 0 ? 0 : Math.max(0, Math.min(index, count - 1));
        position = currentItem;
        invalidate();
    }

    public int getCurrentItem() {
        int count = count();
        return count == 0 ? 0 : Math.max(0, Math.min(currentItem, count - 1));
    }

    // ------------------------------------------------------------------ used by the pickers

    /** Text after each item, e.g. "年"; shown on the middle item only when centerOnly. */
    public void setLabel(String label, boolean centerOnly) {
        this.label = label;
        this.centerLabelOnly = centerOnly;
        invalidate();
    }

    /**
     * Takes the size in pixels and accepts any value, unlike the library's WheelView, which
     * multiplies the size by the screen density and ignores sizes that are not above zero.
     */
    public void setTextSize(float px) {
        centerPaint.setTextSize(px);
        outPaint.setTextSize(px * 0.9f);
        itemHeight = (int) (px * 2.2f);
        requestLayout();
    }

    // ------------------------------------------------------------------ drawing

    private int count() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private String textAt(int index) {
        Object item = adapter.getItem(index);
        // A null item shows as "null" and an Integer as its plain digits, unlike the library,
        // which shows an empty string for null and pads single-digit Integers with a leading zero.
        String text = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText()
                : String.valueOf(item);
        return text;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? (int) (centerPaint.getTextSize() * 6) : MeasureSpec.getSize(widthMeasureSpec);
        int height = itemHeight * VISIBLE_ITEMS;
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            height = MeasureSpec.getSize(heightMeasureSpec);
        } else if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
            height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = count();
        float centerY = getHeight() / 2f;
        float top = centerY - itemHeight / 2f;
        canvas.drawLine(0, top, getWidth(), top, dividerPaint);
        canvas.drawLine(0, top + itemHeight, getWidth(), top + itemHeight, dividerPaint);
        if (count == 0) return;
        int half = getHeight() / itemHeight / 2 + 1;
        int first = (int) Math.floor(position) - half;
        for (int k = first; k <= first + 2 * half + 1; k++) {
            int index = k;
            if (cyclic) {
                index = ((k % count) + count) % count;
            } else if (k < 0 || k >= count) {
                continue;
            }
            float y = centerY + (k - position) * itemHeight;
            boolean center = Math.abs(k - position) < 0.5f;
            Paint paint = center ? centerPaint : outPaint;
            String text = textAt(index);
            if (label != null && (center || !centerLabelOnly)) text = text + label;
            Paint.FontMetrics fm = paint.getFontMetrics();
            canvas.drawText(text, getWidth() / 2f, y - (fm.ascent + fm.descent) / 2f, paint);
        }
    }

    // ------------------------------------------------------------------ touch

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (count() == 0) return false;
        if (velocityTracker == null) velocityTracker = VelocityTracker.obtain();
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (animator != null) animator.cancel();
                lastY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                position += (lastY - event.getY()) / itemHeight;
                lastY = event.getY();
                if (!cyclic) position = Math.max(-0.5f, Math.min(position, count() - 0.5f));
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.computeCurrentVelocity(1000);
                float velocity = velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                int target = Math.round(position - velocity / itemHeight * 0.3f);
                if (!cyclic) target = Math.max(0, Math.min(target, count() - 1));
                settleTo(target);
                return true;
            default:
                return true;
        }
    }

    private void settleTo(final int target) {
        animator = ValueAnimator.ofFloat(position, target);
        animator.setDuration(Math.min(600, 120 + (long) (Math.abs(target - position) * 40)));
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                position = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (cancelled) return;
                int count = count();
                currentItem = count == 0 ? 0 : ((target % count) + count) % count;
                position = currentItem;
                invalidate();
                if (onItemSelectedListener != null) {
                    onItemSelectedListener.onItemSelected(currentItem);
                }
            }
        });
        animator.start();
    }
}
