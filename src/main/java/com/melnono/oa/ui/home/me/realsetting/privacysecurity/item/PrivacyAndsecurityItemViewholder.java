/*
 * Row holder for the device list. It looks up the row's text views, the separator and the
 * current-device marker once at construction. PrivacyAndsecurityAdapter then fills them on each
 * bind.
 */
package com.melnono.oa.ui.home.me.realsetting.privacysecurity.item;

import android.view.View;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class PrivacyAndsecurityItemViewholder extends BaseViewHolder {

    public TextView deviceNameTv;
    public TextView loginTimeTv;
    public TextView loginIpTv;
    public View seperateView;
    public TextView currentLoginSignTv;

    public PrivacyAndsecurityItemViewholder(View itemView) {
        super(itemView);
        initView();
    }

    private void initView() {
        deviceNameTv = $$(R.id.device_name_tv);
        loginTimeTv = $$(R.id.login_time_tv);
        loginIpTv = $$(R.id.login_ip_tv);
        // The adapter never touches the separator view. It is kept here only as a lookup.
        seperateView = $$(R.id.seperate_view);
        currentLoginSignTv = $$(R.id.current_login_device_sign_tv);
    }
}
