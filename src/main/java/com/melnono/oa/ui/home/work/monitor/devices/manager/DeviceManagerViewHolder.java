/*
 * Holds the list and the pull-to-refresh layout of DeviceManagerActivity's screen. Both are filled
 * during construction, so they are ready as soon as the holder exists.
 */
package com.melnono.oa.ui.home.work.monitor.devices.manager;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DeviceManagerViewHolder extends BaseViewHolder {
    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;

    protected DeviceManagerViewHolder(View rootView) {
        super(rootView);
        initView();
    }

    void initView() {
        recyclerView = (RecyclerView) $$(R.id.recyclerview);
        // The casts throw ClassCastException if these ids belong to other view types in the
        // layout.
        refreshLayout =(SmartRefreshLayout) $$(R.id.refreshLayout);
    }
}
