/*
 * Holds the views of the MAC address report screen: the title bar with back and close icons, a
 * refresh layout around a list, a text input, an action label, a submit row and an empty-state
 * area. The constructor looks each one up by id. It also sets the empty-state message once, so
 * that text appears whenever the empty area is made visible.
 */
package com.melnono.oa.ui.home.work.checkin.mobileClock.mac;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MacEditViewHolder extends BaseViewHolder {
    public ImageView ivleft;
    public RecyclerView recyclerView;
    public TextView msgIdTv;
    //标题
    public ImageView ivClose;
    public TextView tvTitle;
    public SmartRefreshLayout refreshLayout;
    public TextView jietu_tv;
    public EditText input_et;
    public LinearLayout update_ll;
    public RelativeLayout approvalEmptyLayoutRl;

    public MacEditViewHolder(View rootView) {
        super(rootView);
        initView();
    }

    private void initView() {

        recyclerView = (RecyclerView) $$(R.id.contact_research_recycleview);
        ivleft = (ImageView) $$(R.id.iv_left);
        ivClose = (ImageView) $$(R.id.iv_close);
        tvTitle = (TextView) $$(R.id.tv_title);
        refreshLayout = (SmartRefreshLayout) $$(R.id.refreshLayout);
        input_et = (EditText) $$(R.id.input_et);
        jietu_tv = (TextView) $$(R.id.jietu_tv);
        update_ll = (LinearLayout) $$(R.id.update_ll);
        approvalEmptyLayoutRl = (RelativeLayout) $$(R.id.approval_empty_layout_rl);
        msgIdTv = (TextView) $$(R.id.msg_id_tv);
        // The text reads "no content for now". It is set once here rather than on each bind.
        msgIdTv.setText("暂无内容");

    }
}
