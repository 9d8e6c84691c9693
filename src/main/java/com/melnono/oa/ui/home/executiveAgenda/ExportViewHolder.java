/*
 * Holds the export history screen's widgets for ExportActivity: the list, the pull-to-refresh
 * container, and the empty-state view with its message.
 */
package com.melnono.oa.ui.home.executiveAgenda;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ExportViewHolder extends BaseViewHolder {
    public RecyclerView recyclerView;
    public SmartRefreshLayout smartRefreshLayout;
    public RelativeLayout empty_rl;
    public ImageView closeIv;
    public RelativeLayout approvalEmptyLayoutRl;

    public TextView msgIdTv;
    public ExportViewHolder(View itemview) {
        super(itemview);
        initView();
    }

    private void initView() {
        recyclerView = (RecyclerView) $$(R.id.contact_research_recycleview);
        smartRefreshLayout = (SmartRefreshLayout) $$(R.id.refreshLayout);
        // empty_rl and approvalEmptyLayoutRl are both set from approval_empty_layout_rl, so they
        // refer to the same view.
        empty_rl = (RelativeLayout) $$(R.id.approval_empty_layout_rl);
        approvalEmptyLayoutRl = (RelativeLayout) $$(R.id.approval_empty_layout_rl);

        msgIdTv = (TextView) $$(R.id.msg_id_tv);
        // Set only here, so the empty view shows this "no content" text.
        msgIdTv.setText("暂无内容");
    }
}
