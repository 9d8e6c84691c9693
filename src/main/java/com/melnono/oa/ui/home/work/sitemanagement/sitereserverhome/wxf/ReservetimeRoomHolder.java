/*
 * Looks up and keeps references to the widgets of the room-reservation form inside one item view.
 * initView runs once from the constructor, so every field is set before the holder is used. The
 * widget fields are package-private, so same-package code reads and fills them directly. The three
 * text inputs consume every editor action from the keyboard.
 */
package com.melnono.oa.ui.home.work.sitemanagement.sitereserverhome.wxf;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class ReservetimeRoomHolder extends BaseViewHolder {
    private Context mContext;
    TextView tvTitle;
    TextView tv_title;
    TextView tv_meeting_time;
    TextView tv_meeting_participants;
    TextView tv_meeting_type;
    TextView tv_meeting_contact;
    TextView tv_appointment;
    EditText edMeeetingTitle, edMeetingContent;
    GridView gvAddrGridView;

    LinearLayout llTime;
    LinearLayout llAddr;
    RecyclerView rclTime;
    ImageView ivTitleShare, ivTitleReturn, ivMessage, ivMessagedown;
    EditText etLiveThem;
    TextView tvDate, tvTimeStart, tvTimeEnd, tvSelectAddr, tvSelectAddrShow;
    LinearLayout llNotLive;
    LinearLayout llDate;
    LinearLayout llActivity, llMeetType, llRemindMeet;


    /**
     * itemView must be inflated from the layout that holds all the ids looked up in initView.
     */
    protected ReservetimeRoomHolder(View itemView, Context context) {
        super(itemView);
        mContext = context;
        initView();
    }

    private void initView() {
        // The share icon is hidden here, then looked up again into ivTitleShare and hidden again
        // further down. tv_title and tvTitle both come from R.id.tv_title and reference the same
        // view, and tv_meeting_time is assigned twice with the same lookup.
        $$(R.id.iv_title_share).setVisibility(View.GONE);
        tv_title = $$(R.id.tv_title);

        etLiveThem = $$(R.id.etLiveThem);

        llNotLive = $$(R.id.llNotLive);
        tvSelectAddrShow = $$(R.id.tvSelectAddrShow);
        tvSelectAddr = $$(R.id.tvSelectAddr);
        gvAddrGridView = $$(R.id.gvAddrGridView);
        tvDate = $$(R.id.tvDate);
        tvTimeStart = $$(R.id.tvTimeStart);
        tvTimeEnd = $$(R.id.tvTimeEnd);

        llDate = $$(R.id.llDate);
        llTime = $$(R.id.llTime);
        llAddr = $$(R.id.llAddr);
        rclTime = $$(R.id.rclTime);
        ivTitleReturn = $$(R.id.iv_title_return);
        tv_meeting_time = $$(R.id.tv_meeting_time);
        tv_meeting_type = $$(R.id.tv_meeting_type);
        tv_meeting_contact = $$(R.id.tv_meeting_contact);
        ivTitleShare = $$(R.id.iv_title_share);
        ivTitleShare.setVisibility(View.GONE);
        tvTitle = $$(R.id.tv_title);
        tv_meeting_participants = $$(R.id.tv_meeting_participants);
        tv_meeting_time = $$(R.id.tv_meeting_time);
        tv_appointment = $$(R.id.tv_appointment);
        llActivity = $$(R.id.llActivity);
        ivMessage = $$(R.id.ivMessage);
        ivMessagedown = $$(R.id.ivMessagedown);

        llMeetType = $$(R.id.llMeetType);
        llRemindMeet = $$(R.id.llRemindMeet);
        edMeeetingTitle = $$(R.id.et_meeting_title);
        edMeetingContent = $$(R.id.et_meeting_content);

        // Returning true marks every IME action as handled. The keyboard's action key therefore
        // skips TextView's default handling, such as moving focus on Next or closing the keyboard
        // on Done.
        edMeetingContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                return true;
            }
        });

        edMeeetingTitle.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                return true;
            }
        });

        etLiveThem.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                return true;
            }
        });


    }
}
