// Stand-in for the shizhefei ViewPagerIndicator (com.shizhefei.view.indicator): a small working replacement, members the app calls only.
package com.shizhefei.view.indicator.slidebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

/** A picture at its own size, centred under the tab. */
public class DrawableBar implements ScrollBar {

    private final Drawable drawable;

    public DrawableBar(Context context, Drawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public void draw(Canvas canvas, int left, int top, int right, int bottom) {
        int width = Math.min(Math.max(drawable.getIntrinsicWidth(), 0), right - left);
        if (width == 0) width = right - left;
        int x = (left + right - width) / 2;
        drawable.setBounds(x, top, x + width, bottom);
        drawable.draw(canvas);
    }

    @Override
    public int getHeight(int tabHeight) {
        int h = drawable.getIntrinsicHeight();
        return h > 0 ? Math.min(h, tabHeight) : tabHeight / 10;
    }
}
