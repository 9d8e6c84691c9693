/*
 * Captures the text from the layout once, at construction, and rebuilds the displayed text from
 * that saved label. The result is either a colored asterisk followed by the label, or the label
 * alone. The asterisk is shown by default.
 */
package com.alrerio.www.module_main.view;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 表单项名称，前面带红色 “*” 表示必填；setStarVisible(false) 去掉星号（只读时）。
 */
public class StarTextView extends AppCompatTextView {

    private final CharSequence label;

    public StarTextView(Context context) {
        this(context, null);
    }

    public StarTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Text set later through setText is not stored in label, so any call to setStarVisible
        // shows the layout text again.
        label = getText();
        setStarVisible(true);
    }

    public void setStarVisible(boolean visible) {
        if (!visible) {
            setText(label);
            return;
        }
        SpannableStringBuilder text = new SpannableStringBuilder("*").append(label);
        // The span covers index 0 to 1, which is only the asterisk, so the label keeps the view's
        // normal text color.
        text.setSpan(new ForegroundColorSpan(Color.parseColor("#FFF16164")), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        setText(text);
    }
}
