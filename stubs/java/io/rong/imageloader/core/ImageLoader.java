// Stand-in for the RongCloud IM SDK (IMKit 2.x API): a small working replacement, members the app calls only.
package io.rong.imageloader.core;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

import android.graphics.drawable.Drawable;

/** Loads pictures into image views, through Glide. */
public class ImageLoader {
    private static final ImageLoader INSTANCE = new ImageLoader();

    /**
     * No init with a configuration is needed before displayImage, unlike Universal Image Loader,
     * whose displayImage throws until init has been called.
     */
    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    public void displayImage(String uri, ImageView imageView, DisplayImageOptions options) {
        RequestOptions requestOptions = new RequestOptions();
        if (options != null) {
            if (options.imageForEmptyUri != 0) {
                requestOptions = requestOptions.fallback(options.imageForEmptyUri);
            }
            if (options.imageOnFail != 0) {
                requestOptions = requestOptions.error(options.imageOnFail);
            }
            if (options.imageOnLoading != 0) {
                requestOptions = requestOptions.placeholder(options.imageOnLoading);
            }
            requestOptions = requestOptions.skipMemoryCache(!options.cacheInMemory)
                    .diskCacheStrategy(options.cacheOnDisk ? DiskCacheStrategy.AUTOMATIC : DiskCacheStrategy.NONE);
        }
        RequestBuilder<Drawable> request = Glide.with(imageView).load(TextUtils.isEmpty(uri) ? null : uri).apply(requestOptions);
        if (options != null && options.displayer != null && options.displayer.getDurationMillis() > 0) {
            request = request.transition(DrawableTransitionOptions.withCrossFade(options.displayer.getDurationMillis()));
        }
        request.into(imageView);
    }
}
