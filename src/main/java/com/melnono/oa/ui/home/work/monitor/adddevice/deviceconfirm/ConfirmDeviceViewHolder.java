/*
 * Holds the confirm screen's button, device-name text and device image, resolved by id once in the
 * constructor so the activity can update them directly.
 */
package com.melnono.oa.ui.home.work.monitor.adddevice.deviceconfirm;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class ConfirmDeviceViewHolder extends BaseViewHolder {

    protected ConfirmDeviceViewHolder(View mRootView) {
        super(mRootView);
        // initView runs after super, so the widgets can be looked up from the root view.
        initView();
    }

    TextView tvDeviceName;
    Button confirmBt;
    ImageView img;

    void initView()
    {
        confirmBt = (Button) $$(R.id.device_confirm);
        tvDeviceName = (TextView) $$(R.id.device_number_text);
        img = (ImageView) $$(R.id.device_image);
    }
}
