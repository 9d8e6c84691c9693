package com.melnono.oa.ui.view.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * 轮播图的图片加载方式，由使用方实现
 */
public abstract class ImageLoader {

    /**
     * @param path setImages 传入的一项（地址等）
     */
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
