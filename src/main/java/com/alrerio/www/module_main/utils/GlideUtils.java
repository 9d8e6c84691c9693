/*
 * Each method forwards its arguments unchanged to the base library method of the same name.
 * Callers in this module get plain, circular and rounded-corner image loading from one local
 * class.
 */
package com.alrerio.www.module_main.utils;

import android.content.Context;
import android.widget.ImageView;

/**
 * 学习模块的图片加载，交给基础库的 GlideUtils。
 */
public class GlideUtils {

    public static void showImage(Context context, String url, int placeholder, ImageView imageView) {
        com.wb.baselib.utils.GlideUtils.showImage(context, url, placeholder, imageView);
    }

    public static void showCircleImage(Context context, String url, int placeholder, ImageView imageView) {
        com.wb.baselib.utils.GlideUtils.showCircleImage(context, url, placeholder, imageView);
    }

    /** 圆角图，radiusDp 为圆角半径（dp） */
    public static void showRoundImage(Context context, String url, int placeholder, ImageView imageView, int radiusDp) {
        // The dp radius is passed straight through, and any conversion to pixels happens in the
        // base library.
        com.wb.baselib.utils.GlideUtils.showRoundImage(context, url, placeholder, imageView, radiusDp);
    }

    /** 圆角图，radiusPx 为圆角半径（px） */
    public static void showRoundImage_new(Context context, String url, int placeholder, ImageView imageView, int radiusPx) {
        // No conversion happens here, so a caller holding a dp value should convert it first, for
        // example with DimensUtils.dip2px.
        com.wb.baselib.utils.GlideUtils.showRoundImage_new(context, url, placeholder, imageView, radiusPx);
    }
}
