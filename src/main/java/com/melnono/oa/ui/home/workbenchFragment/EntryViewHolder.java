/*
 * Holds a section with a NestRecyclerView for its entries, a title, an edit tips text and a header
 * layout. Each is fetched with $$ on its layout id once, when the holder is built.
 */
package com.melnono.oa.ui.home.workbenchFragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class EntryViewHolder extends BaseViewHolder {
    NestRecyclerView mRecyclerView;
    TextView workTitleTv;
    TextView editTipsTv;
    RelativeLayout headRl;

    protected EntryViewHolder(View itemView) {
        super(itemView);
        initView();
    }

    private void initView() {
        mRecyclerView = $$(R.id.recycler_view);
        workTitleTv = $$(R.id.work_title_tv);
        editTipsTv = $$(R.id.edit_tips_tv);
        headRl = $$(R.id.head_rl);
    }
}
