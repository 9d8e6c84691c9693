/*
 * Looks up the views of the reimbursement approval list screen while the holder is being
 * constructed and exposes them as public fields for the screen code to show, hide and fill.
 */
package com.melnono.oa.ui.home.work.approvemsg.newapprovallist.forreimbursement;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.view.swaprecycleview.SwipeMenuRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NewApprovalForReimViewholder extends BaseViewHolder {
    public SwipeMenuRecyclerView swipeMenuRecyclerView;
    public LinearLayout researchLl;
    public RelativeLayout approvalEmptyLayoutRl;
    public RelativeLayout approvalNetErrorLayoutRl;
    public SmartRefreshLayout smartRefreshLayout;
    public TextView reuploadDataTv;
    public RelativeLayout emptyRl;
    public RelativeLayout netErrorRl;
    public TextView researchTipTv;

    public NewApprovalForReimViewholder(View itemView) {
        super(itemView);

        // initView runs inside the constructor, so the fields are assigned before the constructor
        // returns.
        initView();
    }

    private void initView() {
        swipeMenuRecyclerView = $$(R.id.recycler_view);
        researchLl = $$(R.id.contact_research_ll);
        approvalEmptyLayoutRl = $$(R.id.approval_empty_layout_rl);
        approvalNetErrorLayoutRl = $$(R.id.approval_net_error_layout_rl);
        smartRefreshLayout = $$(R.id.refreshLayout);
        reuploadDataTv = $$(R.id.reload_data_tv);
        // emptyRl and netErrorRl are looked up with the same IDs as approvalEmptyLayoutRl and
        // approvalNetErrorLayoutRl, so each pair refers to the same view.
        emptyRl = $$(R.id.approval_empty_layout_rl);
        netErrorRl = $$(R.id.approval_net_error_layout_rl);
        researchTipTv = $$(R.id.research_tip_tv);
    }
}
