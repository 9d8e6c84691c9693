/*
 * TextView that collects background color, stroke color and corner radius through chained setters
 * and turns them into a GradientDrawable background only when build is called.
 */
package com.melnono.oa.ui.view.labelview.view.base;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 圆角色块标签：链式设置背景色、边框色、圆角、字号，build 后作为 TextView 使用
 */
public class GradientTextView extends AppCompatTextView {

    private final float density;
    private String backgroundColor;
    private String strokeColor;
    private int strokeRadius;

    public GradientTextView(Context context) {
        super(context);
        density = context.getResources().getDisplayMetrics().density;
        setGravity(Gravity.CENTER);
        // Fixed padding of 6 dp sideways and 2 dp vertically, e.g. 12 and 4 px at density 2.
        int horizontal = (int) (6 * density);
        int vertical = (int) (2 * density);
        setPadding(horizontal, vertical, horizontal, vertical);
    }

    /**
     * @param color 6 位十六进制 RGB，不带 #
     */
    public GradientTextView setBackgroundColor(String color) {
        this.backgroundColor = color;
        return this;
    }

    /**
     * @param color 6 位十六进制 RGB，不带 #
     */
    public GradientTextView setStrokeColor(String color) {
        this.strokeColor = color;
        return this;
    }

    /**
     * @param radius 圆角（dp）
     */
    public GradientTextView setStrokeRadius(int radius) {
        this.strokeRadius = radius;
        return this;
    }

    /**
     * @param size 字号（sp）
     */
    public GradientTextView setTextSize(int size) {
        // An int argument selects this overload over TextView's float one, so the size is read as
        // sp and the view is returned for chaining.
        setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        return this;
    }

    /**
     * 按设置生成背景
     */
    public TextView build() {
        GradientDrawable drawable = new GradientDrawable();
        // The radius is stored in dp and scaled here: 2 dp at density 3 gives 6 px.
        drawable.setCornerRadius(strokeRadius * density);
        if (backgroundColor != null) {
            drawable.setColor(Color.parseColor("#" + backgroundColor));
        }
        if (strokeColor != null) {
            // Stroke width is the density cast to int but never below 1 px, so density 0.75 gives
            // 1 px and 2.75 gives 2 px; a color string parseColor cannot read makes it throw.
            drawable.setStroke((int) Math.max(1, density), Color.parseColor("#" + strokeColor));
        }
        setBackground(drawable);
        return this;
    }
}
