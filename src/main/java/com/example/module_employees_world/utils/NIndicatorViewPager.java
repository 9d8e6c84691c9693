/*
 * Links a ScrollIndicatorView to a ViewPager through IndicatorViewPager, and also calls the host's
 * callback on every page selection.
 */
package com.example.module_employees_world.utils;

import androidx.viewpager.widget.ViewPager;

import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;

/**
 * 首页 tab 与页面联动；切换页面时通知宿主（把发帖按钮收回原位）。
 */
public class NIndicatorViewPager extends IndicatorViewPager {

    public interface TranslateAnimationEven {
        void translateAnimationEven();
    }

    public NIndicatorViewPager(ScrollIndicatorView indicatorView, ViewPager viewPager, TranslateAnimationEven even) {
        super(indicatorView, viewPager);
        // Added as an extra listener after super, so the indicator's own page tracking still runs.
        // even must be non-null, or the first page change throws.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                even.translateAnimationEven();
            }
        });
    }
}
