/*
 * Uses reflection to reach TabLayout's private mTabStrip field, then gives every tab child equal
 * width and left and right margins converted from dp. The margins narrow the space each tab, and
 * so its indicator, occupies. If the field is not found, the method returns without changes.
 */
package com.melnono.oa.ui.utils;

import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.tabs.TabLayout;

import java.lang.reflect.Field;

public class TabIndicationUtils {


    /**
     * 通过反射得到mTabStrip属性设置他的长度===可以拿到Tab的指示器
     */
    public static synchronized void setIndicator(TabLayout tabs, int leftDip, int rightDip) {
        // getDeclaredField only sees fields declared on this exact class, so a subclass of
        // TabLayout finds no field and the method returns early.
        Class<?> tabLayout = tabs.getClass();
        Field tabStrip = null;
        try {
            tabStrip = tabLayout.getDeclaredField("mTabStrip");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        if (tabStrip == null) {
            return;
        }
        tabStrip.setAccessible(true);//设置true表示可访问private类型变量
        LinearLayout ll_tab = null;
        try {
            ll_tab = (LinearLayout) tabStrip.get(tabs);       //获取指定LinearLayout类型对象
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        //dp转换成px
        int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip, Resources.getSystem().getDisplayMetrics());
        int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDip, Resources.getSystem().getDisplayMetrics());

        for (int i = 0; i < ll_tab.getChildCount(); i++) {
            View child = ll_tab.getChildAt(i);
            child.setPadding(0, 0, 0, 0);
            // Width 0 with weight 1 splits the strip evenly, and this replaces any layout params
            // the tab had.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    0, LinearLayout.LayoutParams.MATCH_PARENT, 1);    //设置Linearlayout样式属性
            params.leftMargin = left;
            params.rightMargin = right;

            child.setLayoutParams(params);
            child.invalidate();//提示系统重新绘制
        }

    }

}
