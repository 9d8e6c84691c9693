/*
 * Stacks a thumbnail strip (SqView) and an overlay (AreaView) that fill the same frame. The
 * overlay paints every recorded area from mAreas. Scrolling the strip redraws the overlay, and the
 * scroll x is divided by the strip's pixel-per-microsecond scale to turn it into a timeline time,
 * which is reported together with the touch state and the area under that time. initData must run
 * first: until it sets the scale, scroll positions are not reported.
 */
package com.example.module_employees_world.shoot.record;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.meicam.sdk.NvsMultiThumbnailSequenceView;

import java.util.ArrayList;
import java.util.List;

/**
 * 配音页的时间条：视频缩略条上叠加已录音的区段。滚动时报告滚动条所在的时间（微秒）、是否手指拖动，
 * 以及所在录音区段的入点（不在任何区段内为 -1）。
 */
public class SqLayout extends FrameLayout {

    public interface HorizontalScrollListener {
        void horizontalScrollChanged(long inPoint, boolean isDragging, long cur_audio_inpoint);

        void horizontalScrollStoped();
    }

    /** 一屏显示 10 秒 */
    private static final long SCREEN_DURATION = 10000000;

    private final SqView mSqView;
    private final AreaView mAreaView;
    /**
     * Each entry is {inPoint, outPoint} in microseconds. Entries are found by in point, and
     * nothing stops two entries from sharing one.
     */
    private final List<long[]> mAreas = new ArrayList<>();
    private HorizontalScrollListener mListener;
    /**
     * Set in dispatchTouchEvent so the scroll callback can tell a finger drag from a fling or a
     * scroll done in code.
     */
    private boolean mTouching;

    public SqLayout(Context context) {
        this(context, null);
    }

    public SqLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSqView = new SqView(context);
        addView(mSqView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mAreaView = new AreaView(context);
        addView(mAreaView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mSqView.setOnScrollChangeListenser((view, x, oldx) -> {
            // Redraws the overlay after every scroll, so onDraw maps the areas to view x again
            // after the strip moves.
            mAreaView.invalidate();
            // The scale is zero until initData runs; the check avoids dividing by it.
            if (mListener != null && mSqView.getPixelPerMicrosecond() > 0) {
                // At a screen width of 1080 px the scale is 1080 / 10,000,000 = 0.000108 px/µs, so
                // x = 540 becomes 5,000,000 µs, which is 5 s.
                long position = Math.round(x / mSqView.getPixelPerMicrosecond());
                mListener.horizontalScrollChanged(position, mTouching, areaAt(position));
            }
        });
        mSqView.setHorizontalScrollListener(() -> {
            if (mListener != null) {
                mListener.horizontalScrollStoped();
            }
        });
    }

    public SqView getSqView() {
        return mSqView;
    }

    public void setHorizontalScrollListener(HorizontalScrollListener listener) {
        mListener = listener;
    }

    public void initData(long duration, ArrayList<NvsMultiThumbnailSequenceView.ThumbnailSequenceDesc> descArray) {
        mSqView.setDuration(duration);
        // Sets the scale so that one screen width covers SCREEN_DURATION.
        mSqView.setPixelPerMicrosecond((double) getResources().getDisplayMetrics().widthPixels / SCREEN_DURATION);
        mSqView.setThumbnailSequenceDescArray(descArray);
        mAreaView.invalidate();
    }

    public void addRecordView(long inPoint, long outPoint) {
        // Areas are neither sorted nor checked for overlap; when areas overlap, areaAt returns the
        // one added first.
        mAreas.add(new long[]{inPoint, outPoint});
        mAreaView.invalidate();
    }

    public void updateRecordView(long inPoint, long outPoint) {
        for (long[] area : mAreas) {
            // Every area with that in point gets the new out point, not only the first one.
            if (area[0] == inPoint) {
                area[1] = outPoint;
            }
        }
        mAreaView.invalidate();
    }

    public void deleteRecordView(long inPoint) {
        // Walks backwards so that removing an entry does not shift the next one out of reach.
        for (int i = mAreas.size() - 1; i >= 0; i--) {
            if (mAreas.get(i)[0] == inPoint) {
                mAreas.remove(i);
            }
        }
        mAreaView.invalidate();
    }

    public void clearAllAreas() {
        mAreas.clear();
        mAreaView.invalidate();
    }

    /** 包含该时间的录音区段入点，没有则 -1 */
    private long areaAt(long position) {
        for (long[] area : mAreas) {
            // The range is half-open: for {2,000,000, 5,000,000}, 2,000,000 matches but 5,000,000
            // returns -1.
            if (area[0] <= position && position < area[1]) {
                return area[0];
            }
        }
        return -1;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The flag is set before the event is passed on, and it is set even when a child consumes
        // the event, because the parent's dispatchTouchEvent sees every event.
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            mTouching = true;
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            mTouching = false;
        }
        return super.dispatchTouchEvent(ev);
    }

    /** 画录音区段的覆盖层 */
    private class AreaView extends View {
        private final Paint mPaint = new Paint();

        AreaView(Context context) {
            super(context);
            mPaint.setColor(0x80FF9800);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            for (long[] area : mAreas) {
                int left = mSqView.mapXFromTimelinePos(area[0]);
                // Clamps the right edge to the in point, so an area whose out point is still below
                // its in point is drawn with zero width instead of a reversed rectangle.
                int right = mSqView.mapXFromTimelinePos(Math.max(area[0], area[1]));
                canvas.drawRect(left, 0, right, getHeight(), mPaint);
            }
        }
    }
}
