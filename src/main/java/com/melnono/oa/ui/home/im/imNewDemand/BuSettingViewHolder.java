/*
 * Binds the views of layout activity_bu_setting to public fields once at construction; both the BU
 * and the department screens use it. Its callers read recyclerView, smartRefreshLayout and
 * researchTipTv.
 */
package com.melnono.oa.ui.home.im.imNewDemand;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 描述：地区设置 bu  viewholder
 */
public class BuSettingViewHolder extends BaseViewHolder {

    public TextView textView;
    public LinearLayout linearLayout;
    public RecyclerView recyclerView;
    public SmartRefreshLayout smartRefreshLayout;
    public RelativeLayout meetingEmptyRl;//没有会议
    public RelativeLayout netWorkRl;  //网络异常
    public TextView reUploadDataTv; //重新加载数据
    public TextView researchTipTv;

    /**
     * Lookups run in the constructor, so every field is ready as soon as the holder is returned
     * from initViewBean.
     */
    public BuSettingViewHolder(View rootView) {
        super(rootView);
        initView();
    }

    private void initView() {
        recyclerView = $$(R.id.video_meeting_manage_rl);
        // Uses the same id as researchTipTv, so textView and researchTipTv refer to one view.
        textView = $$(R.id.research_tip_tv);
        linearLayout = $$(R.id.contact_research_ll);
        smartRefreshLayout = $$(R.id.refreshLayout);
        meetingEmptyRl = $$(R.id.meeting_empty_rl);
        netWorkRl = $$(R.id.approval_net_error_layout_rl);
        reUploadDataTv = $$(R.id.reload_data_tv);
        researchTipTv = $$(R.id.research_tip_tv);

    }
}
