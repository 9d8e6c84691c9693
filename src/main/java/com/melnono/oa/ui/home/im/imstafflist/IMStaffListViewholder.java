/*
 * Looks up the staff-list screen's views from the holder's root view and exposes them as public
 * fields: a swipe-menu result list inside a refresh layout, an empty panel and a network-error
 * panel with a reload text, a friend-list empty panel with image, message and add-friend action,
 * and a contact search row with its hint text.
 */
package com.melnono.oa.ui.home.im.imstafflist;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.view.swaprecycleview.SwipeMenuRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class IMStaffListViewholder extends BaseViewHolder {

    public SwipeMenuRecyclerView recyclerView;//结果列表
    public SmartRefreshLayout smartRefreshLayout;

    public RelativeLayout emptyRl;
    public RelativeLayout netErrorRl;
    public TextView reLoadTv;//重新加载

    public LinearLayout friendEmptyLl;
    public ImageView friendEmptyIv;
    public TextView friendEmptyTv;
    public TextView friendEmptyAddfriendTv;

    public LinearLayout contactResearchLl;
    public TextView researchTipTv;

    /**
     * The constructor binds every view straight away, so the fields can be used as soon as the
     * holder exists.
     */
    public IMStaffListViewholder(View itemView) {
        super(itemView);
        initView();
    }

    private void initView() {
        recyclerView = $$(R.id.recycleview);
        smartRefreshLayout = $$(R.id.refreshLayout);
        emptyRl = $$(R.id.approval_empty_layout_rl);
        netErrorRl = $$(R.id.approval_net_error_layout_rl);
        reLoadTv = $$(R.id.reload_data_tv);
        friendEmptyLl =  $$(R.id.friend_empty_ll);
        friendEmptyIv =  $$(R.id.friend_empty_iv);
        friendEmptyTv =  $$(R.id.friend_empty_tv);
        friendEmptyAddfriendTv =  $$(R.id.friend_empty_addfriend_tv);
        contactResearchLl = $$(R.id.contact_research_ll);
        researchTipTv =  $$(R.id.research_tip_tv);
    }
}
