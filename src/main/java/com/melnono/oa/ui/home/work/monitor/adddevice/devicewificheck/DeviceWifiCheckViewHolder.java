/*
 * Holds the text views of the device hotspot page and a receiver. On each network-state or
 * connectivity broadcast, the receiver reads the phone's current Wi-Fi connection and posts its
 * SSID on the default EventBus under type "wifi". The page registers it through
 * registerNetworkConnectChangeReceiver with its own context, and unregistering is left to the
 * caller.
 */
package com.melnono.oa.ui.home.work.monitor.adddevice.devicewificheck;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.view.View;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.ui.base.BaseViewHolder;

import org.greenrobot.eventbus.EventBus;

/**
 * 连接设备热点页的控件，以及网络变化监听：手机连上某个 Wi-Fi 时发出 "wifi" 事件，内容为其 SSID
 */
public class DeviceWifiCheckViewHolder extends BaseViewHolder {
    TextView mWifiName;
    TextView mWifiPassword;
    TextView mWifiCopyPS;
    TextView mWifiSetting;
    TextView mWifiSettingText;

    BroadcastReceiver networkConnectChangedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The service is taken from the application context. A missing service or missing
            // connection info ends the broadcast without posting anything.
            WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            if (wifiManager == null) {
                return;
            }
            WifiInfo info = wifiManager.getConnectionInfo();
            if (info == null || info.getSSID() == null) {
                return;
            }
            // 系统给出的 SSID 带引号，去掉后再发
            String ssid = info.getSSID().replace("\"", "");
            EventBus.getDefault().post(new EventBusEntity("wifi", ssid));
        }
    };

    public DeviceWifiCheckViewHolder(View rootView) {
        super(rootView);
        mWifiName = $$(R.id.wifi_name);
        mWifiPassword = $$(R.id.wifi_password);
        mWifiCopyPS = $$(R.id.copy_password);
        mWifiSetting = $$(R.id.intent_setting);
        mWifiSettingText = $$(R.id.wifi_setting_text);
    }

    /**
     * 注册网络变化监听，页面销毁时注销
     */
    public void registerNetworkConnectChangeReceiver(Context context) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        context.registerReceiver(networkConnectChangedReceiver, filter);
    }
}
