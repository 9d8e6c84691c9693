/*
 * Draws a blurred copy of another view. The first frame that finds the source laid out snapshots
 * it at one-eighth size, box-blurs it and caches the result. The cached bitmap is stretched over
 * this view with a translucent white layer on top, and is rebuilt only after blurredView is called
 * again.
 */
package com.melnono.oa.ui.home.work.sitemanagement.sitereserverhome.util.blurring;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 高斯模糊背景：把指定的视图缩小后做模糊，再铺满本视图，上面盖一层半透明白色
 */
public class BlurringView extends View {

    /** 缩小倍数，越大越模糊越省 */
    private static final int DOWNSAMPLE = 8;
    /** 模糊半径（缩小后的像素） */
    private static final int RADIUS = 3;
    private static final int OVERLAY_COLOR = Color.argb(170, 255, 255, 255);

    private View mBlurredView;
    private Bitmap mBlurredBitmap;
    private final Paint mPaint = new Paint(Paint.FILTER_BITMAP_FLAG);

    public BlurringView(Context context) {
        super(context);
    }

    public BlurringView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 设置要被模糊的视图
     */
    public void blurredView(View blurredView) {
        mBlurredView = blurredView;
        // Clearing the cache makes the next onDraw take a fresh snapshot of the new view.
        mBlurredBitmap = null;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The snapshot waits until the source has a size; until then only the white overlay is
        // drawn.
        if (mBlurredBitmap == null && mBlurredView != null
                && mBlurredView.getWidth() > 0 && mBlurredView.getHeight() > 0) {
            mBlurredBitmap = blur(snapshot(mBlurredView));
        }
        if (mBlurredBitmap != null) {
            canvas.save();
            // Scales the small bitmap up to this view's size, and the bitmap filter flag on mPaint
            // smooths the enlargement.
            canvas.scale((float) getWidth() / mBlurredBitmap.getWidth(), (float) getHeight() / mBlurredBitmap.getHeight());
            canvas.drawBitmap(mBlurredBitmap, 0, 0, mPaint);
            canvas.restore();
        }
        canvas.drawColor(OVERLAY_COLOR);
    }

    private static Bitmap snapshot(View view) {
        // Example: a 1080 x 1920 view gives a 135 x 240 bitmap. Math.max(1, ...) keeps a view
        // narrower or shorter than 8 pixels from producing a zero-size bitmap.
        int width = Math.max(1, view.getWidth() / DOWNSAMPLE);
        int height = Math.max(1, view.getHeight() / DOWNSAMPLE);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.scale(1f / DOWNSAMPLE, 1f / DOWNSAMPLE);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * 横竖各做一遍均值模糊
     */
    private static Bitmap blur(Bitmap bitmap) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] out = new int[w * h];
        boxBlur(pixels, out, w, h, true);
        // The horizontal pass writes into out and the vertical pass writes back into pixels, so
        // both passes need only these two arrays.
        boxBlur(out, pixels, w, h, false);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    private static void boxBlur(int[] in, int[] out, int w, int h, boolean horizontal) {
        int lines = horizontal ? h : w;
        int length = horizontal ? w : h;
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < length; i++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                // The window is clipped at the edges, and n counts only the pixels inside it, so
                // the averages stay correct. With RADIUS 3, a middle pixel averages 7 values and
                // the first pixel of a line averages 4.
                for (int k = Math.max(0, i - RADIUS); k <= Math.min(length - 1, i + RADIUS); k++) {
                    int c = horizontal ? in[line * w + k] : in[k * w + line];
                    a += Color.alpha(c);
                    r += Color.red(c);
                    g += Color.green(c);
                    b += Color.blue(c);
                    n++;
                }
                int index = horizontal ? line * w + i : i * w + line;
                out[index] = Color.argb(a / n, r / n, g / n, b / n);
            }
        }
    }
}
