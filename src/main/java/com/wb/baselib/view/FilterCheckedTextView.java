/*
 * AppCompatTextView subclass that adds no behaviour. Both constructors pass straight through, so
 * inflating it from XML and creating it in code work as they do for the base class.
 */
package com.wb.baselib.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 筛选标签：选中状态由 setSelected 切换，外观由布局里的选择器背景、文字颜色决定。
 */
public class FilterCheckedTextView extends AppCompatTextView {
    public FilterCheckedTextView(Context context) {
        super(context);
    }

    public FilterCheckedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
