/*
 * Draws 27 labels evenly down the view and turns touches into label positions. onDraw splits the
 * height into equal cells and draws the label at currentIndex bold and in the selected color.
 * onTouchEvent maps the touch Y to a cell, highlights it and reports it once per cell change. The
 * page calls setCurrentIndexPosition as its list scrolls.
 */
package com.melnono.oa.ui.commonui.selectcity.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 选择城市右侧的索引栏：“常”（常用城市）和 A-Z 自上而下平分高度，
 * 触摸时回调所在的索引，列表滚动时由页面设置当前高亮的索引
 */
public class SideIndexBar extends View {

    public static final String[] DEFAULT_INDEX_ITEMS = {"常", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
            "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    private static final int NORMAL_COLOR = Color.parseColor("#FF999CAA");
    private static final int SELECTED_COLOR = Color.parseColor("#FF00C792");

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int currentIndex = -1;
    /**
     * 本次触摸中最后回调过的索引
     */
    private int touchIndex = -1;
    private OnIndexTouchedChangedListener onIndexChangedListener;

    public SideIndexBar(Context context) {
        this(context, null);
    }

    public SideIndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The size is in scaled pixels, so the labels follow the user's font size.
        paint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnIndexChangedListener(OnIndexTouchedChangedListener listener) {
        this.onIndexChangedListener = listener;
    }

    /**
     * 高亮第 position 个索引
     */
    public void setCurrentIndexPosition(int position) {
        // There is no range check: -1 or any value outside 0 to 26 simply highlights nothing.
        currentIndex = position;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float itemHeight = (float) getHeight() / DEFAULT_INDEX_ITEMS.length;
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        // Centers text vertically in a cell: with itemHeight 20, top -11 and bottom 3, the
        // baseline is (20 - 3 + 11) / 2 = 14.
        float baselineOffset = (itemHeight - fontMetrics.bottom - fontMetrics.top) / 2;
        for (int i = 0; i < DEFAULT_INDEX_ITEMS.length; i++) {
            boolean selected = i == currentIndex;
            paint.setColor(selected ? SELECTED_COLOR : NORMAL_COLOR);
            paint.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            canvas.drawText(DEFAULT_INDEX_ITEMS[i], getWidth() / 2f, itemHeight * i + baselineOffset, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With height 540, y 100 gives 100 / 540 * 27 = 5, the label E. The cast truncates toward
        // zero, so y -10 still gives 0.
        int index = (int) (event.getY() / getHeight() * DEFAULT_INDEX_ITEMS.length);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Reset so that tapping the same cell again still reports it.
                touchIndex = -1;
                // fall through
            case MotionEvent.ACTION_MOVE:
                // Cells beyond either end from drags are ignored, and repeats within one cell are
                // dropped.
                if (index >= 0 && index < DEFAULT_INDEX_ITEMS.length && index != touchIndex) {
                    touchIndex = index;
                    currentIndex = index;
                    invalidate();
                    if (onIndexChangedListener != null) {
                        onIndexChangedListener.onIndexChanged(DEFAULT_INDEX_ITEMS[index], index);
                    }
                }
                return true;
            default:
                // Returning true for every action keeps the rest of the gesture coming to this
                // view; up and cancel leave the last highlight in place.
                return true;
        }
    }

    public interface OnIndexTouchedChangedListener {
        void onIndexChanged(String index, int position);
    }
}
