/*
 * Process-wide singleton that loads images into ImageViews through Glide. Network loads use the
 * same drawable as both the placeholder and the error image, so a failed load looks the same as
 * one still in progress.
 */
package com.wb.baselib.image;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

public class GlideManager {
    private static GlideManager instance;

    /**
     * Creates the shared instance lazily. The method is synchronized so that two threads making
     * the first call at the same time cannot create two instances.
     */
    public static synchronized GlideManager getInstance() {
        if (instance == null) {
            instance = new GlideManager();
        }
        return instance;
    }

    /** 网络图，isCircle 为 true 时裁成圆形 */
    public void setCommonPhoto(ImageView imageView, int placeholder, Context context, String url, boolean isCircle) {
        RequestOptions options = new RequestOptions().placeholder(placeholder).error(placeholder);
        // Circle crop is added only when isCircle is true. Otherwise no transformation is
        // requested.
        if (isCircle) {
            options = options.circleCrop();
        }
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    /** 圆角网络图，radius 为圆角半径（px） */
    public void setRoundPhoto(ImageView imageView, int placeholder, Context context, String url, int radius) {
        // Center-crop runs first so that the corners are cut from the already-filled bounds. The
        // radius is clamped to at least 1, so 0 or -5 both become 1.
        Glide.with(context).load(url).placeholder(placeholder).error(placeholder)
                .transform(new CenterCrop(), new RoundedCorners(Math.max(radius, 1))).into(imageView);
    }

    /** 本地资源图（如表情 gif） */
    public void setGlideResourceImage(ImageView imageView, int resId, int error, int placeholder, Context context) {
        Glide.with(context).load(resId).placeholder(placeholder).error(error).into(imageView);
    }
}
