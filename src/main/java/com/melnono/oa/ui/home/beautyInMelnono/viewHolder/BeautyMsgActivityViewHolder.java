/*
 * Holds the views of a message list screen: a list, its pull-to-refresh container, an empty-state
 * layout and a text view. The constructor binds them all once through initView, so every field is
 * ready as soon as the holder exists.
 */
package com.melnono.oa.ui.home.beautyInMelnono.viewHolder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BeautyMsgActivityViewHolder extends BaseViewHolder {
    public RecyclerView recyclerView;
    public SmartRefreshLayout smartRefreshLayout;
    public RelativeLayout empty_rl;
    public TextView msgIdTv;

    public BeautyMsgActivityViewHolder(View view) {
        super(view);
        this.initView();
    }

    private void initView() {
        this.recyclerView = (RecyclerView) $$(R.id.contact_research_recycleview);
        this.smartRefreshLayout = (SmartRefreshLayout) $$(R.id.refreshLayout);
        empty_rl = (RelativeLayout) $$(R.id.approval_empty_layout_rl);
        msgIdTv = (TextView) $$(R.id.msg_id_tv);
        // The text is set when the holder is built, so the empty-state label is the same in every
        // holder without further calls.
        msgIdTv.setText("暂无消息");
    }
}
