/*
 * Extends the meeting-detail holder with the widgets that SuccessCreateMeetingActivity fills.
 * These are a next step button, a success banner, and, for each of the teacher, tutor and attend
 * roles, a section layout, a code text, a join URL text and a copy button.
 */
package com.melnono.oa.ui.home.work.videomeetingmanage.createmeetingsuccess;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.home.news.meetinginfo.MeetingDetailInfoViewHolder;

public class SuccessCreateMeetingViewHolder extends MeetingDetailInfoViewHolder {

    public Button nextStepBtn;
    public TextView attendNetAddressTv;
    public TextView attendCodeTv;
    public TextView teachCodeTv;
    public TextView attendCopyBtnTv;
    public LinearLayout attendCodeLl;
    public LinearLayout teacherCodeLl;
    public TextView teacherCopyBtn;
    public TextView teachNetAddressTv;
    public TextView turtorCopyBtnTv;
    public LinearLayout turtorCodeLl;
    public TextView turtorNetAddressTv;
    public TextView turtorCodeTv;
    public LinearLayout createMeetingSuccessLl;

    protected SuccessCreateMeetingViewHolder(View rootView) {
        super(rootView);
        initView();
    }

    private void initView() {
        // Each field is set by casting the result of $$ for a layout id, so every cast must match
        // the widget class in the inflated layout, or building the holder throws
        // ClassCastException.
        nextStepBtn = (Button) $$(R.id.next_step_btn);
        // The attend fields pair with differently named ids: the URL with pc_login_netaddress_tv,
        // the copy button with primary_speak_copy_btn_tv and the section with invitecode_rl. Keep
        // these pairings when editing the layout.
        attendNetAddressTv = (TextView) $$(R.id.pc_login_netaddress_tv);
        attendCodeTv = (TextView) $$(R.id.attend_code_tv);
        teachCodeTv = (TextView) $$(R.id.teacher_code_tv);
        attendCopyBtnTv = (TextView) $$(R.id.primary_speak_copy_btn_tv);
        attendCodeLl = (LinearLayout) $$(R.id.invitecode_rl);
        teacherCodeLl = (LinearLayout) $$(R.id.teachercode_rl);
        teacherCopyBtn = (TextView) $$(R.id.teacher_copy_btn_tv);
        teachNetAddressTv = (TextView) $$(R.id.teacher_netaddress_tv);
        turtorCopyBtnTv = (TextView) $$(R.id.turtor_copy_btn_tv);
        turtorCodeLl = (LinearLayout) $$(R.id.turtorcode_rl);
        turtorNetAddressTv = (TextView) $$(R.id.turtor_netaddress_tv);
        turtorCodeTv = (TextView) $$(R.id.turtor_code_tv);
        createMeetingSuccessLl = (LinearLayout) $$(R.id.create_meeting_success_ll);
    }
}
