/*
 * Finds and keeps every view of the room reservation layout once, at construction, so the screen
 * using it can fill and read them without repeated lookups. The title bar's share icon is hidden.
 * The three text inputs get editor action listeners that consume the keyboard's action key.
 */
package com.melnono.oa.ui.home.work.sitemanagement.sitereserverhome.wxf;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class ReserveRoomHolder extends BaseViewHolder {
    /**
     * Runs every lookup in the constructor, so each field is ready as soon as the holder exists.
     * mContext is assigned before initView, but initView does not read it.
     */
    protected ReserveRoomHolder(View itemView, Context context) {
        super(itemView);
        mContext = context;
        initView();
    }

    private Context mContext;
    ImageView ivTitleShare;
    TextView tv_title;
    ImageView ivTitleReturn;
    TextView tvTime;
    TextView tvDate;
    ImageView ivMessage;
    LinearLayout llDate;
    LinearLayout llNotLive;


    TextView tvAppointment;
    LinearLayout llMeetType;
    LinearLayout llActivity;
    ImageView ivRoomPicture;
    TextView tvRoomName;
    TextView tvRoomLocation;
    TextView tvRoomtype;
    TextView tvRoomManagement;
    TextView tvMeetingTime;
    TextView tvPhone;
    /**
     * No adapter or layout manager is set here on rclEqui or rcvTime, so whoever uses the holder
     * must attach both before these lists show items.
     */
    RecyclerView rclEqui;
    TextView tvTitle;
    TextView tv_meeting_participants;
    LinearLayout llRemindMeet;
    ImageView ivMessagedown;
    TextView tv_meeting_contact;
    RecyclerView rcvTime;
    EditText edMeetingContent;
    EditText edMeeetingTitle;
    EditText etLiveThem;
    ImageView ivLeft;
    ImageView ivRight;

    private void initView() {

        // The share icon starts hidden. The second lookup of the same id further down only assigns
        // the field again.
        ivTitleShare = (ImageView) $$(R.id.iv_title_share);
        ivTitleShare.setVisibility(View.GONE);

        ivLeft = (ImageView) $$(R.id.ivLeft);
        ivRight = (ImageView) $$(R.id.ivRight);
        llDate = (LinearLayout) $$(R.id.llDate);
        // tv_title is looked up here and again as tvTitle, so both fields are filled from the same
        // id.
        tv_title = (TextView) $$(R.id.tv_title);
        rclEqui = (RecyclerView) $$(R.id.rclEqui);
        llNotLive = (LinearLayout) $$(R.id.llNotLive);
        etLiveThem = (EditText) $$(R.id.etLiveThem);
        tv_meeting_participants = (TextView) $$(R.id.tv_meeting_participants);
        tv_meeting_contact = (TextView) $$(R.id.tv_meeting_contact);
        tvPhone = (TextView) $$(R.id.tv_room_phone);
        tvTime = (TextView) $$(R.id.tvTime);
        tvDate = (TextView) $$(R.id.tvDate);
        llRemindMeet = (LinearLayout) $$(R.id.llRemindMeet);
        tvMeetingTime = (TextView) $$(R.id.tv_meeting_time);
        ivMessagedown = (ImageView) $$(R.id.ivMessagedown);
        ivMessage = (ImageView) $$(R.id.ivMessage);
        ivTitleReturn = (ImageView) $$(R.id.iv_title_return);
        llMeetType = (LinearLayout) $$(R.id.llMeetType);
        llActivity = (LinearLayout) $$(R.id.llActivity);
        rcvTime = (RecyclerView) $$(R.id.rcvTime);
        ivTitleShare = (ImageView) $$(R.id.iv_title_share);
        tvTitle = (TextView) $$(R.id.tv_title);
        tvAppointment = (TextView) $$(R.id.tv_appointment);
        ivRoomPicture = (ImageView) $$(R.id.iv_room_picture);
        tvRoomName = (TextView) $$(R.id.tv_room_name);
        tvRoomLocation = (TextView) $$(R.id.tv_room_location);
        tvRoomManagement = (TextView) $$(R.id.tv_room_management);
        tvRoomtype = (TextView) $$(R.id.tv_meeting_type);
        edMeeetingTitle = (EditText) $$(R.id.et_meeting_title);
        edMeetingContent = (EditText) $$(R.id.et_meeting_content);

        // Returning true reports the editor action as handled, so the keyboard's action key (such
        // as Done or Next) triggers none of the default handling, like moving focus or closing the
        // keyboard. The two listeners below do the same.
        edMeetingContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                return true;
            }
        });
        edMeeetingTitle.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                return true;
            }
        });
        etLiveThem.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                return true;
            }
        });


    }
}
