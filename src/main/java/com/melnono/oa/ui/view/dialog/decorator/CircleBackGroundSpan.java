/*
 * Draws a filled circle behind each line the span covers, using a color parsed once in the
 * constructor and a radius fixed in dp.
 */
package com.melnono.oa.ui.view.dialog.decorator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.style.LineBackgroundSpan;

/**
 * 在日期文字后面画一个实心圆
 */
public class CircleBackGroundSpan implements LineBackgroundSpan {

    private final int color;
    private final float radius;

    public CircleBackGroundSpan(Context context, String color) {
        this.color = Color.parseColor(color);
        // The radius is 16 dp converted to pixels, e.g. 32 px at density 2.
        this.radius = 16 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    public void drawBackground(Canvas canvas, Paint paint, int left, int right, int top, int baseline,
                               int bottom, CharSequence text, int start, int end, int lineNumber) {
        // The Paint is shared with the text drawing, so its color is saved and restored around the
        // circle.
        int oldColor = paint.getColor();
        paint.setColor(color);
        // The circle is centered between the left, right, top and bottom bounds the layout passes
        // for the line.
        canvas.drawCircle((left + right) / 2f, (top + bottom) / 2f, radius, paint);
        paint.setColor(oldColor);
    }
}
