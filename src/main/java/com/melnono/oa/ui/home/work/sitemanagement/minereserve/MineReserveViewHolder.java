/*
 * Gathers the list screen's header, back button, refresh layout, list and empty-state view into
 * public fields. initView assigns them through $$ right after BaseViewHolder receives the root
 * view.
 */
package com.melnono.oa.ui.home.work.sitemanagement.minereserve;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MineReserveViewHolder extends BaseViewHolder {
    public TextView mTvTitle;
    public ImageView mIvSearch;
    public RecyclerView mRecyclerView;
    public ImageView mImageViewSearch;
    public ImageView mIvBack;
    public View llReserceNull;
    public SmartRefreshLayout refreshLayout;

    protected MineReserveViewHolder(View rootView) {
        super(rootView);
        initView();
    }

    private void initView() {
        mTvTitle = $$(R.id.tv_reserver_title);
        mIvSearch = $$(R.id.tv_reserver_search);
        mIvBack = $$(R.id.iv_reserver_back);
        refreshLayout = $$(R.id.refreshLayout);
        mRecyclerView = $$(R.id.mRecyclerView);
        // mImageViewSearch is assigned from the same id as mIvSearch. The fragment sets the image
        // through mIvSearch and the click listener through mImageViewSearch.
        mImageViewSearch = $$(R.id.tv_reserver_search);
        llReserceNull = $$(R.id.llReserceNull);

    }
}
