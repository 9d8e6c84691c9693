/*
 * Connects a Glide bitmap load to an ImageWatcher by forwarding the start, failure and success
 * callbacks to the given LoadCallback. With a null callback, each event is ignored.
 */
package com.melnono.oa.ui.home.beautyInMelnono.others;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import ch.ielse.view.imagewatcher.ImageWatcher;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

public class GlideSimpleTarget extends SimpleTarget<Bitmap> {
    private ImageWatcher.LoadCallback mLoadCallback;

    public GlideSimpleTarget(ImageWatcher.LoadCallback loadCallback) {
        mLoadCallback = loadCallback;
    }

    @Override
    public void onLoadStarted(Drawable drawable) {
        if (mLoadCallback != null) {
            mLoadCallback.onLoadStarted(drawable);
        }
    }

    @Override
    public void onLoadFailed(Drawable drawable) {
        if (mLoadCallback != null) {
            mLoadCallback.onLoadFailed(drawable);
        }
    }

    @Override
    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
        // The Glide transition is dropped; only the bitmap is passed on.
        if (mLoadCallback != null) {
            mLoadCallback.onResourceReady(bitmap);
        }
    }

}
