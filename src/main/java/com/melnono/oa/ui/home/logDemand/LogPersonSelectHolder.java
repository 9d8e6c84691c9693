package com.melnono.oa.ui.home.logDemand;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.view.swaprecycleview.SwipeMenuRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Views for the member selection screen: list, pull-to-refresh, empty, network-error and search
 * areas.
 */
public class LogPersonSelectHolder extends BaseViewHolder {

    public TextView msg_id_tv;
    public SwipeMenuRecyclerView recyclerView;
    public SmartRefreshLayout smartRefreshLayout;
    public RelativeLayout emptyRl;
    public RelativeLayout netErrorRl;
    public TextView reLoadTv;
    public LinearLayout friendEmptyLl;
    public ImageView friendEmptyIv;
    public TextView friendEmptyTv;
    public TextView friendEmptyAddfriendTv;
    public TextView researchTipTv;
    public TextView closeTv;
    public TextView titleTv;
    public TextView determineTv;
    public LinearLayout searchLl;
    public TextView contactResearchEdittext;

    public LogPersonSelectHolder(View view) {
        super(view);
        initView();

    }

    /**
     * Every cast must match the widget type at its id in the layout. contactResearchEdittext is
     * cast only to TextView, so any TextView subclass fits.
     */
    private void initView(){
        recyclerView=(SwipeMenuRecyclerView)$$(R.id.recycleview);
        smartRefreshLayout=(SmartRefreshLayout)$$(R.id.refreshLayout);
        emptyRl=(RelativeLayout)$$(R.id.approval_empty_layout_rl);
        msg_id_tv=(TextView) $$(R.id.msg_id_tv);
        // The empty-state label gets its text here, so every screen using this holder shows the
        // same no-selection message.
        msg_id_tv.setText("暂无选择成员");
        netErrorRl=(RelativeLayout)$$(R.id.approval_net_error_layout_rl);
        reLoadTv=(TextView) $$(R.id.reload_data_tv);
        friendEmptyLl=(LinearLayout) $$(R.id.friend_empty_ll);
        friendEmptyIv=(ImageView) $$(R.id.friend_empty_iv);
        friendEmptyTv=(TextView) $$(R.id.friend_empty_tv);
        friendEmptyAddfriendTv=(TextView) $$(R.id.friend_empty_addfriend_tv);
        researchTipTv=(TextView)$$(R.id.research_tip_tv);
        closeTv=(TextView)$$(R.id.close_tv);
        titleTv=(TextView)$$(R.id.title_tv);
        determineTv=(TextView)$$(R.id.determine_tv);
        searchLl=(LinearLayout)$$(R.id.search_ll);
        contactResearchEdittext=(TextView)$$(R.id.contact_research_edittext);
    }


}
