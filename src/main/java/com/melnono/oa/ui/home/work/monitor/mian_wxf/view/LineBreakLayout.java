/*
 * Lays text labels out left to right and wraps to a new row when the next label would pass the
 * available width, with a 10 dp gap between labels and between rows. setLables rebuilds the labels
 * and selects one. A click reselects through resetStatus and then notifies the callback. onMeasure
 * and onLayout apply the same wrap rule, so the laid-out positions match the measured height.
 */
package com.melnono.oa.ui.home.work.monitor.mian_wxf.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melnono.oa.R;

import java.util.List;

/**
 * 筛选标签：自动换行排列，单选，选中的标签高亮
 */
public class LineBreakLayout extends ViewGroup {

    private static final int SPACE_DP = 10;

    private int selectedPosition = -1;

    public LineBreakLayout(Context context) {
        super(context);
    }

    public LineBreakLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 放入标签并选中 position；点击标签时改选并回调
     */
    public void setLables(List<String> lables, int position, final SelectCallBack callBack) {
        // Old labels are removed, so repeated calls replace the labels rather than add to them.
        // Each label's click index is fixed when the label is created.
        removeAllViews();
        int padH = dp(12);
        int padV = dp(6);
        for (int i = 0; i < lables.size(); i++) {
            TextView label = new TextView(getContext());
            label.setText(lables.get(i));
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            label.setGravity(Gravity.CENTER);
            label.setPadding(padH, padV, padH, padV);
            final int index = i;
            label.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    resetStatus(index);
                    if (callBack != null) {
                        callBack.selected(index);
                    }
                }
            });
            addView(label);
        }
        resetStatus(position);
    }

    /**
     * 只高亮 position 对应的标签
     */
    public void resetStatus(int position) {
        // A position outside the label range, such as -1, leaves every label unhighlighted. Every
        // child is cast to TextView, so only labels added by setLables may be children.
        selectedPosition = position;
        for (int i = 0; i < getChildCount(); i++) {
            TextView label = (TextView) getChildAt(i);
            boolean selected = i == position;
            label.setSelected(selected);
            label.setTextColor(getResources().getColor(selected ? R.color.white : R.color.black_999CAA));
            label.setBackgroundColor(getResources().getColor(selected ? R.color.blue_4A88FB : R.color.app_background));
        }
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    private int dp(int value) {
        // Adds 0.5 before truncating, so 12 dp at density 1.33 (15.96) becomes 16 rather than 15.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int space = dp(SPACE_DP);
        int x = 0;
        int lineHeight = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            // With 300 pixels of room, a gap of 30 and labels 120 wide, the first label leaves x
            // at 150. The second fits (270) and leaves x at 300, and the third (420) starts a new
            // row. A label at the start of a row is never wrapped, even if it is wider than the
            // room.
            if (x > 0 && x + child.getMeasuredWidth() > maxWidth) {
                height += lineHeight + space;
                x = 0;
                lineHeight = 0;
            }
            x += child.getMeasuredWidth() + space;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
        // The height is the sum of the row heights, plus one gap between each pair of rows and the
        // vertical padding. resolveSize then applies the parent's constraint.
        height += lineHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
        int space = dp(SPACE_DP);
        int x = 0;
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (x > 0 && x + w > maxWidth) {
                y += lineHeight + space;
                x = 0;
                lineHeight = 0;
            }
            child.layout(getPaddingLeft() + x, y, getPaddingLeft() + x + w, y + h);
            x += w + space;
            lineHeight = Math.max(lineHeight, h);
        }
    }

    public interface SelectCallBack {
        void selected(int pos);
    }
}
