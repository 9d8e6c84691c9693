package com.melnono.oa.ui.view.banner;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * 轮播图的翻页动画
 */
public class Transformer {

    /**
     * 默认翻页：普通左右滑动
     */
    public static final Class<? extends ViewPager.PageTransformer> Default = DefaultTransformer.class;

    public static class DefaultTransformer implements ViewPager.PageTransformer {
        @Override
        public void transformPage(View page, float position) {
            page.setAlpha(1);
            page.setTranslationX(0);
            page.setScaleX(1);
            page.setScaleY(1);
        }
    }
}
