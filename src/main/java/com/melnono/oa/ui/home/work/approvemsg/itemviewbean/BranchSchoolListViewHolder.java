/*
 * Binds the views of a list section: a RecyclerView, two RelativeLayouts (emptyRl and netErrorRl),
 * reLoadTv, researchTipTv and contactResearchLl. No visibility or listener is set here. The code
 * that binds this holder decides which of these views shows and what reLoadTv or contactResearchLl
 * do on a tap.
 */
package com.melnono.oa.ui.home.work.approvemsg.itemviewbean;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class BranchSchoolListViewHolder extends BaseViewHolder {
    public RecyclerView recycleview;
    public RelativeLayout emptyRl;
    public RelativeLayout netErrorRl;
    public TextView reLoadTv;
    public TextView researchTipTv;
    public LinearLayout contactResearchLl;
    public BranchSchoolListViewHolder(View itemView) {
        super(itemView);
        initView();
    }

    private void initView() {
        researchTipTv = (TextView) $$(R.id.research_tip_tv);
        recycleview = (RecyclerView) $$(R.id.recycleview);
        emptyRl = (RelativeLayout) $$(R.id.approval_empty_layout_rl);
        netErrorRl = (RelativeLayout) $$(R.id.approval_net_error_layout_rl);
        reLoadTv = (TextView)$$(R.id.reload_data_tv);
        contactResearchLl = (LinearLayout) $$(R.id.contact_research_ll);
    }
}
