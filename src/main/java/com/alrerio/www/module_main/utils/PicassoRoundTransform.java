/*
 * Implements a Picasso transformation that redraws a loaded bitmap onto a new bitmap of the same
 * size. It fills a rounded rectangle through a clamped shader of the source, so the cut-off
 * corners stay transparent.
 */
package com.alrerio.www.module_main.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

/**
 * Picasso 圆角变换，radius 为圆角半径（px）。
 */
public class PicassoRoundTransform implements Transformation {

    private final int radius;

    public PicassoRoundTransform(Context context, int radius) {
        this.radius = radius;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // Only pixels inside the rounded rect are painted, and the rest of the freshly created
        // ARGB_8888 bitmap stays transparent.
        new Canvas(result).drawRoundRect(new RectF(0, 0, source.getWidth(), source.getHeight()), radius, radius, paint);
        // Picasso expects the input to be recycled when a different bitmap is returned. Because
        // result is always newly created here, the source is always recycled.
        if (result != source) {
            source.recycle();
        }
        return result;
    }

    @Override
    public String key() {
        // Picasso caches transformed images under this key, so two transforms with the same radius
        // share cache entries.
        return "round_" + radius;
    }
}
