/*
 * Binds the version screen's single RecyclerView, which ImprintActivity then gives a layout
 * manager and an ImprintAdapter.
 */
package com.melnono.oa.ui.home.me.realsetting.imprint;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class ImprintViewHolder extends BaseViewHolder {
    public RecyclerView recyclerView;


    public ImprintViewHolder(View contentView) {
        super(contentView);
        initView();
    }

    private void initView() {
        recyclerView = $$(R.id.recycleview);
    }
}
