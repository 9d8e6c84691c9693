/*
 * Exposes the news screen's widgets: the message RecyclerView, a SmartRefreshLayout, and two frame
 * layouts for the network-error and empty states.
 */
package com.melnono.oa.ui.home.news;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NewsViewHolder extends BaseViewHolder{
    public RecyclerView recyclerView;
    public FrameLayout netErrorFl;
    public FrameLayout emptyFl;
    public SmartRefreshLayout smartRefreshLayout;

    public NewsViewHolder(View rootView) {
        super(rootView);
        // The fields stay null until initView runs here, so they are ready once the constructor
        // returns.
        initView();
    }

    private void initView() {
        recyclerView = $$(R.id.news_recycleview);
        netErrorFl = $$(R.id.news_net_error_layout);
        emptyFl = $$(R.id.news_empty_layout);
        smartRefreshLayout = $$(R.id.refreshLayout);
    }
}
