/*
 * Paints a watermark background: it fills the whole canvas with a fixed light color, then draws
 * the first two strings of content as rotated text lines spread down the bounds, alternating
 * between them. The constructor only stores its arguments. All work happens in draw, which reads
 * the current bounds on every call and uses dip2px to turn the dip text size into pixels with the
 * context's display density. content must hold at least two entries, or draw fails with an index
 * error.
 */
package com.melnono.oa.ui.view.watermarkbg;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import java.util.List;

/**
 * 水印背景
 */
public class WaterMarkBg extends Drawable {
    private Context context;
    /**
     * Rotation angle in degrees for Canvas.rotate; positive values turn clockwise.
     */
    private int degress;
    private Paint paint = new Paint();
    private int fontSize;
    private List<String> content;

    public WaterMarkBg(Context context, final List<String> content, int degress, int fontSize) {
        this.context = context;
        this.degress = degress;
        this.fontSize = fontSize;
        this.content = content;
    }

    /**
     * Alpha and color filter requests are ignored, so the watermark always uses its fixed colors.
     */
    @Override
    public void setAlpha(int i) {

    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {
        // must be PixelFormat.UNKNOWN
        return PixelFormat.UNKNOWN;
    }

    @Override
    public void draw(Canvas canvas) {
        // get drawable's bound
        int intrinsicWidth = getBounds().right;
        // The right and bottom edges of the bounds serve as width and height, which match the real
        // size only when the bounds start at 0,0.
        int intrinsicHeight = getBounds().bottom;
        canvas.drawColor(Color.parseColor("#f6f7fb"));
        // set water mark's color
        paint.setColor(Color.parseColor("#E9E9E9"));
        // make paint antialias
        paint.setAntiAlias(true);
        // set text's size
        paint.setTextSize(dip2px(fontSize));

        // save a canvas' state (include rotate)
        canvas.save();
        // Each line turns about its own start point (0, baseline), so the text tilts from its left
        // end. save/restore keeps the rotations from stacking. With a bottom of 1000, the
        // baselines are 200, 300, 500, 600, 800 and 900.
        canvas.rotate(degress, 0, (float) (intrinsicHeight * 0.2));
        canvas.drawText(content.get(0), 0, (float) (intrinsicHeight * 0.2), paint);
        // recover a canvas' state
        canvas.restore();

        // save a canvas' state (include rotate)
        canvas.save();
        canvas.rotate(degress, 0, (float) (intrinsicHeight * 0.3));
        canvas.drawText(content.get(1), 0, (float) (intrinsicHeight * 0.3), paint);
        canvas.restore();

        // save a canvas' state (include rotate)
        canvas.save();
        canvas.rotate(degress, 0, (float) (intrinsicHeight * 0.5));
        canvas.drawText(content.get(0), 0, (float) (intrinsicHeight * 0.5), paint);
        canvas.restore();

        // save a canvas' state (include rotate)
        canvas.save();
        canvas.rotate(degress, 0, (float) (intrinsicHeight * 0.6));
        canvas.drawText(content.get(1), 0, (float) (intrinsicHeight * 0.6), paint);
        canvas.restore();

        // save a canvas' state (include rotate)
        canvas.save();
        canvas.rotate(degress, 0, (float) (intrinsicHeight * 0.8));
        canvas.drawText(content.get(0), 0, (float) (intrinsicHeight * 0.8), paint);
        canvas.restore();

        // save a canvas' state (include rotate)
        canvas.save();
        canvas.rotate(degress, 0, (float) (intrinsicHeight * 0.9));
        canvas.drawText(content.get(1), 0, (float) (intrinsicHeight * 0.9), paint);
        canvas.restore();

        // The last two lines sit 10 px above the bottom and are shifted right instead: with width
        // 500 and height 1000, they start at x 100 and x 100 + 180 = 280.
        canvas.save();
        float tranXd = (float) (intrinsicWidth * 0.2);
        canvas.translate(tranXd, 0);
        canvas.rotate(degress, 0, intrinsicHeight);
        canvas.drawText(content.get(0).trim(), 0, intrinsicHeight - 10, paint);
        canvas.restore();

        // save a canvas' state (include rotate)
        canvas.save();
        float tranXs = (float) (intrinsicHeight * 0.18);
        canvas.translate(tranXd + tranXs, 0);
        canvas.rotate(degress, 0, intrinsicHeight);
        canvas.drawText(content.get(1).trim(), 0, intrinsicHeight - 10, paint);
        canvas.restore();
    }

    /**
     * Rounds dip times density to the nearest pixel: 14 dip at density 2.5 gives 35.0 + 0.5, which
     * truncates to 35.
     */
    private int dip2px(int dipValue) {
        float reSize = context.getResources().getDisplayMetrics().density;
        return (int) ((dipValue * reSize) + 0.5F);
    }
}
