/*
 * Holds the views of a list screen: a RecyclerView, a SmartRefreshLayout, an empty-state layout
 * and a message label. initView fills these public fields from layout ids during construction.
 */
package com.melnono.oa.ui.home.homePage;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GiftListActivityViewHolder extends BaseViewHolder {
    public RecyclerView recyclerView;
    public RelativeLayout empty_rl;
    public SmartRefreshLayout smartRefreshLayout;
    public TextView msgIdTv;
    public GiftListActivityViewHolder(View itemView) {
        super(itemView);
        initView();
    }

    private void initView() {
        recyclerView = $$(R.id.contact_research_recycleview);
        smartRefreshLayout = $$(R.id.refreshLayout);
        empty_rl = $$(R.id.approval_empty_layout_rl);
        msgIdTv = $$(R.id.msg_id_tv);
        // Set once at construction, so the label shows this text until a caller replaces it.
        msgIdTv.setText("暂无消息");
    }
}
