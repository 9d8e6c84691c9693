/*
 * setData copies the given pieces and requests a redraw. onDraw sums the values, then draws each
 * piece in list order as a filled wedge running clockwise from 12 o'clock, with a sweep
 * proportional to its share of the total. Each non-null label is centered at 60% of the radius
 * along its wedge's middle angle. The pie is the largest circle that fits the padded area,
 * centered in it.
 */
package com.alrerio.www.module_main.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 饼图：每块按数值占总和的比例画扇形，并在扇形中部写上它的标签（如 "62.5%"）。
 */
public class PieChartView extends View {

    private final List<PieceDataHolder> pieces = new ArrayList<>();
    private final Paint piecePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public PieChartView(Context context) {
        this(context, null);
    }

    public PieChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(11 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public void setData(List<PieceDataHolder> data) {
        // The list is copied, so later changes to the caller's list do not appear until setData is
        // called again.
        pieces.clear();
        if (data != null) {
            pieces.addAll(data);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float total = 0;
        for (PieceDataHolder piece : pieces) {
            total += piece.value;
        }
        // An empty list or a total of zero or less draws nothing, which also avoids dividing by
        // zero below.
        if (total <= 0) {
            return;
        }
        // Taking the smaller side keeps the circle inside the padding. For example, a padded area
        // of 300 by 200 gives a radius of 100.
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float radius = size / 2f;
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        // Canvas angles run clockwise from 3 o'clock, so -90 degrees is 12 o'clock.
        float start = -90;
        for (PieceDataHolder piece : pieces) {
            // Example: values 5 and 3 give a total of 8. The first piece sweeps 225 degrees
            // (62.5%) and the second sweeps 135.
            float sweep = piece.value / total * 360f;
            piecePaint.setColor(piece.color);
            // useCenter true closes each arc to the center, producing a filled wedge rather than a
            // ring segment.
            canvas.drawArc(oval, start, sweep, true, piecePaint);
            if (piece.label != null) {
                double middle = Math.toRadians(start + sweep / 2);
                float tx = (float) (cx + radius * 0.6f * Math.cos(middle));
                // Subtracting half of ascent plus descent shifts the baseline so the text is
                // centered vertically on the point, not sitting above it.
                float ty = (float) (cy + radius * 0.6f * Math.sin(middle)) - (textPaint.ascent() + textPaint.descent()) / 2;
                canvas.drawText(piece.label, tx, ty, textPaint);
            }
            start += sweep;
        }
    }

    /**
     * 饼图的一块：数值、颜色和标签
     */
    public static class PieceDataHolder {
        private final float value;
        private final int color;
        private final String label;

        public PieceDataHolder(float value, int color, String label) {
            this.value = value;
            this.color = color;
            this.label = label;
        }
    }
}
