/*
 * ImageView that clips its content to a rounded rectangle with a fixed 6 dp corner before the
 * normal drawing runs.
 */
package com.melnono.oa.ui.view.rongcloudwidget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 圆角图片（会话、群组头像）：按圆角矩形裁剪后绘制
 */
public class SelectableRoundedImageView extends AppCompatImageView {

    private static final float CORNER_RADIUS_DP = 6;

    /**
     * Reused on each draw to avoid allocating in onDraw.
     */
    private final Path clipPath = new Path();
    private final RectF rect = new RectF();
    private final float cornerRadius;

    public SelectableRoundedImageView(Context context) {
        this(context, null);
    }

    public SelectableRoundedImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SelectableRoundedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        cornerRadius = CORNER_RADIUS_DP * context.getResources().getDisplayMetrics().density;
        // Set after super, so any scaleType from XML is replaced and the image fills the rounded
        // bounds.
        setScaleType(ScaleType.CENTER_CROP);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Rebuilt from the current size on every draw, so size changes need no extra handling; at
        // density 3 the corners are 18 px.
        rect.set(0, 0, getWidth(), getHeight());
        clipPath.reset();
        clipPath.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW);
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
