/*
 * A span view built in code: a translucent frame with a white handle view at each edge. The span
 * is positioned only through its own MarginLayoutParams, so its parent must give it margin layout
 * params. A handle drag recomputes the span's leftMargin and width from the values captured at
 * ACTION_DOWN, keeps the opposite edge fixed, and applies the width bounds and the total width.
 * The new edge is converted to microseconds and reported to that side's listener. Every drag step
 * goes to the margin listener before the time listener.
 */
package com.example.module_employees_world.shoot.view;

import android.content.Context;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.example.module_employees_world.common.DensityUtil;

/**
 * A selected time range on the timeline editor: a frame with a drag handle at each end. Dragging a
 * handle moves the in or out point (microseconds, from the pixel position at the editor's
 * pixels-per-microsecond) within the allowed span length, reports it while dragging and once more
 * when the drag ends, and tells the editor the new left margin and width.
 */
public class NvsTimelineTimeSpan extends RelativeLayout {

    public interface OnTrimInChangeListener {
        void onChange(long timeStamp, boolean isDragEnd);
    }

    public interface OnTrimOutChangeListener {
        void onChange(long timeStamp, boolean isDragEnd);
    }

    public interface OnMarginChangeListener {
        void onChange(int left, int width);
    }

    private final MultiSequenceViewPlus mSequenceView;
    private final int mHandleWidth;
    private final View mLeftHandle;
    private final View mRightHandle;
    /**
     * Created on the first addSpanCursor call and reused after that.
     */
    private View mCursor;
    private long mInPoint;
    private long mOutPoint;
    private double mPixelPerMicrosecond;
    private int mTotalWidth;
    /**
     * With the defaults, the only limit is that the span stays at least one pixel wide, and there
     * is no maximum.
     */
    private long mMinDraggedTimeSpanDuration = 0;
    private long mMaxDraggedTimeSpanDuration = Long.MAX_VALUE;
    private OnTrimInChangeListener mOnTrimInChangeListener;
    private OnTrimOutChangeListener mOnTrimOutChangeListener;
    private OnMarginChangeListener mMarginChangeListener;

    /**
     * Captured at ACTION_DOWN. Every move is computed from these values, not from the previous
     * move, so rounding does not add up over a long drag.
     */
    private float mDownRawX;
    private int mDownLeft;
    private int mDownWidth;

    public NvsTimelineTimeSpan(Context context, long inPoint, long outPoint, MultiSequenceViewPlus sequenceView, long curScrollX) {
        super(context);
        mInPoint = inPoint;
        mOutPoint = outPoint;
        mSequenceView = sequenceView;
        mHandleWidth = DensityUtil.dip2px(context, 10);

        View frame = new View(context);
        frame.setBackgroundColor(0x33FFFFFF);
        addView(frame, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        mLeftHandle = new View(context);
        mLeftHandle.setBackgroundColor(Color.WHITE);
        LayoutParams leftParams = new LayoutParams(mHandleWidth, ViewGroup.LayoutParams.MATCH_PARENT);
        leftParams.addRule(ALIGN_PARENT_LEFT);
        addView(mLeftHandle, leftParams);

        mRightHandle = new View(context);
        mRightHandle.setBackgroundColor(Color.WHITE);
        LayoutParams rightParams = new LayoutParams(mHandleWidth, ViewGroup.LayoutParams.MATCH_PARENT);
        rightParams.addRule(ALIGN_PARENT_RIGHT);
        addView(mRightHandle, rightParams);

        // Both handles share one handler; the flag tells it which edge moves.
        mLeftHandle.setOnTouchListener((v, event) -> onHandleTouch(event, true));
        mRightHandle.setOnTouchListener((v, event) -> onHandleTouch(event, false));
    }

    /**
     * The two overloads take interfaces with the same method shape, so a lambda argument needs a
     * cast or a typed variable to choose one.
     */
    public void setOnChangeListener(OnTrimInChangeListener listener) {
        mOnTrimInChangeListener = listener;
    }

    public void setOnChangeListener(OnTrimOutChangeListener listener) {
        mOnTrimOutChangeListener = listener;
    }

    public void setMarginChangeListener(OnMarginChangeListener listener) {
        mMarginChangeListener = listener;
    }

    public long getInPoint() {
        return mInPoint;
    }

    public void setInPoint(long inPoint) {
        // Only stores the value; the span's position and size are not changed.
        mInPoint = inPoint;
    }

    public long getOutPoint() {
        return mOutPoint;
    }

    public void setOutPoint(long outPoint) {
        mOutPoint = outPoint;
    }

    public int getHandleWidth() {
        return mHandleWidth;
    }

    public void setPixelPerMicrosecond(double pixelPerMicrosecond) {
        mPixelPerMicrosecond = pixelPerMicrosecond;
    }

    /** Width of the whole sequence in pixels: the span never reaches past it. */
    public void setTotalWidth(int totalWidth) {
        // Zero, the default, turns the bound off.
        mTotalWidth = totalWidth;
    }

    public void setMinDraggedTimeSpanDuration(long duration) {
        mMinDraggedTimeSpanDuration = duration;
    }

    public void setMaxDraggedTimeSpanDuration(long duration) {
        mMaxDraggedTimeSpanDuration = duration;
    }

    /** A thin cursor line inside the span, at left (sequence pixels) over width. */
    public void addSpanCursor(int left, int width, boolean show) {
        if (mCursor == null) {
            mCursor = new View(getContext());
            mCursor.setBackgroundColor(Color.WHITE);
            addView(mCursor, new LayoutParams(DensityUtil.dip2px(getContext(), 2), ViewGroup.LayoutParams.MATCH_PARENT));
        }
        LayoutParams params = (LayoutParams) mCursor.getLayoutParams();
        ViewGroup.LayoutParams own = getLayoutParams();
        int ownLeft = own instanceof MarginLayoutParams ? ((MarginLayoutParams) own).leftMargin : 0;
        // Converts the sequence x to a position inside the span by subtracting the span's own left
        // margin, then clamps it to 0 through width plus one handle: left 300, span margin 200 and
        // width 150 with a 27 px handle give min(100, 177) = 100.
        params.leftMargin = Math.max(0, Math.min(left - ownLeft, width + mHandleWidth));
        mCursor.setLayoutParams(params);
        mCursor.setVisibility(show ? VISIBLE : GONE);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // INVISIBLE instead of GONE keeps the handles' space, so the layout does not change when
        // the selection does.
        mLeftHandle.setVisibility(selected ? VISIBLE : INVISIBLE);
        mRightHandle.setVisibility(selected ? VISIBLE : INVISIBLE);
    }

    private boolean onHandleTouch(MotionEvent event, boolean isLeft) {
        // Without margin params or a positive scale, the touch is not consumed and nothing moves.
        if (!(getLayoutParams() instanceof MarginLayoutParams) || mPixelPerMicrosecond <= 0) {
            return false;
        }
        MarginLayoutParams params = (MarginLayoutParams) getLayoutParams();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownRawX = event.getRawX();
                mDownLeft = params.leftMargin;
                mDownWidth = params.width;
                // Stops the parent, such as a scrolling container, from taking over the handle
                // drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Both UP and CANCEL end the drag, so listeners always get a final call with
                // isDragEnd set to true.
                boolean end = event.getAction() != MotionEvent.ACTION_MOVE;
                // Raw screen x is used because the view's own coordinates shift as its margin
                // changes during the drag.
                int dx = Math.round(event.getRawX() - mDownRawX);
                int left = mDownLeft;
                int width = mDownWidth;
                if (isLeft) {
                    // The left edge stays between 0 and one pixel before the right edge.
                    left = Math.max(0, Math.min(mDownLeft + dx, mDownLeft + mDownWidth - 1));
                    width = mDownLeft + mDownWidth - left;
                    width = clampWidth(width);
                    // The left edge is recomputed from the fixed right edge after clamping. With
                    // down left 100, width 200 and dx −150, left becomes 0 and width 300; a 250 px
                    // maximum then makes the width 250 and the left edge 50.
                    left = mDownLeft + mDownWidth - width;
                } else {
                    width = clampWidth(mDownWidth + dx);
                    // The right handle keeps the left edge fixed and cuts the width so the span
                    // ends at mTotalWidth.
                    if (mTotalWidth > 0 && left + width > mTotalWidth) {
                        width = mTotalWidth - left;
                    }
                }
                params.leftMargin = left;
                params.width = width;
                setLayoutParams(params);
                if (mMarginChangeListener != null) {
                    mMarginChangeListener.onChange(left, width);
                }
                if (isLeft) {
                    // Pixels become microseconds: 108 px at 0.000108 px/µs is 1,000,000 µs.
                    mInPoint = Math.round(left / mPixelPerMicrosecond);
                    if (mOnTrimInChangeListener != null) {
                        mOnTrimInChangeListener.onChange(mInPoint, end);
                    }
                } else {
                    // The out point comes from the right edge, left + width.
                    mOutPoint = Math.round((left + width) / mPixelPerMicrosecond);
                    if (mOnTrimOutChangeListener != null) {
                        mOnTrimOutChangeListener.onChange(mOutPoint, end);
                    }
                }
                if (end) {
                    // The parent may intercept again only after the drag has ended.
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                return true;
        }
        return false;
    }

    /** Keeps the span length between the minimum and maximum dragged durations. */
    private int clampWidth(int width) {
        // The minimum is rounded up and the maximum down, so both bounds hold in time: 1,000,000
        // µs at 0.000108 px/µs is at least 108 px, and 3,000,000 µs is at most 324 px. The
        // Long.MAX_VALUE default skips the product and stands for no maximum.
        int min = (int) Math.ceil(mMinDraggedTimeSpanDuration * mPixelPerMicrosecond);
        int max = mMaxDraggedTimeSpanDuration == Long.MAX_VALUE ? Integer.MAX_VALUE
                : (int) Math.floor(mMaxDraggedTimeSpanDuration * mPixelPerMicrosecond);
        // The outer max is applied last, so if the minimum is above the maximum, the minimum wins,
        // and the width is never below 1 px.
        return Math.max(Math.max(min, 1), Math.min(width, max));
    }
}
