// Stand-in for SlantedTextView (com.haozhang.lib): a small working replacement, members the app calls only.
package com.haozhang.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/** A corner ribbon: a slanted band across the view's top-left corner with the text along it. */
public class SlantedTextView extends View {

    private final Paint bandPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private String text = "";

    public SlantedTextView(Context context) {
        this(context, null);
    }

    public SlantedTextView(Context context, AttributeSet attrs) {
        // XML attributes are ignored and the band is always top-left, orange, with 10sp white
        // text, unlike the library, which reads mode, colours and sizes from them.
        super(context, attrs);
        float density = getResources().getDisplayMetrics().scaledDensity;
        bandPaint.setColor(0xffff6e40);
        textPaint.setColor(0xffffffff);
        textPaint.setTextSize(10 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public SlantedTextView setText(String text) {
        this.text = text == null ? "" : text;
        invalidate();
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        if (size <= 0) return;
        float band = size * 0.35f;
        path.reset();
        path.moveTo(0, size - band);
        path.lineTo(size - band, 0);
        path.lineTo(size, 0);
        path.lineTo(0, size);
        path.close();
        canvas.drawPath(path, bandPaint);
        canvas.save();
        float centre = size - band / 2;
        canvas.rotate(-45, centre / 2, centre / 2);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        canvas.drawText(text, centre / 2, centre / 2 - (fm.ascent + fm.descent) / 2, textPaint);
        canvas.restore();
    }
}
