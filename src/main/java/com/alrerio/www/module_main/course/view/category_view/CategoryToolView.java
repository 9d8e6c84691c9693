/*
 * Builds a vertical stack of horizontally scrollable rows, one per TrainingLabelBean, with one
 * TextView per TrainingChildLabelBean name. A click recolors only that option's row and then
 * reports to the listener. The row number is looked up at click time, so rows inserted later
 * through addData change the numbers of the rows below them. The first option of each row starts
 * highlighted, and no callback fires for that default.
 */
package com.alrerio.www.module_main.course.view.category_view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrerio.www.module_main.course.bean.TrainingChildLabelBean;
import com.alrerio.www.module_main.course.bean.TrainingLabelBean;

import java.util.List;

/**
 * 培训筛选栏：每个 TrainingLabelBean 一行横向可滑动的选项，每行默认选中第一个。
 * 点选项时高亮它并回调 onSelect(行号, 选项序号)；行号是该行在本控件中的位置。
 */
public class CategoryToolView extends LinearLayout {
    private static final int SELECTED_COLOR = Color.parseColor("#007AFF");
    private static final int NORMAL_COLOR = Color.parseColor("#666666");
    private OnSelectListener onSelectListener;

    public CategoryToolView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public CategoryToolView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    public void setData(List<TrainingLabelBean> data) {
        // Clears the existing rows, so setData replaces them rather than appending.
        removeAllViews();
        addData(0, data);
    }

    /** 在第 index 行处插入若干行 */
    public void addData(int index, List<TrainingLabelBean> data) {
        // Each new row goes at index + i, which keeps the list order. index must lie between 0 and
        // the current child count.
        for (int i = 0; i < data.size(); i++) {
            addView(createRow(data.get(i).getItem()), index + i);
        }
    }

    private View createRow(List<TrainingChildLabelBean> items) {
        final HorizontalScrollView scrollView = new HorizontalScrollView(getContext());
        scrollView.setHorizontalScrollBarEnabled(false);
        final LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(HORIZONTAL);
        int padding = dp(8);
        row.setPadding(padding, padding / 2, padding, padding / 2);
        for (int i = 0; i < items.size(); i++) {
            // Copied into a final local so that each click lambda captures its own option
            // position.
            final int childPosition = i;
            TextView item = new TextView(getContext());
            item.setText(items.get(i).getName());
            item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            item.setGravity(Gravity.CENTER);
            item.setPadding(padding, padding / 2, padding, padding / 2);
            item.setOnClickListener(v -> {
                select(row, childPosition);
                if (onSelectListener != null) {
                    // indexOfChild is evaluated on every click, so it gives the row's position at
                    // that moment, not at build time.
                    onSelectListener.onSelect(indexOfChild(scrollView), childPosition);
                }
            });
            row.addView(item);
        }
        // Highlights the first option by default. With an empty item list, select has nothing to
        // color.
        select(row, 0);
        scrollView.addView(row);
        return scrollView;
    }

    /**
     * Colors every option in the row and gives SELECTED_COLOR only to position. Every child of the
     * row is assumed to be a TextView.
     */
    private void select(LinearLayout row, int position) {
        for (int i = 0; i < row.getChildCount(); i++) {
            ((TextView) row.getChildAt(i)).setTextColor(i == position ? SELECTED_COLOR : NORMAL_COLOR);
        }
    }

    private int dp(int value) {
        // Adding 0.5 rounds to the nearest pixel. Example: 8dp at density 1.33 gives 10.64 + 0.5 =
        // 11.14, which becomes 11, where plain truncation would give 10.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    public interface OnSelectListener {
        void onSelect(int parentPosition, int childPosition);
    }
}
