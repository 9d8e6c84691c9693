/*
 * Looks up the search-page widgets from the inflated layout and exposes them as public fields.
 * SelectBorrowActivity reads the cancel text, refresh layout, RecyclerView and empty-notice layout
 * from here. The constructor fills every field, so all of them are set as soon as the holder is
 * created.
 */
package com.melnono.oa.ui.commonui.selectborrow;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SelectBorrowViewHolder extends BaseViewHolder {

    public ImageView deteleIv;
    public EditText editText;
    public TextView cancelWordTv;
    public RecyclerView recyclerView;
    public SmartRefreshLayout smartRefreshLayout;
    public FrameLayout searchFragment;
    public FrameLayout searchEmptyFragment;
    public RelativeLayout mEmptyLayout;

    public SelectBorrowViewHolder(View bodyView) {
        super(bodyView);
        initView();
    }


    /**
     * Each cast assumes that the view with that id has that widget type; a mismatch throws
     * ClassCastException while the holder is being built.
     */
    private void initView() {
        deteleIv = (ImageView) $$(R.id.contact_delete_icon_iv);
        editText = (EditText) $$(R.id.contact_research_edittext);
        cancelWordTv = (TextView) $$(R.id.contact_research_cancel_tv);
        recyclerView = (RecyclerView) $$(R.id.contact_research_recycleview);
        smartRefreshLayout = (SmartRefreshLayout) $$(R.id.refreshLayout);
        searchFragment = (FrameLayout) $$(R.id.search_fragmentlayout);
        searchEmptyFragment = (FrameLayout) $$(R.id.search_empty_fragmentlayout);
        mEmptyLayout = (RelativeLayout) $$(R.id.empty_notice_rl);


    }
}
