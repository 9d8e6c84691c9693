/*
 * Holds the connecting screen's single text view, bound on construction, which shows either the
 * elapsed seconds or an error message.
 */
package com.melnono.oa.ui.home.work.monitor.adddevice.deviceconnecting;

import android.view.View;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class DeviceConnectingViewHolder extends BaseViewHolder {

    TextView tvTime;

    protected DeviceConnectingViewHolder(View view) {
        super(view);
        initView();
    }

    void initView() {
        tvTime = (TextView) $$(R.id.device_number);
    }
}
