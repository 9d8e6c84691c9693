/*
 * TextView helpers: an emptiness check, and a re-wrap that breaks text character by character at
 * the view's inner width.
 */
package com.melnono.oa.common.utils;

import android.graphics.Paint;
import android.widget.TextView;

public class TextViewUtil {

    /**
     * 判断TextView是否有内容，null 也算没有内容
     */
    public static boolean isHaveValueForTextView(TextView textView) {
        // Only a non-null view whose text has at least one character counts as having a value;
        // whitespace alone still counts.
        return textView != null && textView.getText() != null && textView.getText().length() > 0;
    }

    /**
     * 按控件宽度逐字换行，长网址等不会因为没有空格而整段挤到下一行；控件需已完成布局
     */
    public static void autoSplitText(TextView textView) {
        Paint paint = textView.getPaint();
        // Available width is the view width minus horizontal padding; before layout this is zero
        // or less, and the text is left alone.
        float width = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
        if (width <= 0) {
            return;
        }
        // Carriage returns are removed and the existing line breaks are kept, so each original
        // line is wrapped on its own.
        String[] lines = textView.getText().toString().replaceAll("\r", "").split("\n");
        StringBuilder result = new StringBuilder();
        for (int l = 0; l < lines.length; l++) {
            String line = lines[l];
            float lineWidth = 0;
            for (int i = 0; i < line.length(); i++) {
                char c = line.charAt(i);
                float charWidth = paint.measureText(String.valueOf(c));
                // Each character is measured on its own; with a width of 100 and characters 30
                // wide, the fourth one starts a new line because 90 + 30 exceeds 100.
                if (lineWidth + charWidth > width) {
                    result.append('\n');
                    lineWidth = 0;
                }
                result.append(c);
                lineWidth += charWidth;
            }
            if (l < lines.length - 1) {
                result.append('\n');
            }
        }
        textView.setText(result.toString());
    }
}
