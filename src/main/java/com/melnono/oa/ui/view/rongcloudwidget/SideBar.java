/*
 * Vertical letter index: the view's height is split evenly among the letters, onDraw writes each
 * letter centered in its slot with the chosen one highlighted, and onTouchEvent maps the touch's Y
 * position back to a slot. The callback and the optional hint TextView are updated only when the
 * finger enters a different slot, and the hint is hidden when the gesture ends. setDataIndex lets
 * a list move the highlight from outside.
 */
package com.melnono.oa.ui.view.rongcloudwidget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 通讯录右侧的字母索引栏：字母自上而下平分高度，触摸时回调所在字母并在提示框中显示
 */
public class SideBar extends View {

    private static final int NORMAL_COLOR = Color.parseColor("#FF999CAA");
    private static final int SELECTED_COLOR = Color.parseColor("#FF00C792");

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Never null; setLetterArray copies the given list, so later changes to the caller's list do
     * not show until it is set again.
     */
    private List<String> letters = new ArrayList<>();
    /**
     * Highlighted slot, -1 for none; it stays after the finger lifts.
     */
    private int choose = -1;
    /**
     * 本次触摸中最后回调过的字母位置，抬起后清空
     */
    private int touchIndex = -1;
    private TextView mTextDialog;
    private OnTouchingLetterChangedListener onTouchingLetterChangedListener;

    public SideBar(Context context) {
        this(context, null);
    }

    public SideBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SideBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 12 sp converted to pixels with scaledDensity, so the letters follow the user's font size
        // setting.
        paint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * 触摸时显示当前字母的提示框
     */
    public void setTextView(TextView textDialog) {
        this.mTextDialog = textDialog;
    }

    public void setLetterArray(List<String> letterList) {
        letters = letterList == null ? new ArrayList<String>() : new ArrayList<>(letterList);
        invalidate();
    }

    /**
     * 高亮第 index 个字母（列表滚动时跟随）
     */
    public void setDataIndex(int index) {
        choose = index;
        invalidate();
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.onTouchingLetterChangedListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (letters.isEmpty()) {
            return;
        }
        float singleHeight = (float) getHeight() / letters.size();
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        // FontMetrics top is negative and bottom positive, so this puts the baseline where the
        // text box is vertically centered in the slot; e.g. slot 20, top -11 and bottom 3 give an
        // offset of 14.
        float baselineOffset = (singleHeight - fontMetrics.bottom - fontMetrics.top) / 2;
        for (int i = 0; i < letters.size(); i++) {
            boolean selected = i == choose;
            paint.setColor(selected ? SELECTED_COLOR : NORMAL_COLOR);
            paint.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            canvas.drawText(letters.get(i), getWidth() / 2f, singleHeight * i + baselineOffset, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (letters.isEmpty()) {
            return super.onTouchEvent(event);
        }
        // Example: height 520, 26 letters and Y 105 give 105 / 520 * 26 = 5.25, truncated to slot
        // 5.
        int index = (int) (event.getY() / getHeight() * letters.size());
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touchIndex = -1;
                if (mTextDialog != null) {
                    mTextDialog.setVisibility(View.INVISIBLE);
                }
                break;
            default:
                // Down and move both land here; the range check ignores touches outside the slots,
                // and comparing with touchIndex avoids repeated callbacks while the finger stays
                // in one slot.
                if (index >= 0 && index < letters.size() && index != touchIndex) {
                    touchIndex = index;
                    choose = index;
                    String letter = letters.get(index);
                    if (onTouchingLetterChangedListener != null) {
                        onTouchingLetterChangedListener.onTouchingLetterChanged(letter);
                    }
                    if (mTextDialog != null) {
                        mTextDialog.setText(letter);
                        mTextDialog.setVisibility(View.VISIBLE);
                    }
                    invalidate();
                }
                break;
        }
        // Consuming every event keeps the move and up events of the gesture coming to this view.
        return true;
    }

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String letter);
    }
}
