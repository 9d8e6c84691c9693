package com.melnono.oa.ui.view.swaprecycleview;

import android.content.Context;
import android.graphics.Color;

/**
 * 侧滑菜单中的一项：背景色、文字及其颜色和大小、宽高
 */
public class SwipeMenuItem {

    private final Context context;
    private int backgroundColor = Color.TRANSPARENT;
    private String text;
    private int textColor = Color.WHITE;
    private int textSize = 14;
    private int width;
    private int height;

    public SwipeMenuItem(Context context) {
        this.context = context;
    }

    public SwipeMenuItem setBackgroundColor(int color) {
        this.backgroundColor = color;
        return this;
    }

    public SwipeMenuItem setText(String text) {
        this.text = text;
        return this;
    }

    public SwipeMenuItem setTextColor(int color) {
        this.textColor = color;
        return this;
    }

    /**
     * @param textSize 文字大小（sp）
     */
    public SwipeMenuItem setTextSize(int textSize) {
        this.textSize = textSize;
        return this;
    }

    /**
     * @param width 宽度（px）
     */
    public SwipeMenuItem setWidth(int width) {
        this.width = width;
        return this;
    }

    /**
     * @param height 高度（px），大于条目高度时按条目高度
     */
    public SwipeMenuItem setHeight(int height) {
        this.height = height;
        return this;
    }

    int getBackgroundColor() {
        return backgroundColor;
    }

    String getText() {
        return text;
    }

    int getTextColor() {
        return textColor;
    }

    float getTextSizePx() {
        return textSize * context.getResources().getDisplayMetrics().scaledDensity;
    }

    int getWidth() {
        return width;
    }

    int getHeight() {
        return height;
    }
}
