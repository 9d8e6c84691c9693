/*
 * Holds the views of one approval list page: the recycler and its SmartRefreshLayout, the search
 * tip, the reload text, and the empty and network-error panels. All of them are fetched once, in
 * the constructor.
 */
package com.melnono.oa.ui.home.work.approvemsg.newapprovallist.itemfragmentforehr;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NewApprovalContentViewHolder extends BaseViewHolder{
    public RecyclerView recyclerView;
    public TextView reuploadDataTv;/** 重新加载数据*/
    //搜索提示
    public LinearLayout researchLl;
    public RelativeLayout emptyRl;
    public RelativeLayout netErrorRl;
    public RelativeLayout approvalEmptyLayoutRl;
    public RelativeLayout approvalNetErrorLayoutRl;
    public SmartRefreshLayout smartRefreshLayout;
    public TextView researchTipTv;

    public NewApprovalContentViewHolder(View rootView)  {
        super(rootView);
        initView();
    }

    private void initView() {
        recyclerView = $$(R.id.recycler_view);
        researchLl = $$(R.id.contact_research_ll);
        approvalEmptyLayoutRl = $$(R.id.approval_empty_layout_rl);
        approvalNetErrorLayoutRl = $$(R.id.approval_net_error_layout_rl);
        smartRefreshLayout = $$(R.id.refreshLayout);
        reuploadDataTv = $$(R.id.reload_data_tv);
        // emptyRl and netErrorRl use the same ids as approvalEmptyLayoutRl and
        // approvalNetErrorLayoutRl, so each pair refers to one view.
        emptyRl = $$(R.id.approval_empty_layout_rl);
        netErrorRl = $$(R.id.approval_net_error_layout_rl);
        researchTipTv = $$(R.id.research_tip_tv);
    }
}
