/*
 * Looks up the options screen's views by id once, in the constructor, and exposes them as public
 * fields for OptionsActivity. The activity uses cancelWordTv to close the screen, recyclerView and
 * smartRefreshLayout for the list, mEmptyLayout for the no-data notice and mTitleTv for the title
 * text taken from the intent.
 */
package com.melnono.oa.ui.commonui.options;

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

public class OptionsViewHolder extends BaseViewHolder {
    public TextView cancelWordTv;
    public ImageView deteleIv;
    public EditText editText;
    public RecyclerView recyclerView;
    public SmartRefreshLayout smartRefreshLayout;
    public FrameLayout searchFragment;
    public FrameLayout searchEmptyFragment;
    public RelativeLayout mEmptyLayout;
    public TextView mTitleTv;

    protected OptionsViewHolder(View itemView) {
        super(itemView);
        initView();
    }

    private void initView() {
        deteleIv = $$(R.id.contact_delete_icon_iv);
        editText = $$(R.id.contact_research_edittext);
        cancelWordTv = $$(R.id.contact_research_cancel_tv);
        recyclerView = $$(R.id.contact_research_recycleview);
        smartRefreshLayout = $$(R.id.refreshLayout);
        searchFragment = $$(R.id.search_fragmentlayout);
        searchEmptyFragment = $$(R.id.search_empty_fragmentlayout);
        mEmptyLayout= $$(R.id.empty_notice_rl);
        mTitleTv= $$(R.id.title_tv);

    }
}
