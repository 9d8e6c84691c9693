/*
 * Loads network images into ImageViews through Glide. Every method builds fresh RequestOptions: a
 * placeholder for loading and errors, sometimes no transition, and optionally a cache bypass,
 * cropped rounded corners or GIF decoding. The shortest overload passes DEFAULT_PLACEHOLDER to the
 * placeholder overload, and each of the others starts its own request straight away.
 */
package com.melnono.oa.ui.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.melnono.oa.R;

/**
 * 网络图片加载（Glide）
 */
public class GlideUtils {

    /**
     * 未指定占位图时使用的默认占位图
     */
    private static final int DEFAULT_PLACEHOLDER = R.drawable.picture_empty;

    /**
     * 圆角图片的圆角半径，单位 dp
     */
    private static final int CORNER_RADIUS_DP = 4;

    /**
     * 加载网络图片，加载中与失败时显示默认占位图
     */
    public static void setNetImage(Context context, String url, ImageView imageView) {
        // Delegates so the default image and the no-transition options are defined in one place.
        setNetImage(context, url, imageView, DEFAULT_PLACEHOLDER);
    }

    /**
     * 加载网络图片，加载中与失败时显示 placeholder
     */
    public static void setNetImage(Context context, String url, ImageView imageView, int placeholder) {
        // The same drawable serves while loading and on failure, and dontAnimate shows the result
        // without Glide's transition.
        RequestOptions options = new RequestOptions()
                .placeholder(placeholder)
                .error(placeholder)
                .dontAnimate();
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    /**
     * 加载网络图片
     *
     * @param isCache true 使用内存与磁盘缓存（列表中反复加载）；false 跳过缓存，每次都从网络取，
     *                用于地址不变而内容会更新的图片（例如刚修改过的头像）
     */
    public static void setNetImage(Context context, String url, ImageView imageView, boolean isCache) {
        RequestOptions options = new RequestOptions()
                .placeholder(DEFAULT_PLACEHOLDER)
                .error(DEFAULT_PLACEHOLDER)
                .dontAnimate();
        // With isCache true, Glide's default memory and disk caching apply unchanged.
        if (!isCache) {
            // Skipping both the memory cache and the disk cache makes every call fetch from the
            // network again.
            options = options.skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE);
        }
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    /**
     * 加载网络图片，居中裁剪后切圆角
     */
    public static void setNetImageWithCorner(Context context, String url, ImageView imageView, int placeholder) {
        // 4 dp in pixels, rounded to nearest: at density 3 this is 12 px, and at density 2.75 it
        // is 11 + 0.5 truncated to 11.
        int radius = (int) (CORNER_RADIUS_DP * context.getResources().getDisplayMetrics().density + 0.5f);
        // CenterCrop runs before RoundedCorners, so the corners are cut on the bitmap already
        // cropped to the view's size.
        RequestOptions options = new RequestOptions()
                .transform(new CenterCrop(), new RoundedCorners(radius))
                .placeholder(placeholder)
                .error(placeholder)
                .dontAnimate();
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    /**
     * 地址是 gif 时按动图加载，否则按普通图片加载
     *
     * @param placeholder 占位图，0 表示不用占位图
     * @param index       表情所在的页签，加载方式与页签无关
     */
    public static void setNetGifOrNomalImage(Context context, String url, ImageView imageView, int placeholder, int index) {
        RequestOptions options = new RequestOptions();
        // With 0 the options stay empty, so nothing is shown while loading or on failure; this
        // method also leaves Glide's default transition in place.
        if (placeholder != 0) {
            options = options.placeholder(placeholder).error(placeholder);
        }
        // Matched anywhere in the lowercased url, so ".GIF" or a query such as "?f=.gif" also
        // chooses GIF decoding; a null url takes the normal branch.
        if (url != null && url.toLowerCase().contains(".gif")) {
            Glide.with(context).asGif().load(url).apply(options).into(imageView);
        } else {
            Glide.with(context).load(url).apply(options).into(imageView);
        }
    }
}
