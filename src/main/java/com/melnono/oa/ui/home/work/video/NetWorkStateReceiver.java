/*
 * On each connectivity broadcast, posts a general change event, then checks whether the device is
 * on mobile data without a connected Wi-Fi and, if so, posts a second event for the video list.
 * Devices below API 21 query the Wi-Fi and mobile types directly; newer ones scan all networks.
 */
package com.melnono.oa.ui.home.work.video;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;

import com.melnono.oa.common.eventbus.EventBusEntity;

import org.greenrobot.eventbus.EventBus;

/**
 * 网络状态变化监听，切换到移动网络时通知
 */
public class NetWorkStateReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Sent on every broadcast, before any network inspection, so subscribers hear about each
        // change whatever it turns out to be.
        EventBus.getDefault().post(new EventBusEntity("NET_WORK_CHANGE", null));

        if (Build.VERSION.SDK_INT < 21) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo mobInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            // A device with no mobile network info returns here, so only the general event above
            // is posted.
            if (mobInfo == null) {
                return;
            }
            // Of the four combinations, only Wi-Fi down with mobile connected posts; the other
            // branches do nothing.
            if (wifiInfo.isConnected() && mobInfo.isConnected()) {

            } else if (wifiInfo.isConnected() && !mobInfo.isConnected()) {

            } else if (!wifiInfo.isConnected() && !mobInfo.isConnected()) {

            } else if (!wifiInfo.isConnected() && mobInfo.isConnected()) {
                EventBus.getDefault().post(new EventBusEntity("VIDEO_LIST_NET_CHANGE", null));
            }
        } else {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // From API 21 every current network is scanned. The event is posted once, only when
            // a mobile network is found and no connected Wi-Fi is.
            Network[] networks = connectivityManager.getAllNetworks();
            boolean hasWifi = false;
            boolean hasMobile = false;

            for (int i = 0; i < networks.length; i++) {
                NetworkInfo networkInfo = connectivityManager.getNetworkInfo(networks[i]);
                if (networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                    // The OR keeps hasWifi true once any Wi-Fi network reports connected, whatever
                    // order the networks come in.
                    hasWifi = hasWifi || networkInfo.isConnected();
                } else if (networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                    // A mobile network counts here whether or not it reports connected.
                    hasMobile = true;
                }
            }
            if (hasMobile && !hasWifi) {
                EventBus.getDefault().post(new EventBusEntity("VIDEO_LIST_NET_CHANGE", null));
            }

        }

    }
}
