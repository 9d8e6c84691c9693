/*
 * Holds the views of the one meeting card on the search result screen, each looked up by layout id
 * through $$ once in the constructor. MeetingSearchResultPageActivity reads these public fields
 * directly to fill in text, swap the status icon during the countdown, and attach click listeners.
 * Each id here must therefore exist in the view the activity passes in.
 */
package com.melnono.oa.ui.home.work.videomeetingmanage.searchmeetingresultpage;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class MeetingSearchResultPageViewHolder extends BaseViewHolder {
    public TextView commonMeetingThemeTv;//会议主题信息
    public TextView commonMeetingCountDown;//会议开始倒计时
    public TextView meetingStartTime;//会议开始时间
    public TextView meetingEndTime;//会议截至时间
    public TextView presenterInfoTv;//会议主持人
    public TextView joinTypeTv;//参会单位


    public RelativeLayout meetingVideoItemRl;//整个item的点击事件添加引发


    public ImageView videoMeetingModifyIcon;//修改会议按钮
    public ImageView commonMeetingStatusIconIv;//会议进行状态显示 状态标识图标
    public ImageView commonMeetingCodeIv;//会议码图标

    public MeetingSearchResultPageViewHolder(View view) {
        super(view);
        // initView runs inside the constructor, so every field is assigned before the activity
        // gets the holder back from initViewBean.
        initView();
    }

    private void initView(){
        commonMeetingThemeTv = $$(R.id.common_meeting_theme_content_tv);
        commonMeetingCountDown = $$(R.id.meeting_countdown__tv);
        meetingStartTime = $$(R.id.meeting_starttime_content_tv);
        meetingEndTime = $$(R.id.meeting_endtime_content_tv);
        presenterInfoTv = $$(R.id.meeting_presenter_content_tv);
        joinTypeTv = $$(R.id.meeting_jointype_content_tv);
        meetingVideoItemRl=$$(R.id.videomeeting_item_rl);
        videoMeetingModifyIcon=$$(R.id.video_meeting_modify_icon);
        commonMeetingStatusIconIv = $$(R.id.common_meeting_status_iv);
        commonMeetingCodeIv=$$(R.id.common_meeting_code_icon_iv);
    }
}
