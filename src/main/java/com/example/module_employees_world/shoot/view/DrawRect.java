/*
 * A custom view that draws the caption frame and its three handles from four corner points and
 * turns touches into callbacks. When a finger goes down, it hit-tests, in this order, the delete,
 * alignment and scale-rotate handles, then the frame body, and remembers one mode for the whole
 * gesture. Moves report drag or scale-and-rotate steps measured from the previous event, and
 * delete or align fires on release only if the finger is still on that handle. The points are in
 * view coordinates; the view never changes them itself, so listeners must call SetDrawRect again
 * to move the frame.
 */
package com.example.module_employees_world.shoot.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The frame drawn around the caption being edited on the preview. Its four corners are given in view
 * pixels (left top, left bottom, right bottom, right top). The left-top corner deletes, the
 * left-bottom corner switches the alignment, the right-bottom corner scales and rotates, and a drag
 * inside the frame moves the caption.
 */
public class DrawRect extends View {

    public interface OnTouchListener {
        void onDrag(PointF prePointF, PointF nowPointF);

        void onScaleAndRotate(float scaleFactor, PointF anchor, float rotation);

        void onDel();

        void onTouchDown(PointF curPoint);
    }

    public interface OnAlignClickListener {
        void onAlignClick();
    }

    /**
     * One gesture uses exactly one mode, chosen on ACTION_DOWN and reset to MODE_NONE on
     * ACTION_UP.
     */
    private static final int MODE_NONE = 0;
    private static final int MODE_DRAG = 1;
    private static final int MODE_SCALE_ROTATE = 2;
    private static final int MODE_DELETE = 3;
    private static final int MODE_ALIGN = 4;

    /**
     * The frame is drawn and handled only when it holds at least four points; extra points are
     * ignored when drawing and by every handle, and only the bounding box in inside includes them.
     */
    private final List<PointF> mPoints = new ArrayList<>();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The handle radius is 12 dp. A touch counts as on a handle within 1.5 times that distance,
     * which is 18 dp.
     */
    private final float mHandleRadius;
    /**
     * Only mode 1 turns on hit-testing; the frame and handles are drawn whatever the mode.
     */
    private int mViewMode;
    private int mAlignIndex;
    private int mTouchMode = MODE_NONE;
    /**
     * The previous event's position, so each move reports only the step since the last event, not
     * the distance since the finger went down.
     */
    private final PointF mLastPoint = new PointF();
    private OnTouchListener mOnTouchListener;
    private OnAlignClickListener mOnAlignClickListener;

    public DrawRect(Context context) {
        this(context, null);
    }

    public DrawRect(Context context, AttributeSet attrs) {
        super(context, attrs);
        mHandleRadius = 12 * context.getResources().getDisplayMetrics().density;
        mPaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
    }

    public void SetOnTouchListener(OnTouchListener listener) {
        mOnTouchListener = listener;
    }

    public void SetOnAlignClickListener(OnAlignClickListener listener) {
        mOnAlignClickListener = listener;
    }

    /**
     * The frame corners in view pixels; null clears the frame. viewMode 1 is caption editing.
     */
    public void SetDrawRect(List<PointF> points, int viewMode) {
        mPoints.clear();
        if (points != null) {
            // The list is copied, but the PointF objects are shared, so a caller that changes them
            // later alters the frame on the next draw.
            mPoints.addAll(points);
        }
        mViewMode = viewMode;
        invalidate();
    }

    /** 0 left, 1 centre, 2 right: shown on the alignment corner. */
    public void setalignIndex(int alignIndex) {
        mAlignIndex = alignIndex;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mPoints.size() < 4) {
            return;
        }
        Path path = new Path();
        path.moveTo(mPoints.get(0).x, mPoints.get(0).y);
        // The corners are joined 0→1→2→3 and the path is closed, so the points must run around the
        // frame and not across it.
        for (int i = 1; i < 4; i++) {
            path.lineTo(mPoints.get(i).x, mPoints.get(i).y);
        }
        path.close();
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(Color.WHITE);
        canvas.drawPath(path, mPaint);

        mPaint.setStyle(Paint.Style.FILL);
        // delete: left top
        mPaint.setColor(Color.RED);
        canvas.drawCircle(mPoints.get(0).x, mPoints.get(0).y, mHandleRadius, mPaint);
        // align: left bottom, with a mark at the aligned side
        PointF align = mPoints.get(1);
        mPaint.setColor(Color.WHITE);
        canvas.drawCircle(align.x, align.y, mHandleRadius, mPaint);
        mPaint.setColor(Color.BLACK);
        float half = mHandleRadius / 2;
        // With a 12 dp radius, half is 6 dp, so index 0, 1 and 2 put the mark at x − 6, x and x +
        // 6; the mark is 6 dp long and centred on markX.
        float markX = align.x - half + mAlignIndex * half;
        canvas.drawLine(markX - half / 2, align.y, markX + half / 2, align.y, mPaint);
        // scale and rotate: right bottom
        mPaint.setColor(Color.WHITE);
        canvas.drawCircle(mPoints.get(2).x, mPoints.get(2).y, mHandleRadius, mPaint);
    }

    private boolean near(PointF corner, float x, float y) {
        return Math.hypot(corner.x - x, corner.y - y) <= mHandleRadius * 1.5f;
    }

    private PointF center() {
        // The midpoint of the diagonal from corner 0 to corner 2 is the centre of the frame even
        // when it is rotated; scaling and rotation use it as the pivot.
        return new PointF((mPoints.get(0).x + mPoints.get(2).x) / 2, (mPoints.get(0).y + mPoints.get(2).y) / 2);
    }

    private boolean inside(float x, float y) {
        // Tests the axis-aligned bounding box of the corners, so on a rotated frame a touch just
        // outside an edge but inside the box still starts a drag.
        float minX = Float.MAX_VALUE, minY = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
        for (PointF p : mPoints) {
            minX = Math.min(minX, p.x);
            minY = Math.min(minY, p.y);
            maxX = Math.max(maxX, p.x);
            maxY = Math.max(maxY, p.y);
        }
        return x >= minX && x <= maxX && y >= minY && y <= maxY;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        // getAction is not masked, so pointer-down and pointer-up events from a second finger
        // match none of the cases and go to the default handling.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (mOnTouchListener != null) {
                    // Fires on every touch down, even outside the frame or when mViewMode is not
                    // 1.
                    mOnTouchListener.onTouchDown(new PointF(x, y));
                }
                mTouchMode = MODE_NONE;
                if (mPoints.size() >= 4 && mViewMode == 1) {
                    // Handles are tested in a fixed order, so when a small frame makes them
                    // overlap, delete wins over align, and align wins over scale.
                    if (near(mPoints.get(0), x, y)) {
                        mTouchMode = MODE_DELETE;
                    } else if (near(mPoints.get(1), x, y)) {
                        mTouchMode = MODE_ALIGN;
                    } else if (near(mPoints.get(2), x, y)) {
                        mTouchMode = MODE_SCALE_ROTATE;
                    } else if (inside(x, y)) {
                        mTouchMode = MODE_DRAG;
                    }
                }
                mLastPoint.set(x, y);
                // Always returns true on down, so this view receives the rest of the gesture even
                // when no mode was chosen.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mOnTouchListener != null && mPoints.size() >= 4) {
                    if (mTouchMode == MODE_DRAG) {
                        // Passes copies, because mLastPoint is reused and overwritten after this
                        // call.
                        mOnTouchListener.onDrag(new PointF(mLastPoint.x, mLastPoint.y), new PointF(x, y));
                    } else if (mTouchMode == MODE_SCALE_ROTATE) {
                        PointF c = center();
                        double lastDist = Math.hypot(mLastPoint.x - c.x, mLastPoint.y - c.y);
                        double nowDist = Math.hypot(x - c.x, y - c.y);
                        // A finger exactly on the centre gives a zero distance; skipping that step
                        // avoids dividing by zero. Scale is the ratio of distances from the
                        // centre: from 100 px to 110 px gives 1.1.
                        if (lastDist > 0) {
                            double lastAngle = Math.toDegrees(Math.atan2(mLastPoint.y - c.y, mLastPoint.x - c.x));
                            double nowAngle = Math.toDegrees(Math.atan2(y - c.y, x - c.x));
                            // view y grows downwards, so a clockwise turn on screen is a negative rotation
                            mOnTouchListener.onScaleAndRotate((float) (nowDist / lastDist), c, (float) -(nowAngle - lastAngle));
                        }
                    }
                }
                // Updated after every move, whatever the mode, so the next step is measured from
                // here.
                mLastPoint.set(x, y);
                return true;
            case MotionEvent.ACTION_UP:
                if (mPoints.size() >= 4) {
                    // The finger must still be near the handle when it is released, so sliding off
                    // the handle cancels the delete.
                    if (mTouchMode == MODE_DELETE && near(mPoints.get(0), x, y) && mOnTouchListener != null) {
                        mOnTouchListener.onDel();
                    } else if (mTouchMode == MODE_ALIGN && near(mPoints.get(1), x, y) && mOnAlignClickListener != null) {
                        mOnAlignClickListener.onAlignClick();
                    }
                }
                // ACTION_CANCEL is not handled here; a cancelled gesture keeps its mode until the
                // next ACTION_DOWN resets it.
                mTouchMode = MODE_NONE;
                return true;
        }
        return super.onTouchEvent(event);
    }
}
