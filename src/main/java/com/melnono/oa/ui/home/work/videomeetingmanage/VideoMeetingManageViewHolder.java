/*
 * Holds references to one meeting page's views: a RecyclerView, a SmartRefreshLayout, a tip
 * TextView, a LinearLayout, the empty-meeting and network-error panels, and the reload text. The
 * constructor runs initView at once, so each field is assigned before the holder is returned.
 * Every lookup goes through the base class's $$ helper and is cast to the widget type the field
 * declares.
 */
package com.melnono.oa.ui.home.work.videomeetingmanage;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class VideoMeetingManageViewHolder extends BaseViewHolder {
    public RecyclerView recyclerView;
    public TextView textView;
    public LinearLayout linearLayout;
    public SmartRefreshLayout smartRefreshLayout;
    public RelativeLayout meetingEmptyRl;//暂无会议
    public RelativeLayout netWorkRl;//网络错误
    public TextView reUploadDataTv;//重新加载

    public VideoMeetingManageViewHolder(View itemView) {
        super(itemView);
        initView();
    }


    private void initView(){
        recyclerView=(RecyclerView) $$(R.id.video_meeting_manage_rl);
        textView=(TextView) $$(R.id.research_tip_tv);
        linearLayout=(LinearLayout) $$(R.id.contact_research_ll);
        smartRefreshLayout=(SmartRefreshLayout) $$(R.id.refreshLayout);
        meetingEmptyRl=(RelativeLayout) $$(R.id.meeting_empty_rl);
        netWorkRl=(RelativeLayout) $$(R.id.approval_net_error_layout_rl);
        reUploadDataTv=(TextView) $$(R.id.reload_data_tv);
    }
}
