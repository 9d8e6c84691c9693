/*
 * Holds the views of the approval proxy screen: the swipe-menu list, its pull-to-refresh layout,
 * the empty and network-error panels, and a text view with its container for the system type.
 * initView runs in the constructor, so every field is set once the holder exists.
 */
package com.melnono.oa.ui.home.me.approvalproxy;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.view.swaprecycleview.SwipeMenuRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ApprovalProxyViewHolder extends BaseViewHolder {
    public  SwipeMenuRecyclerView mRecyclerView;
    public SmartRefreshLayout mRefreshLayout;
    public  RelativeLayout mEmptyLayout;
    public TextView systemTypeTv;
    public LinearLayout systemTypeLl;
    public RelativeLayout netWorkRl;//网络异常
    protected ApprovalProxyViewHolder(View view) {
        super(view);
        initView();
    }

    private void initView(){
        mRecyclerView = $$(R.id.recycler_view);
        mRefreshLayout = $$(R.id.refreshLayout);
        mEmptyLayout = $$(R.id.approval_empty_layout_rl);
        systemTypeLl = $$(R.id.system_type_ll);
        systemTypeTv = $$(R.id.system_type_tv);
        netWorkRl = $$(R.id.approval_net_error_layout_rl);
    }
}
