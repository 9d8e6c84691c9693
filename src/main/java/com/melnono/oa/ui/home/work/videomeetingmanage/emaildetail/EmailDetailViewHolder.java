/*
 * Holds the screen-level views of the mail detail layout, whose RecyclerView EmailDetailActivity
 * gives a grid layout manager and adapter.
 */
package com.melnono.oa.ui.home.work.videomeetingmanage.emaildetail;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class EmailDetailViewHolder extends BaseViewHolder {

    public RecyclerView recyclerView;


    public EmailDetailViewHolder(View view) {
        super(view);
        initView();
    }

    private void initView() {
        // Looked up once at construction, so recyclerView is already set whenever the holder
        // exists.
        recyclerView = (RecyclerView) $$(R.id.emaildetail_rv);
    }
}
