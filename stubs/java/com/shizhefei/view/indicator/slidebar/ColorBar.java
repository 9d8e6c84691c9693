// Stand-in for the shizhefei ViewPagerIndicator (com.shizhefei.view.indicator): a small working replacement, members the app calls only.
package com.shizhefei.view.indicator.slidebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

/** A line of one colour, height px high, as wide as the tab. */
public class ColorBar implements ScrollBar {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int height;

    public ColorBar(Context context, int color, int height) {
        paint.setColor(color);
        this.height = height;
    }

    @Override
    public void draw(Canvas canvas, int left, int top, int right, int bottom) {
        canvas.drawRect(left, top, right, bottom, paint);
    }

    @Override
    public int getHeight(int tabHeight) {
        return height;
    }
}
