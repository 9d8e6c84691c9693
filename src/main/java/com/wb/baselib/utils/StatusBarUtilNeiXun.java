/*
 * Adjusts an Activity's status bar: its background colour, light or dark icons through the system
 * UI flags, and a transparent bar with content drawn beneath it. The mode methods expect the value
 * returned by StatusBarLightMode(Activity). Below Android 6.0 that value is 0, so they do nothing.
 * After transparentStatusBar, setTitleBar pushes a title view down by the status bar height so the
 * bar does not cover it.
 */
package com.wb.baselib.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏工具：颜色、浅色（深色图标）/深色（浅色图标）模式、透明状态栏。
 */
public class StatusBarUtilNeiXun {
    /** 支持系统浅色状态栏（Android 6.0 起）时的模式值 */
    private static final int TYPE_ANDROID_M = 3;

    /**
     * 设为浅色状态栏（深色图标）；返回可用的模式，不支持时返回 0。
     */
    public static int StatusBarLightMode(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarLightMode(activity, TYPE_ANDROID_M);
            return TYPE_ANDROID_M;
        }
        return 0;
    }

    public static void StatusBarLightMode(Activity activity, int type) {
        if (type == TYPE_ANDROID_M && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = activity.getWindow().getDecorView();
            // OR-ing keeps flags that are already set, such as the layout flags from
            // transparentStatusBar.
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /** 深色状态栏（浅色图标） */
    public static void StatusBarDarkMode(Activity activity, int type) {
        if (type == TYPE_ANDROID_M && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = activity.getWindow().getDecorView();
            // Clearing only this bit with AND-NOT switches the icons back to light and leaves
            // every other flag alone.
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    public static void setStatusLayout(Activity activity, int color) {
        Window window = activity.getWindow();
        // The translucent flag must be cleared and system-bar backgrounds enabled, otherwise
        // setStatusBarColor has no visible effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    /** 透明状态栏，内容延伸到状态栏下 */
    public static void transparentStatusBar(Activity activity) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /** 透明状态栏时，给标题栏让出状态栏的高度 */
    public static void setTitleBar(Activity activity, View view) {
        if (view == null) {
            return;
        }
        int statusBarHeight = getStatusBarHeight(activity);
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // Only a fixed positive height grows; MATCH_PARENT (-1) and WRAP_CONTENT (-2) are skipped,
        // and for those the padding alone makes room. For example, a 48dp title with a 24dp bar
        // becomes 72dp high with 24dp more top padding.
        if (lp != null && lp.height > 0) {
            lp.height += statusBarHeight;
            view.setLayoutParams(lp);
        }
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + statusBarHeight,
                view.getPaddingRight(), view.getPaddingBottom());
    }

    private static int getStatusBarHeight(Activity activity) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Reads the platform dimension by name. If it is not found, the height is 0 and
        // setTitleBar changes nothing.
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }
}
