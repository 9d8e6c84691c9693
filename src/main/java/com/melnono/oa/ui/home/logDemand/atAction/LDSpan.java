/*
 * Renders a mentioned person's name as one coloured unit inside editable text and keeps the Person
 * it refers to. getSize and draw handle inline layout with the text's own paint, measuring and
 * drawing person.getName(). getDrawable builds a standalone image at a fixed 14sp size. As a
 * replacement span, it draws the name in place of whatever characters its range covers.
 */
package com.melnono.oa.ui.home.logDemand.atAction;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.text.style.DynamicDrawableSpan;

/**
 * 输入框里的 "@姓名 "：整体显示为主题绿的一段，删除时整段一起删，并记着所 @ 的人
 */
public class LDSpan extends DynamicDrawableSpan {

    private static final int AT_COLOR = Color.parseColor("#00C792");

    private final Context context;
    private final Person person;

    public LDSpan(Context context, Person person) {
        super(ALIGN_BASELINE);
        this.context = context;
        this.person = person;
    }

    public Person getPerson() {
        return person;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        if (fm != null) {
            // Copying the paint's metrics into fm keeps the line height the same as plain text.
            // The returned width is the name's width, rounded up.
            paint.getFontMetricsInt(fm);
        }
        return (int) Math.ceil(paint.measureText(person.getName()));
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        // The paint is shared with the surrounding text, so its colour is restored after drawing.
        int color = paint.getColor();
        paint.setColor(AT_COLOR);
        canvas.drawText(person.getName(), x, y, paint);
        paint.setColor(color);
    }

    /** 以文字大小画出 "@姓名 " 的图形 */
    @Override
    public Drawable getDrawable() {
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(AT_COLOR);
        // 14 times scaledDensity gives 14sp in pixels, so the size follows the user's font scale.
        paint.setTextSize(14 * context.getResources().getDisplayMetrics().scaledDensity);
        final Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        Drawable drawable = new Drawable() {
            @Override
            public void draw(Canvas canvas) {
                // ascent is negative, so subtracting it moves the baseline down far enough for the
                // glyph tops to sit at the top of the bounds.
                canvas.drawText(person.getName(), getBounds().left, getBounds().top - fm.ascent, paint);
            }

            @Override
            public void setAlpha(int alpha) {
                paint.setAlpha(alpha);
            }

            @Override
            public void setColorFilter(ColorFilter colorFilter) {
                paint.setColorFilter(colorFilter);
            }

            @Override
            public int getOpacity() {
                return PixelFormat.TRANSLUCENT;
            }
        };
        // The bounds are the name's width by descent minus ascent. For example, an ascent of -30
        // and a descent of 8 give a height of 38.
        drawable.setBounds(0, 0, (int) Math.ceil(paint.measureText(person.getName())), fm.descent - fm.ascent);
        return drawable;
    }
}
