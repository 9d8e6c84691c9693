/*
 * Plain ViewPager subclass with only the two standard constructors, so layouts can name it and it
 * behaves exactly like ViewPager.
 */
package com.melnono.oa.ui.commonui.picgallery;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * 横幅大图浏览页（activity_picgallery_banner）里翻看原图的 ViewPager
 */
public class ImageOriginPager extends ViewPager {

    public ImageOriginPager(Context context) {
        super(context);
    }

    public ImageOriginPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
