// Stand-in for the shizhefei ViewPagerIndicator (com.shizhefei.view.indicator): a small working replacement, members the app calls only.
package com.shizhefei.view.indicator.slidebar;

import android.graphics.Canvas;

/** The mark drawn under the selected tab. */
public interface ScrollBar {

    /** Draws the mark in the given box (the selected tab's width, the bar's height at the bottom). */
    void draw(Canvas canvas, int left, int top, int right, int bottom);

    int getHeight(int tabHeight);
}
