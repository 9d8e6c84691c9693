/*
 * Draws only watermark text and fills no background, so whatever is already on the canvas stays
 * visible beneath it. The first two strings of content are drawn as rotated lines spread down the
 * bounds, alternating between them. The color defaults to a gray and can be replaced through the
 * second constructor, and the paint is made partly transparent. All drawing happens in draw, which
 * reads the bounds on each call; dip2px converts the dip text size using the display density.
 * content must hold at least two entries, or draw throws an index error.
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

public class WaterMarkBgForPdf extends Drawable {
    private Context context;
    private int degress;
    private Paint paint = new Paint();
    private int fontSize;
    private String colorStr = "#C1C2C5";
    private List<String> content;

    public WaterMarkBgForPdf(Context context, final List<String> content, int degress, int fontSize) {
        this.context = context;
        this.degress = degress;
        this.fontSize = fontSize;
        this.content = content;
    }

    /**
     * colorStr must be a string that Color.parseColor accepts, such as "#RRGGBB"; otherwise draw
     * throws IllegalArgumentException on every call.
     */
    public WaterMarkBgForPdf(Context context, final List<String> content, int degress, int fontSize,String colorStr) {
        this.context = context;
        this.degress = degress;
        this.fontSize = fontSize;
        this.content = content;
        this.colorStr = colorStr;
    }

    /**
     * Alpha and color filter requests are ignored; the transparency comes only from the fixed
     * alpha that draw sets.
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
        int intrinsicHeight = getBounds().bottom;
        // set water mark's color
        paint.setColor(Color.parseColor(colorStr));
        // This call must follow setColor, because setColor replaces the alpha with the color's
        // own. A value of 155 out of 255 leaves the text about 61% opaque.
        paint.setAlpha(155);
        // make paint antialias
        paint.setAntiAlias(true);
        // set text's size
        paint.setTextSize(dip2px(fontSize));

        // save a canvas' state (include rotate)
        canvas.save();
        // Each line turns about its own start point (0, baseline), and save/restore undoes the
        // turn so the angles don't add up. With a bottom of 1000, the baselines fall at 200, 300,
        // 500, 600, 800 and 900.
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

        // The final pair sits 10 px above the bottom edge and is offset sideways. With width 500
        // and height 1000, the first starts at x 100 and the second at 100 + 180 = 280, because
        // the extra shift is 18% of the height.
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
     * Rounds half up by adding 0.5 before truncating: 14 dip at density 2.5 becomes 35.5, which
     * truncates to 35.
     */
    private int dip2px(int dipValue) {
        float reSize = context.getResources().getDisplayMetrics().density;
        return (int) ((dipValue * reSize) + 0.5F);
    }
}
