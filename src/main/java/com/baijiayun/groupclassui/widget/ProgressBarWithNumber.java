/*
 * Builds on the platform horizontal style with a max of 100 and adds top padding one text line
 * tall. After the bar is drawn, it writes the current progress followed by "%" in that padding,
 * above the progress point. The color setters take color strings and ignore empty ones or ones
 * that fail to parse.
 */
package com.baijiayun.groupclassui.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * 横向进度条，进度位置上方写着百分比（如 "66%"）。
 */
public class ProgressBarWithNumber extends ProgressBar {

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ProgressBarWithNumber(Context context) {
        this(context, null);
    }

    public ProgressBarWithNumber(Context context, AttributeSet attrs) {
        // Passing the horizontal style as defStyleAttr makes this a bar rather than a spinning
        // indicator.
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        setMax(100);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
        int textHeight = (int) (textPaint.descent() - textPaint.ascent());
        // The extra top padding reserves room for the text, and the bar is drawn below it.
        setPadding(getPaddingLeft(), getPaddingTop() + textHeight, getPaddingRight(), getPaddingBottom());
    }

    /** 百分比文字颜色，如 "#FFFFFF"；空或无法解析时不变 */
    public void setDescColor(String color) {
        Integer parsed = parse(color);
        if (parsed != null) {
            textPaint.setColor(parsed);
            invalidate();
        }
    }

    /** 进度颜色，如 "#1795FF"；空或无法解析时不变 */
    public void setProgressBarColor(String color) {
        Integer parsed = parse(color);
        if (parsed != null) {
            setProgressTintList(ColorStateList.valueOf(parsed));
        }
    }

    /**
     * parseColor throws IllegalArgumentException on unknown text. This helper turns that
     * exception, and empty or null input, into null so the callers keep the old color.
     */
    private static Integer parse(String color) {
        if (color == null || color.isEmpty()) {
            return null;
        }
        try {
            return Color.parseColor(color);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int barWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        // Example: with a bar width of 200, progress 66 and max 100, x is the left padding plus
        // 132. The max is at least 1 to avoid dividing by zero.
        float x = getPaddingLeft() + barWidth * getProgress() / (float) Math.max(getMax(), 1);
        float halfText = textPaint.measureText("100%") / 2;
        // Clamping by half the width of "100%" keeps the text inside the padded area at both 0 and
        // 100.
        x = Math.max(getPaddingLeft() + halfText, Math.min(x, getWidth() - getPaddingRight() - halfText));
        // A baseline at the top padding minus the descent puts the bottom of the text on the bar's
        // top edge. The raw progress number is shown, which equals a percentage only while max is
        // 100.
        canvas.drawText(getProgress() + "%", x, getPaddingTop() - textPaint.descent(), textPaint);
    }
}
