/*
 * Classifies the current connection from the system ConnectivityManager's active network, using
 * the context held by BeanManager.
 */
package com.melnono.oa.manage.utils.downloadapk.manager;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.melnono.oa.manage.bean.BeanManager;

/**
 * 当前网络类型：无线、移动网络或没有网络
 */
public enum NetStatus {
    WIFI_STATUS,
    G_STATUS,
    NO_NET_STATUS;

    public static NetStatus getNetStatus() {
        ConnectivityManager manager = (ConnectivityManager) BeanManager.getInstance().getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // No active network, or one still connecting, counts as no network.
        if (info == null || !info.isConnected()) {
            return NO_NET_STATUS;
        }
        // Any connected type other than Wi-Fi, such as mobile or ethernet, is reported as
        // G_STATUS.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? WIFI_STATUS : G_STATUS;
    }
}
