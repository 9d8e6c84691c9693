/*
 * setMaxShowLines caps the number of lines and truncates the overflow with a trailing ellipsis.
 * setMyText sets the text unchanged.
 */
package com.alrerio.www.module_main.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 最多显示若干行的文字，超出部分以省略号结尾（全文在详情页显示）。
 */
public class ShowAllTextView extends AppCompatTextView {

    public ShowAllTextView(Context context) {
        super(context);
    }

    public ShowAllTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaxShowLines(int lines) {
        setMaxLines(lines);
        // The END ellipsis only appears once the line limit actually cuts the text, so the two
        // settings are applied together.
        setEllipsize(TextUtils.TruncateAt.END);
    }

    public void setMyText(String text) {
        setText(text);
    }
}
