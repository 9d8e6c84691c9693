/*
 * Draws seven fixed weekday labels, starting with Sunday, each centered in one seventh of the
 * padded width. onMeasure always takes the full width offered and uses a 36dp height unless the
 * parent gives an exact height. onDraw recomputes the column width and a vertically centered
 * baseline on every pass.
 */
package com.melnono.oa.ui.view.calendar.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 日历上方的星期栏，从周日开始，与日历的列对齐
 */
public class WeekBar extends View {

    private static final String[] WEEKS = {"日", "一", "二", "三", "四", "五", "六"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    public WeekBar(Context context) {
        this(context, null);
    }

    public WeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        paint.setTextSize(13 * context.getResources().getDisplayMetrics().scaledDensity);
        paint.setColor(Color.parseColor("#FF999CAA"));
        paint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 宽度总是占满可用宽度，才能与日历的列对齐
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Any mode other than EXACTLY, such as wrap_content, falls back to 36dp, which is 108px at
        // density 3.
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec) : (int) (36 * density);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Padding is removed before dividing: a 1080px view with 30px of padding on each side
        // gives 1020/7 ≈ 145.7px per column.
        float cellWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / 7f;
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // Ascent is negative, so subtracting half of ascent+descent puts the middle of the glyphs
        // on the middle of the view.
        float baseline = getHeight() / 2f - (metrics.ascent + metrics.descent) / 2f;
        for (int i = 0; i < WEEKS.length; i++) {
            canvas.drawText(WEEKS[i], getPaddingLeft() + cellWidth * i + cellWidth / 2, baseline, paint);
        }
    }
}
