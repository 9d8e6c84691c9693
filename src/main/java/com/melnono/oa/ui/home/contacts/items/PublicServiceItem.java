/*
 * Holds the icon, name and content text widgets of a public service row; the constructor looks
 * each one up by layout id so an adapter can fill them when binding.
 */
package com.melnono.oa.ui.home.contacts.items;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class PublicServiceItem extends BaseViewHolder {
    public ImageView publicServicesIv;
    public TextView publicServicesNameTv;
    public TextView publicServicesContentTv;

    public PublicServiceItem(View itemView) {
        super(itemView);

        initView();
    }

    private void initView() {
        publicServicesIv = $$(R.id.public_services_iv);
        publicServicesNameTv = $$(R.id.public_services_name_tv);
        publicServicesContentTv = $$(R.id.public_services_content_tv);
    }
}
