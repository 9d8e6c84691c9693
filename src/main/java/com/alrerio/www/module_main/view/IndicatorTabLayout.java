/*
 * Replaces the tab indicator with a drawable that keeps a fixed width of its own, whatever bounds
 * it receives. It paints a bar centered horizontally in those bounds, filling their full height.
 * The drawable takes its color from the tint applied to it, via setTintList. Alpha and
 * color-filter calls are forwarded to the same paint.
 */
package com.alrerio.www.module_main.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.google.android.material.tabs.TabLayout;

/**
 * 选中指示条宽度固定（居中在选中的标签下）的 TabLayout。
 */
public class IndicatorTabLayout extends TabLayout {

    public IndicatorTabLayout(Context context) {
        super(context);
    }

    public IndicatorTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param width 指示条宽度（px）
     */
    public void setSelectedTabIndicatorWidth(int width) {
        // Every call installs a new drawable, replacing the previous indicator.
        setSelectedTabIndicator(new CenterLineDrawable(width));
    }

    /**
     * 在给定范围的水平中间画固定宽度的条；颜色取 TabLayout 设置的指示条颜色（tint）。
     */
    private static class CenterLineDrawable extends Drawable {
        private final int width;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        CenterLineDrawable(int width) {
            this.width = width;
        }

        @Override
        public void draw(Canvas canvas) {
            Rect bounds = getBounds();
            int center = bounds.centerX();
            // Example: bounds from 40 to 200 have center 120, so a width of 60 draws from 90 to
            // 150. Odd widths give half-pixel edges.
            canvas.drawRect(center - width / 2f, bounds.top, center + width / 2f, bounds.bottom, paint);
        }

        @Override
        public void setTintList(ColorStateList tint) {
            // Only the list's default color is used, so the bar does not change color with tab
            // state. A null tint keeps the current color.
            if (tint != null) {
                paint.setColor(tint.getDefaultColor());
                invalidateSelf();
            }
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
            // TRANSLUCENT because the bar covers only part of its bounds and the paint can carry
            // alpha.
            return PixelFormat.TRANSLUCENT;
        }

        @Override
        public int getIntrinsicHeight() {
            // -1 reports that the drawable has no intrinsic height of its own.
            return -1;
        }
    }
}
