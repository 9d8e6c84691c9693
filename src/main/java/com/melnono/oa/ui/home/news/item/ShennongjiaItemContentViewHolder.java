/*
 * Holds one title/value row's views: the row layout, the title text and the content text, which
 * ShennongjiaItemRecyclerViewAdapter fills and styles when binding.
 */
package com.melnono.oa.ui.home.news.item;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class ShennongjiaItemContentViewHolder extends BaseViewHolder {
    public LinearLayout mLl;

    public TextView mTitle;

    public TextView mContent;

    public ShennongjiaItemContentViewHolder(View itemView) {
        super(itemView);
        initView();
    }

    private void initView(){
        mLl = $$(R.id.linear_layout);
        mTitle = $$(R.id.title);
        mContent = $$(R.id.content);
    }
}
