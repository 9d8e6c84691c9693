/*
 * The setters only store data and do not invalidate, so invalidate must be called after changing
 * the data. onMeasure uses the exact height when one is given and 180 dp otherwise. onDraw writes
 * the count string top-left and the rate string top-right. It then splits the padded width into
 * one slot per option. Each slot gets a bar scaled to a value clamped to 0–100, its rounded
 * percentage above and its axis label below. The axis line is drawn last.
 */
package com.baijiayun.groupclassui.widget.barchart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 答题结果柱状图：每个选项一根柱子，高度为选它的人数占比（0–100），柱上写百分比，
 * 正确选项（selectedAxis）的柱子用另一种颜色；左上角写提交人数，右上角写正确率。
 */
public class AnswererBarChart extends View {

    private static final int NORMAL_COLOR = Color.parseColor("#FFB2B8C6");
    private static final int SELECTED_COLOR = Color.parseColor("#FF1795FF");

    private String[] horizontalAxis = new String[0];
    private float[] dataList = new float[0];
    private final List<String> selectedAxis = new ArrayList<>();
    private String countString = "";
    private String rateString = "";
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    public AnswererBarChart(Context context) {
        this(context, null);
    }

    public AnswererBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        textPaint.setColor(Color.parseColor("#FF666666"));
        textPaint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public void setHorizontalAxis(String[] horizontalAxis) {
        // The array is kept by reference, not copied.
        this.horizontalAxis = horizontalAxis == null ? new String[0] : horizontalAxis;
    }

    public void setDataList(float[] dataList) {
        this.dataList = dataList == null ? new float[0] : dataList;
    }

    public void setSelectedAxis(List<String> selectedAxis) {
        // Unlike the arrays, the selected labels are copied, so later changes to the caller's list
        // do not affect the chart.
        this.selectedAxis.clear();
        if (selectedAxis != null) {
            this.selectedAxis.addAll(selectedAxis);
        }
    }

    public void setCountString(String countString) {
        this.countString = countString == null ? "" : countString;
    }

    public void setRateString(String rateString) {
        this.rateString = rateString == null ? "" : rateString;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both AT_MOST and UNSPECIFIED fall back to 180 dp, for example 540 px at density 3.
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec) : (int) (180 * density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float textHeight = textPaint.descent() - textPaint.ascent();
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        float top = getPaddingTop();
        float bottom = getHeight() - getPaddingBottom();

        textPaint.setTextAlign(Paint.Align.LEFT);
        // Subtracting the negative ascent places the baseline so the top of the text touches the
        // top padding.
        canvas.drawText(countString, left, top - textPaint.ascent(), textPaint);
        textPaint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(rateString, right, top - textPaint.ascent(), textPaint);

        // Only indices present in both arrays are drawn, so 4 labels with 3 values draw 3 bars.
        int count = Math.min(horizontalAxis.length, dataList.length);
        if (count == 0) {
            return;
        }
        // Two text lines plus 4 dp leave room for the header row and for the percentage above a
        // full-height bar.
        float chartTop = top + textHeight * 2 + 4 * density;
        // One text line plus 4 dp below the axis holds the option labels.
        float axisY = bottom - textHeight - 4 * density;
        // Example: 300 px wide with 4 options gives 75 px slots, and bars are 37.5 px wide unless
        // 32 dp is narrower.
        float slot = (right - left) / count;
        float barWidth = Math.min(slot * 0.5f, 32 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < count; i++) {
            float centerX = left + slot * i + slot / 2;
            // Values are clamped to 0–100, so 120 draws a full bar labeled 100% and a negative
            // value draws no height.
            float value = Math.max(0, Math.min(100, dataList[i]));
            // Bar height scales linearly: a value of 50 puts the top halfway between axisY and
            // chartTop.
            float barTop = axisY - (axisY - chartTop) * value / 100f;
            // Matching uses string equality through List.contains, so several options can be
            // highlighted at once.
            barPaint.setColor(selectedAxis.contains(horizontalAxis[i]) ? SELECTED_COLOR : NORMAL_COLOR);
            canvas.drawRect(centerX - barWidth / 2, barTop, centerX + barWidth / 2, axisY, barPaint);
            // The percentage is rounded to whole numbers, so 33.4 shows as 33% and 33.5 as 34%.
            canvas.drawText(Math.round(value) + "%", centerX, barTop - textPaint.descent() - 2 * density, textPaint);
            canvas.drawText(horizontalAxis[i] == null ? "" : horizontalAxis[i], centerX, bottom - textPaint.descent(), textPaint);
        }
        // Resetting the color keeps the axis line from taking on the last bar's highlight color.
        barPaint.setColor(NORMAL_COLOR);
        canvas.drawLine(left, axisY, right, axisY, barPaint);
    }
}
