/*
 * Holds the device edit screen's widgets: the text field and the hint below it, plus the title
 * bar's back icon, middle title and right-side action text. The constructor calls initView, so
 * every field is assigned from its layout id as soon as the holder exists.
 */
package com.melnono.oa.ui.home.work.monitor.devices.edit;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class DeviceEditViewHolder extends BaseViewHolder {

    EditText deviceText;
    TextView deviceHint;
    ImageView common_title_ui_back_imageview;
    TextView common_title_ui_mid_title;
    TextView common_title_ui_right_title;

    protected DeviceEditViewHolder(View itemView) {
        super(itemView);
        initView();
    }

    void initView() {
        deviceText = $$(R.id.device_name);
        deviceHint = $$(R.id.device_hint_text);
        common_title_ui_mid_title = $$(R.id.common_title_ui_mid_title);
        common_title_ui_right_title = $$(R.id.common_title_ui_right_title);
        common_title_ui_back_imageview = $$(R.id.common_title_ui_back_imageview);
    }
}
