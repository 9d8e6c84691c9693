// Stand-in for CheckView (com.cool.selectlibrary): a small working replacement, members the app calls only.
package com.cool.selectlibrary;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/** Draws a check mark in its colour. */
public class CheckView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public CheckView(Context context) {
        this(context, null);
    }

    public CheckView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setColor(0xff4a88fb);
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        float size = Math.min(w, h);
        if (size <= 0) return;
        float left = getPaddingLeft() + (w - size) / 2, top = getPaddingTop() + (h - size) / 2;
        paint.setStrokeWidth(size / 10);
        path.reset();
        path.moveTo(left + size * 0.15f, top + size * 0.52f);
        path.lineTo(left + size * 0.42f, top + size * 0.78f);
        path.lineTo(left + size * 0.88f, top + size * 0.25f);
        canvas.drawPath(path, paint);
    }
}
