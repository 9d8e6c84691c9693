/*
 * Holds the refresh layout, recycler view and empty-state views of a team log page, looked up by
 * resource id through the base class's $$ helper when constructed. msgIdTv starts with "暂无内容".
 */
package com.melnono.oa.ui.home.logDemand;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TeamLogItemViewHolder extends BaseViewHolder {

    public Context context;
    public SmartRefreshLayout mSwipeRefreshLayout;
    public RecyclerView recyclerView;
    public RelativeLayout approvalEmptyLayoutRl;
    public TextView msgIdTv;

    public TeamLogItemViewHolder(View rootView, Context context) {
        super(rootView);
        // Stored before initView runs, so the context is available as soon as the holder exists.
        this.context = context;
        initView();
    }

    private void initView() {
        mSwipeRefreshLayout = $$(R.id.swpie_refresh_layout);
        recyclerView = $$(R.id.recycler_view);
        approvalEmptyLayoutRl = $$(R.id.approval_empty_layout_rl);
        msgIdTv = $$(R.id.msg_id_tv);
        msgIdTv.setText("暂无内容");
    }

}
