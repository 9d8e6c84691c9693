/*
 * Persists the last latitude and longitude as strings and a permission flag as an int through
 * SharedPreferencesUtil, creating a new helper for each call. Values are read back under the same
 * key constants, so a save and its matching get stay paired only while those keys stay unchanged.
 * What a get returns before any save depends on SharedPreferencesUtil's defaults.
 */
package com.melnono.oa.common.utils;

public class AccountManage {
    private final static String USE_LONGITUDE = "longitude";
    private final static String USE_LATITUDE = "latitude";

    private static final String IS_PERMISSION="is_permission";


    public static void saveLatitude(String mLatitude) {
        SharedPreferencesUtil sharedPreferencesUtil = new SharedPreferencesUtil();
        sharedPreferencesUtil.saveString(USE_LATITUDE, mLatitude);

    }

    public static String getLatitude() {
        SharedPreferencesUtil sharedPreferencesUtil = new SharedPreferencesUtil();
        return sharedPreferencesUtil.readString(USE_LATITUDE);

    }

    public static void saveLongitude(String mLongitude) {
        SharedPreferencesUtil sharedPreferencesUtil = new SharedPreferencesUtil();
        sharedPreferencesUtil.saveString(USE_LONGITUDE, mLongitude);

    }

    public static String getLongitude() {
        SharedPreferencesUtil sharedPreferencesUtil = new SharedPreferencesUtil();
        return sharedPreferencesUtil.readString(USE_LONGITUDE);

    }

    /**
     * Returns whatever int setIS_PERMISSION last stored under the same key; the meaning of its
     * values is left to callers.
     */
    public static int getis_permission() {
        SharedPreferencesUtil sharedPreferencesUtil = new SharedPreferencesUtil();
        return sharedPreferencesUtil.readInt(IS_PERMISSION);

    }


    public static void setIS_PERMISSION(int is_permission) {
        SharedPreferencesUtil sharedPreferencesUtil = new SharedPreferencesUtil();
        sharedPreferencesUtil.saveInt(IS_PERMISSION, is_permission);
    }

}
