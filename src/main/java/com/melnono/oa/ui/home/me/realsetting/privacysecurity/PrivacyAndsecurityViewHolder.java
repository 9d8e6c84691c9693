/*
 * Holds the device list's RecyclerView, found through BaseViewHolder's $$ lookup when the view
 * holder is constructed.
 */
package com.melnono.oa.ui.home.me.realsetting.privacysecurity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class PrivacyAndsecurityViewHolder extends BaseViewHolder {
    public RecyclerView recycleview;

    public PrivacyAndsecurityViewHolder(View itemView) {
        super(itemView);
        initView();
    }

    private void initView() {
        recycleview= $$(R.id.recycleview);
    }
}
