/*
 * Holds the views of one workbench list item: a title header with a head layout and edit tips, and
 * three RecyclerViews, one of them a NestRecyclerView. The constructor calls intiView, so every
 * field is assigned before the constructor returns. Fields without a public modifier can be
 * reached only from this package.
 */
package com.melnono.oa.ui.home.workbenchFragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class WorkbenchViewholder extends BaseViewHolder {
    public WorkbenchViewholder(View itemView) {
        super(itemView);
        intiView();
    }

    public RecyclerView recyclerView;

    public RecyclerView mRecyclerViewNoView;
    NestRecyclerView mRecyclerView;

    TextView workTitleTv;
    TextView editTipsTv;
    RelativeLayout headRl;
    public TextView workbenchTitleTv;

    private void intiView() {
        recyclerView = $$(R.id.recycleview);
        workbenchTitleTv = $$(R.id.workbench_title_tv);
        mRecyclerViewNoView = $$(R.id.recycler_no_view);
        mRecyclerView = $$(R.id.recycler_view);
        workTitleTv = $$(R.id.work_title_tv);
        editTipsTv = $$(R.id.edit_tips_tv);
        headRl= $$(R.id.head_rl);
    }
}
