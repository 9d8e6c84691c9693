/*
 * Holds the widgets of the device info screen so DeviceInfoActivity can read and wire them
 * directly. The constructor calls initView, so every field is assigned as soon as the holder is
 * built.
 */
package com.melnono.oa.ui.home.work.monitor.devices.info;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class DeviceInfoViewHolder extends BaseViewHolder {


    TextView devcieName, devcieVersion, devcieWifi;

    LinearLayout devcieNameLayout, devcieVersionLayout, devcieWifiLayout;

    /**
     * The activity makes this icon visible only when the name may be edited.
     */
    ImageView device_icon;

    TextView common_title_ui_mid_title, common_title_ui_right_title;

    ImageView common_title_ui_back_imageview;


    protected DeviceInfoViewHolder(View contentView) {
        super(contentView);
        initView();
    }


    void initView() {
        devcieName = $$(R.id.device_name);
        devcieVersion = $$(R.id.device_version);
        devcieWifi = $$(R.id.device_wifi);

        devcieNameLayout = $$(R.id.device_name_layout);
        devcieVersionLayout = $$(R.id.device_version_layout);
        devcieWifiLayout = $$(R.id.device_wifi_layout);

        device_icon = $$(R.id.device_icon);

        // The title bar widgets are held here too, so the activity sets the title, the delete
        // label and the back action through this holder.
        common_title_ui_mid_title = $$(R.id.common_title_ui_mid_title);
        common_title_ui_right_title = $$(R.id.common_title_ui_right_title);
        common_title_ui_back_imageview = $$(R.id.common_title_ui_back_imageview);



    }


}
