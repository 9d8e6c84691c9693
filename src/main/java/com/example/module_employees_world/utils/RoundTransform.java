/*
 * Redraws a Picasso image with rounded corners at its original size. The source is painted through
 * a BitmapShader into a rounded rectangle.
 */
package com.example.module_employees_world.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.squareup.picasso.Transformation;

/**
 * Picasso 圆角裁剪，radius 为圆角半径（px）。
 */
public class RoundTransform implements Transformation {

    private final int radius;

    public RoundTransform(int radius) {
        this.radius = radius;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), source.getConfig() != null ? source.getConfig() : Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        // radius is used for both the x and the y corner radius.
        canvas.drawRoundRect(new RectF(0, 0, source.getWidth(), source.getHeight()), radius, radius, paint);
        // The source is recycled because a new bitmap is always returned, as Picasso's
        // Transformation contract expects.
        source.recycle();
        return result;
    }

    @Override
    public String key() {
        // The radius is part of the key, so the same image cached at two radii is kept as separate
        // entries.
        return "round" + radius;
    }
}
