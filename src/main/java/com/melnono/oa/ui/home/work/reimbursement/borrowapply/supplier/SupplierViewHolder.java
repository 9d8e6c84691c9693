/*
 * Holds the widgets for the supplier list screen: the search entry and its tip, the refreshable
 * list, and the empty and network error panels with a reload action. Every field is assigned once,
 * at construction.
 */
package com.melnono.oa.ui.home.work.reimbursement.borrowapply.supplier;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SupplierViewHolder extends BaseViewHolder {
    public TextView researchTipTv;
    public RecyclerView recycleview;
    public RelativeLayout emptyRl;
    public RelativeLayout netErrorRl;
    public TextView reLoadTv;
    public SmartRefreshLayout smartRefreshLayout;
    public LinearLayout contactResearchLl;

    public SupplierViewHolder(View itemView) {
        super(itemView);
        initView();
    }

    /**
     * SupplierActivity toggles recycleview, emptyRl and netErrorRl so that only one of them is
     * shown for each load result.
     */
    private void initView() {
        researchTipTv = $$(R.id.research_tip_tv);
        recycleview = $$(R.id.recycleview);
        emptyRl = $$(R.id.approval_empty_layout_rl);
        netErrorRl = $$(R.id.approval_net_error_layout_rl);
        reLoadTv = $$(R.id.reload_data_tv);
        smartRefreshLayout = $$(R.id.refreshLayout);
        contactResearchLl = $$(R.id.contact_research_ll);
    }
}
