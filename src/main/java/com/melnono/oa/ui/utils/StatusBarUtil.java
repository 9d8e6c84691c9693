/*
 * Reads the status bar height and switches the status bar between dark and light icons. The
 * one-argument StatusBarLightMode checks the API level, calls the three-argument form with type 3
 * and returns that type, so callers can pass it back later to change the mode. Any other type is
 * ignored.
 */
package com.melnono.oa.ui.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;

/**
 * 状态栏工具
 */
public class StatusBarUtil {

    /**
     * 支持浅色状态栏（深色文字）的类型：Android 6.0 及以上
     */
    private static final int TYPE_ANDROID_M = 3;

    /**
     * 状态栏高度（px）
     */
    public static int getStateBar(Activity activity) {
        // Looks up the framework's status_bar_height dimension by name; the result is 0 when the
        // resource is not found.
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? activity.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * 把状态栏设为浅色模式（深色文字、图标）
     *
     * @return 设置成功时返回系统类型（3 为 Android 6.0 及以上），系统不支持时返回 0
     */
    public static int StatusBarLightMode(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarLightMode(activity, TYPE_ANDROID_M, true);
            return TYPE_ANDROID_M;
        }
        return 0;
    }

    /**
     * 按系统类型设置状态栏文字颜色
     *
     * @param type 由 {@link #StatusBarLightMode(Activity)} 返回的类型
     * @param dark true 深色文字，false 浅色文字
     */
    public static void StatusBarLightMode(Activity activity, int type, boolean dark) {
        // Both checks are needed: a caller may pass the 0 returned on an older device, and the
        // light-status-bar flag exists only from API 23.
        if (type != TYPE_ANDROID_M || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decorView = activity.getWindow().getDecorView();
        // Starts from the current flags so that only the light-status-bar bit changes and the
        // other UI flags stay as they are.
        int flags = decorView.getSystemUiVisibility();
        if (dark) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decorView.setSystemUiVisibility(flags);
    }
}
