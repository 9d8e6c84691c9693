/*
 * Reads this app's version name from the package manager.
 */
package com.melnono.oa.common.utils.baiduConfig.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 应用版本
 */
public class DeviceUtil {

    /**
     * 应用的 versionName，取不到时为空字符串
     */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Reached only if the package manager cannot find the app's own package; the empty
            // string then means unknown.
            return "";
        }
    }
}
