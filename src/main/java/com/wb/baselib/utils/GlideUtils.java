/*
 * Static Glide helpers for network, local-resource, circular and rounded images. Network loads
 * show the placeholder while loading and show it again if the load fails.
 */
package com.wb.baselib.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

public class GlideUtils {

    public static void showImage(Context context, String url, int placeholder, ImageView imageView) {
        // The same resource serves as both placeholder and error image, so a failed load looks the
        // same as one still loading.
        Glide.with(context).load(url).placeholder(placeholder).error(placeholder).into(imageView);
    }

    public static void showLocalImage(Context context, int resId, ImageView imageView) {
        Glide.with(context).load(resId).into(imageView);
    }

    public static void showCircleImage(Context context, String url, int placeholder, ImageView imageView) {
        Glide.with(context).load(url).placeholder(placeholder).error(placeholder)
                .apply(RequestOptions.circleCropTransform()).into(imageView);
    }

    /** 圆角图，radiusDp 为圆角半径（dp） */
    public static void showRoundImage(Context context, String url, int placeholder, ImageView imageView, int radiusDp) {
        // Converts dp to px by rounding half up, then delegates. For example, radiusDp 8 at
        // density 2.625 gives 21 + 0.5 = 21.5, which truncates to 21.
        int radius = (int) (radiusDp * context.getResources().getDisplayMetrics().density + 0.5f);
        showRoundImage_new(context, url, placeholder, imageView, radius);
    }

    /** 圆角图，radiusPx 为圆角半径（px） */
    public static void showRoundImage_new(Context context, String url, int placeholder, ImageView imageView, int radiusPx) {
        // Center-crop fills the view bounds first, and the corners are rounded afterwards. The
        // radius is raised to at least 1, so 0 becomes 1.
        Glide.with(context).load(url).placeholder(placeholder).error(placeholder)
                .transform(new CenterCrop(), new RoundedCorners(Math.max(radiusPx, 1))).into(imageView);
    }
}
