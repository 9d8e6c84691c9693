/*
 * Stacks an ImageView drawn through a shared Matrix under an overlay that reads clipRect to mask
 * everything outside a circle. onSizeChanged sets clipRect to a centered square, and setImageSrc
 * decodes a downsampled bitmap that initMatrix scales to just cover that square. Drags and pinches
 * post changes to the matrix, and applyMatrix pushes the image back over the square after each
 * one. clip inverts the matrix to find the square in bitmap pixels.
 */
package com.melnono.oa.ui.view.clipview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

/**
 * 头像裁剪：图片可拖动、双指缩放，中间圆形框以外蒙上半透明黑色，{@link #clip()} 取出框内的正方形图片
 */
public class ClipViewLayout extends FrameLayout {

    /**
     * 裁剪框到左右两边的距离（dp）
     */
    private static final int CLIP_MARGIN_DP = 40;
    private static final float MAX_SCALE_TIMES = 4f;

    private final ImageView imageView;
    private final Matrix matrix = new Matrix();
    private final RectF clipRect = new RectF();
    private final ScaleGestureDetector scaleGestureDetector;
    private final float clipMargin;
    private Bitmap bitmap;
    /**
     * The scale at which the bitmap exactly covers clipRect; pinch zoom is clamped between this
     * value and four times it.
     */
    private float minScale;
    private final PointF lastPoint = new PointF();

    public ClipViewLayout(Context context) {
        this(context, null);
    }

    public ClipViewLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClipViewLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        clipMargin = CLIP_MARGIN_DP * context.getResources().getDisplayMetrics().density;
        setBackgroundColor(Color.BLACK);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        addView(imageView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Added after the ImageView so the mask is drawn on top of the picture.
        addView(new ClipView(context), new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        scaleGestureDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Only equal-factor postScale calls and translations are ever applied, so MSCALE_X
                // stands for both axes.
                float scale = currentScale() * detector.getScaleFactor();
                // Clamps the target scale, then turns it back into a relative factor: at scale 0.5
                // with a gesture factor of 10, the target 5 clamps to 2, so postScale gets 4 about
                // the pinch focus.
                scale = Math.max(minScale, Math.min(minScale * MAX_SCALE_TIMES, scale));
                float factor = scale / currentScale();
                matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
    }

    /**
     * 显示要裁剪的图片
     */
    public void setImageSrc(final Uri uri) {
        bitmap = decodeBitmap(uri);
        if (bitmap == null) {
            return;
        }
        imageView.setImageBitmap(bitmap);
        // Before the first layout the width is 0 and clipRect is still empty, so initMatrix is
        // posted to run later instead of computing a scale now.
        if (getWidth() > 0) {
            initMatrix();
        } else {
            post(new Runnable() {
                @Override
                public void run() {
                    initMatrix();
                }
            });
        }
    }

    /**
     * 裁剪框内的图片，没有图片时返回 null
     */
    public Bitmap clip() {
        if (bitmap == null) {
            return null;
        }
        Matrix inverse = new Matrix();
        matrix.invert(inverse);
        RectF src = new RectF(clipRect);
        inverse.mapRect(src);
        // The region is clamped to the bitmap and cut square by its shorter side: a source rect of
        // 10.4,20.6 to 310.4,320.6 gives left 10, top 21 and size 300. A non-positive size returns
        // null.
        int left = Math.max(0, Math.round(src.left));
        int top = Math.max(0, Math.round(src.top));
        int width = Math.min(bitmap.getWidth() - left, Math.round(src.width()));
        int height = Math.min(bitmap.getHeight() - top, Math.round(src.height()));
        int size = Math.min(width, height);
        if (size <= 0) {
            return null;
        }
        return Bitmap.createBitmap(bitmap, left, top, size, size);
    }

    private Bitmap decodeBitmap(Uri uri) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass reads only the dimensions; the stream is then reopened because the
            // first one has already been consumed.
            options.inJustDecodeBounds = true;
            InputStream boundsStream = getContext().getContentResolver().openInputStream(uri);
            if (boundsStream == null) {
                return null;
            }
            BitmapFactory.decodeStream(boundsStream, null, options);
            boundsStream.close();
            // 按屏幕宽度缩小采样，避免大图占用过多内存
            int target = getResources().getDisplayMetrics().widthPixels;
            int sampleSize = 1;
            // Doubles the sample size while half the short side still reaches the screen width. A
            // 4000×3000 image on a 1080px screen stops at 2, because 3000/4 = 750 < 1080, which
            // decodes to 2000×1500.
            while (Math.min(options.outWidth, options.outHeight) / (sampleSize * 2) >= target) {
                sampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sampleSize;
            InputStream stream = getContext().getContentResolver().openInputStream(uri);
            if (stream == null) {
                return null;
            }
            Bitmap result = BitmapFactory.decodeStream(stream, null, options);
            stream.close();
            return result;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The square spans the width minus both margins and is centered vertically: at 1080×1920
        // with a 120px margin it covers x 120..960 and y 540..1380.
        float size = w - clipMargin * 2;
        clipRect.set(clipMargin, (h - size) / 2, clipMargin + size, (h + size) / 2);
    }

    /**
     * 图片缩放到刚好盖住裁剪框，并居中
     */
    private void initMatrix() {
        if (bitmap == null) {
            return;
        }
        // The larger ratio makes the bitmap's shorter side fill the square: a 2000×1500 bitmap in
        // an 840px square gives max(0.42, 0.56) = 0.56, or 1120×840.
        minScale = Math.max(clipRect.width() / bitmap.getWidth(), clipRect.height() / bitmap.getHeight());
        matrix.reset();
        matrix.postScale(minScale, minScale);
        matrix.postTranslate(clipRect.centerX() - bitmap.getWidth() * minScale / 2,
                clipRect.centerY() - bitmap.getHeight() * minScale / 2);
        applyMatrix();
    }

    private float currentScale() {
        float[] values = new float[9];
        matrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    /**
     * 限制平移，使图片始终盖住裁剪框，再显示
     */
    private void applyMatrix() {
        if (bitmap == null) {
            return;
        }
        RectF rect = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        matrix.mapRect(rect);
        float dx = 0;
        float dy = 0;
        // Each axis gets at most one correction. A gap on the left or top pulls the image back,
        // otherwise a gap on the right or bottom pushes it; the scale clamping keeps the image at
        // least as large as the square.
        if (rect.left > clipRect.left) {
            dx = clipRect.left - rect.left;
        } else if (rect.right < clipRect.right) {
            dx = clipRect.right - rect.right;
        }
        if (rect.top > clipRect.top) {
            dy = clipRect.top - rect.top;
        } else if (rect.bottom < clipRect.bottom) {
            dy = clipRect.bottom - rect.bottom;
        }
        matrix.postTranslate(dx, dy);
        imageView.setImageMatrix(matrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        // The detector sees every event first so it can track pinches; the drag handling below
        // still runs on the same event.
        scaleGestureDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastPoint.set(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // 抬起一指后以剩下的手指为准继续拖动
                int remain = event.getActionIndex() == 0 ? 1 : 0;
                lastPoint.set(event.getX(remain), event.getY(remain));
                break;
            case MotionEvent.ACTION_MOVE:
                // Drags only with one finger and no pinch in progress. lastPoint is still updated
                // during pinches, so a drag resumes without a jump.
                if (event.getPointerCount() == 1 && !scaleGestureDetector.isInProgress()) {
                    matrix.postTranslate(event.getX() - lastPoint.x, event.getY() - lastPoint.y);
                    applyMatrix();
                }
                lastPoint.set(event.getX(), event.getY());
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * 裁剪框外的半透明蒙层
     */
    private class ClipView extends View {

        private final Paint maskPaint = new Paint();
        private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path maskPath = new Path();

        ClipView(Context context) {
            super(context);
            maskPaint.setColor(0xAA000000);
            borderPaint.setColor(Color.WHITE);
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setStrokeWidth(context.getResources().getDisplayMetrics().density);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            maskPath.reset();
            // EVEN_ODD turns the circle into a hole in the full-view rectangle, so only the area
            // outside the circle gets the mask.
            maskPath.setFillType(Path.FillType.EVEN_ODD);
            maskPath.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
            maskPath.addCircle(clipRect.centerX(), clipRect.centerY(), clipRect.width() / 2, Path.Direction.CW);
            canvas.drawPath(maskPath, maskPaint);
            canvas.drawCircle(clipRect.centerX(), clipRect.centerY(), clipRect.width() / 2, borderPaint);
        }
    }
}
