/*
 * Holds the widgets of the video meeting form. These are the theme input, start and end times,
 * presenter and assistant, join type, speaking mode, the mail group list, a row of participant
 * avatars with a total count, and the next, recall and save buttons.
 */
package com.melnono.oa.ui.home.work.videomeetingmanage.createvideomeeting;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

public class CreateVideoMeetingViewHolder extends BaseViewHolder {

    public Button nextBtn;
    public EditText themeEdit;
    public TextView meetingBeginTimeTv;
    public TextView meetingEndTimeTv;
    public TextView meetingPresenterTv;
    public TextView meetingAssistantTv;
    public TextView joinTypeTv;
    public TextView emialSelectTv;
    public LinearLayout emailGroupLL;
    public Button recallBtn;
    public Button saveModifyBtn;
    public LinearLayout modifyActionLl; //编辑下添加按钮
    public RecyclerView recyclerView;
    //语音开关
    public TextView speakTypeTv;//发言方式（是否静音），传0-非自由发言（静音），传1-自由发言（不静音）

    //圆角头像--
    public TextView personCircleviewAmountTv;//总人数
    /**
     * Exactly five avatar slots exist, bound to person_circleview_1 through person_circleview_5.
     */
    public CircleImageView personCircleview1;
    public CircleImageView personCircleview2;
    public CircleImageView personCircleview3;
    public CircleImageView personCircleview4;
    public CircleImageView personCircleview5;
    //查看更多
    public LinearLayout clickSelectLl;

    public CreateVideoMeetingViewHolder(View rootView) {
        super(rootView);
        initView();
    }

    private void initView() {
        // Every field is set by casting the result of $$ for a layout id, so each cast must match
        // the widget class declared in the layout.
        nextBtn = (Button) $$(R.id.next_step_btn);
        // Cast to EditText although its id ends in _tv, so the layout widget must be an EditText
        // or this cast throws ClassCastException.
        themeEdit = (EditText) $$(R.id.meeting_theme_content_tv);
        meetingBeginTimeTv = (TextView) $$(R.id.meeting_begintime_content_tv);
        meetingEndTimeTv = (TextView) $$(R.id.meeting_endtime_content_tv);
        meetingPresenterTv = (TextView) $$(R.id.meeting_presenter_content_tv);
        meetingAssistantTv = (TextView) $$(R.id.meeting_assistant_content_tv);
        joinTypeTv = (TextView) $$(R.id.meeting_jointype_content_tv);
        emialSelectTv = (TextView) $$(R.id.meeting_email_select_btn_tv);
        emailGroupLL = (LinearLayout) $$(R.id.meeting_emailname_input_ll);
        recallBtn = (Button) $$(R.id.recall_btn);
        saveModifyBtn = (Button) $$(R.id.save_modify_btn);
        modifyActionLl = (LinearLayout) $$(R.id.modify_action_ll);
        recyclerView = (RecyclerView) $$(R.id.create_mailgroup_rv);
        //语音开关
        speakTypeTv = (TextView) $$(R.id.meeting_speaktype_content_tv);
        //圆角头像总人数
        personCircleviewAmountTv = (TextView) $$(R.id.person_circleview_amount_tv);
        //圆角头像
        personCircleview1 = (CircleImageView) $$(R.id.person_circleview_1);
        personCircleview2 = (CircleImageView) $$(R.id.person_circleview_2);
        personCircleview3 = (CircleImageView) $$(R.id.person_circleview_3);
        personCircleview4 = (CircleImageView) $$(R.id.person_circleview_4);
        personCircleview5 = (CircleImageView) $$(R.id.person_circleview_5);
        //查看更多
        clickSelectLl = (LinearLayout) $$(R.id.click_select_ll);
    }
}
