// Stand-in for the BaijiaYun live UI base library (com.baijiayun.liveuibase): a plain stand-in, members the
// app calls only.
package com.baijiayun.liveuibase.utils.drawable;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

/** Builds a plain shape drawable: a rectangle (or oval) with fill, corners and stroke. */
public class DrawableBuilder {
    private boolean oval;
    private int solidColor;
    private int cornerRadius;
    private int strokeWidth;
    private int strokeColor;

    public DrawableBuilder oval() {
        oval = true;
        return this;
    }

    public DrawableBuilder solidColor(int color) {
        solidColor = color;
        return this;
    }

    public DrawableBuilder cornerRadius(int radius) {
        cornerRadius = radius;
        return this;
    }

    public DrawableBuilder strokeWidth(int width) {
        strokeWidth = width;
        return this;
    }

    public DrawableBuilder strokeColor(int color) {
        strokeColor = color;
        return this;
    }

    public Drawable build() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(oval ? GradientDrawable.OVAL : GradientDrawable.RECTANGLE);
        drawable.setColor(solidColor);
        if (!oval) {
            drawable.setCornerRadius(cornerRadius);
        }
        if (strokeWidth > 0) {
            drawable.setStroke(strokeWidth, strokeColor);
        }
        return drawable;
    }
}
