package com.melnono.oa.common.utils;

import android.os.Build;

import java.util.UUID;

/**
 * 设备信息
 */
public class DeviceInfoUtils {

    /**
     * 由设备硬件信息生成的设备标识，同一台设备每次相同，不需要任何权限
     */
    public static String getUniquePsuedoID() {
        String devId = "35" + Build.BOARD.length() % 10 + Build.BRAND.length() % 10
                + Build.DEVICE.length() % 10 + Build.DISPLAY.length() % 10
                + Build.HOST.length() % 10 + Build.ID.length() % 10
                + Build.MANUFACTURER.length() % 10 + Build.MODEL.length() % 10
                + Build.PRODUCT.length() % 10 + Build.TAGS.length() % 10
                + Build.TYPE.length() % 10 + Build.USER.length() % 10;
        String hardware = Build.FINGERPRINT + Build.HARDWARE;
        return new UUID(devId.hashCode(), hardware.hashCode()).toString();
    }
}
