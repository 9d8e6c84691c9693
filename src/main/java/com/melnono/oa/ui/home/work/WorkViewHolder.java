/*
 * View holder for a work-page row with a nested RecyclerView, two image views and a RemovableView.
 * The constructor sets all four fields once. Because the constructor is protected, code outside
 * this package can create the holder only through a subclass.
 */
package com.melnono.oa.ui.home.work;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.view.RemovableView;

public class WorkViewHolder extends BaseViewHolder {
    public ImageView viewIv ;
    public ImageView noViewIv ;
    public RecyclerView mRecyclerView;
    public RemovableView dragView ;
    protected WorkViewHolder(View view) {
        super(view);
        initView();
    }
    private void initView() {
        mRecyclerView = $$(R.id.work_recycleview);
        noViewIv = $$(R.id.no_view_iv);
        viewIv = $$(R.id.view_iv);
        dragView = $$(R.id.drag_view);
    }
}
