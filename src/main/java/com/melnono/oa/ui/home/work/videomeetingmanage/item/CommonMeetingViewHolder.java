/*
 * Holds references to the widgets of one ordinary meeting row, so an adapter can set text, icons,
 * avatars and visibility directly through public fields. The constructor calls initView once, and
 * every field is assigned there from $$ with a layout id before the holder is handed back. It
 * covers more than ImmediatelyMeetingViewHolder does, adding end time, join type, tutor text,
 * status, replay and avatar slots, and four action containers.
 */
package com.melnono.oa.ui.home.work.videomeetingmanage.item;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

public class CommonMeetingViewHolder extends BaseViewHolder {
    public TextView commonMeetingThemeTv;
    public TextView commonMeetingCountDown;
    public TextView meetingStartTime;
    public TextView meetingEndTime;
    public TextView presenterInfoTv;
    public TextView joinTypeTv;
    public RelativeLayout meetingVideoItemRl;
    public ImageView videoMeetingModifyIcon;
    public ImageView commonMeetingStatusIconIv;
    public ImageView commonMeetingCodeIv;
    public TextView turtorTitleTv,turtorContentTv;
    public ImageView emailDetailIv;
    public TextView backPlayTv;
    public TextView statusTv;
    public RelativeLayout peopleRl;
    /**
     * Five separate avatar fields, one per slot in the layout; there is no array, so code that
     * fills them must pick the field for each index itself.
     */
    public CircleImageView personCircleview1;
    public CircleImageView personCircleview2;
    public CircleImageView personCircleview3;
    public CircleImageView personCircleview4;
    public CircleImageView personCircleview5;
    public TextView personCircleviewAmountTv;
    /**
     * Action containers for the row, each bound below to the id with a similar name, for example
     * mettingLl to R.id.metting_ll.
     */
    public LinearLayout addLl,mettingLl,enterMettingLl,replayLl;

    /**
     * Binding happens inside the constructor, so a holder is complete as soon as it exists and
     * nothing has to call initView again.
     */
    public CommonMeetingViewHolder(View itemView) {
        super(itemView);
        initView();
    }

    /**
     * Each id used here must exist in the row layout passed in as itemView, because nothing checks
     * the results before adapters read the fields.
     */
    private void initView(){
        commonMeetingThemeTv = $$(R.id.common_meeting_theme_content_tv);
        // meeting_countdown__tv and meeting_presenter_content_tv are the same id names
        // ImmediatelyMeetingViewHolder binds, so both row layouts share those widget ids.
        commonMeetingCountDown = $$(R.id.meeting_countdown__tv);
        meetingStartTime = $$(R.id.meeting_starttime_content_tv);
        meetingEndTime = $$(R.id.meeting_endtime_content_tv);
        presenterInfoTv = $$(R.id.meeting_presenter_content_tv);
        joinTypeTv = $$(R.id.meeting_jointype_content_tv);
        meetingVideoItemRl = $$(R.id.videomeeting_item_rl);
        videoMeetingModifyIcon = $$(R.id.video_meeting_modify_icon);
        commonMeetingStatusIconIv = $$(R.id.common_meeting_status_iv);
        commonMeetingCodeIv = $$(R.id.common_meeting_code_icon_iv);
        turtorTitleTv = $$(R.id.meeting__toutor_title_tv);
        turtorContentTv = $$(R.id.meeting_toutor_content_tv);
        emailDetailIv = $$(R.id.email_detail_content_tv);
        backPlayTv = $$(R.id.backplay_tv);
        statusTv = $$(R.id.status_tv);
        peopleRl = $$(R.id.people_rl);
        personCircleview1 = $$(R.id.person_circleview_1);
        personCircleview2 = $$(R.id.person_circleview_2);
        personCircleview3 = $$(R.id.person_circleview_3);
        personCircleview4 = $$(R.id.person_circleview_4);
        personCircleview5 = $$(R.id.person_circleview_5);
        personCircleviewAmountTv = $$(R.id.person_circleview_amount_tv);
        addLl = $$(R.id.add_ll);
        mettingLl = $$(R.id.metting_ll);
        enterMettingLl = $$(R.id.enter_metting_ll);
        replayLl = $$(R.id.replay_ll);
    }
}
