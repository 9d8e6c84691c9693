/*
 * Holds the string keys for intent extras passed between the device screens, such as DEVICE_ID,
 * which DeviceRenameActivity reads. Each key's value is the same text as its field name, so an
 * extra is found only when it is put and read through the same field.
 */
package com.melnono.oa.ui.home.work.monitor.adddevice.config;

public class DeviceIntentConfig {
    public static String DEVICE_VERY_CODE="DEVICE_VERY_CODE";//验证码
    public static String DEVICE_SERIAL="DEVICE_SERIAL"; //设备序列号
    public static String DEVICE_NAME="DEVICE_NAME"; //设备名称
    public static String DEVICE_TYPE="DEVICE_TYPE"; //设备型号
    public static String PLACE_ID="PLACE_ID"; //地点id
    public static String DEVICE_ADD_PERMISSION="DEVICE_ADD_PERMISSION"; //添加权限
    public static String DEVICE_DEL_PERMISSION="DEVICE_DEL_PERMISSION"; //删除权限
    public static String DEVICE_ID="DEVICE_ID"; //设备ID

    public static String WIFI_SSID="WIFI_SSID"; //wifi名称
    public static String WIFI_PASSWORD="WIFI_PASSWORD"; //wifi密码
    public static String CONFIG_WIFI_METHOD="CONFIG_WIFI_METHOD"; //配网方式
}
