/*
 * Holds the image and text widgets of a contact list header row, looked up by their layout ids at
 * construction, plus an organization flag given by whoever creates the holder.
 */
package com.melnono.oa.ui.home.contacts.items;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class HeadViewItem extends BaseViewHolder {
    public ImageView headViewIv;
    public TextView headViewTv;
    public boolean isOrganization;

    public HeadViewItem(View itemView, boolean isOrigination) {
        super(itemView);
        initView();
        this.isOrganization = isOrigination;
    }

    private void initView() {
        headViewIv = $$(R.id.contact_headview_iv);
        headViewTv = $$(R.id.fragment_contract_headview_tv);
    }
}
