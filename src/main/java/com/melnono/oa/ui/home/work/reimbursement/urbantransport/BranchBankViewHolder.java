/*
 * Holds the views of a branch-bank search screen: a tip text, a result list, empty and
 * network-error panels, a reload text and a contact area. The constructor calls initView, so every
 * field is assigned by the time a caller can read it.
 */
package com.melnono.oa.ui.home.work.reimbursement.urbantransport;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class BranchBankViewHolder extends BaseViewHolder {

    public TextView researchTipTv;
    public RecyclerView recycleview;
    public RelativeLayout emptyRl;
    public RelativeLayout netErrorRl;
    public TextView reLoadTv;
    public LinearLayout contactResearchLl;

    public BranchBankViewHolder(View itemView) {
        super(itemView);
        initView();
    }

    private void initView() {
        researchTipTv = $$(R.id.research_tip_tv);
        recycleview = $$(R.id.recycleview);
        emptyRl = $$(R.id.approval_empty_layout_rl);
        netErrorRl = $$(R.id.approval_net_error_layout_rl);
        reLoadTv = $$(R.id.reload_data_tv);
        contactResearchLl = $$(R.id.contact_research_ll);
    }

}
