/*
 * Holds the Wi-Fi configuration screen's confirm and test buttons, SSID label, password field, and
 * the two text controls for opening settings and toggling password visibility. Each one is
 * assigned by initView from its layout id when the holder is constructed, and WifiConfigActivity
 * reads them as package-private fields.
 */
package com.melnono.oa.ui.home.work.monitor.adddevice.devicewificonfig;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class WifiConfigViewHolder extends BaseViewHolder {
    Button confirmBt;
    Button testWifi;
    TextView tvDeviceSSID;
    EditText tvDevicePassword;
    TextView tvDeviceCheckoutNet;
    TextView tvDeviceDisplayPS;

    protected WifiConfigViewHolder(View rootView) {
        super(rootView);
        initView();
    }

    void initView() {
        confirmBt = $$(R.id.device_confirm);
        testWifi = $$(R.id.test_wifi);
        tvDeviceSSID = $$(R.id.device_net_text);
        tvDevicePassword = $$(R.id.device_password_text);
        tvDeviceCheckoutNet = $$(R.id.device_checkout_net);
        tvDeviceDisplayPS = $$(R.id.device_display_password);
    }

}
