/*
 * Holds references to the widgets of the group detail screen, so the screen can read and change
 * them through public fields instead of looking them up again. The constructor hands the root view
 * to the base holder and then calls initView. initView assigns every public field from a layout
 * id, so all of them are set once the constructor returns. The holder only binds widgets; it sets
 * no text, listeners or state.
 */
package com.melnono.oa.ui.home.im.groupdetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.view.rongcloudwidget.IMGroupGridView;
import com.melnono.oa.ui.view.rongcloudwidget.SelectableRoundedImageView;
import com.kyleduo.switchbutton.SwitchButton;

/**
 * viewholder
 */
public class IMGroupDetailViewholder extends BaseViewHolder {

    /**
     * Each public field below is filled in initView from the id shown there; each declared type
     * must match the widget that carries that id in the layout.
     */
    public LinearLayout groupCleanchatMsgLl;

    public LinearLayout mSearchMessagesLl;
    /**
     * The two switches are bound to the group-top and group-notification ids; this class does not
     * read or set their checked state.
     */
    public SwitchButton messageTopSB;
    public SwitchButton messageNotificationSB;
    public LinearLayout mGroupNameLl;
    public TextView mAllGroupMemberTv;
    public SelectableRoundedImageView mGroupAvaterSRIV;
    public TextView mGroupName;
    public RelativeLayout mAllGroupMemberRl;
    public RelativeLayout memberOnlineStatusRl;
    public IMGroupGridView mIMGroupGridView;

    public LinearLayout groupAvaterLl;
    public LinearLayout mGroupNoticeLl;
    public LinearLayout mGroupManagementLl;
    public ImageView groupNameNextIv;

    /**
     * The quit/delete control is a plain TextView used as a button; whether it dissolves or leaves
     * the group is decided elsewhere.
     */
    public TextView quitAndDeleteBtn;
    public LinearLayout groupRQCodeLl;

    public LinearLayout applyLl;
    public TextView applyTv;


    public IMGroupDetailViewholder(View v) {
        super(v);
        initView();
    }

    /**
     * initView runs once from the constructor, after super(v); any new field must be assigned here
     * too, or it stays null.
     */
    private void initView() {
        messageTopSB = $$(R.id.sw_group_top);
        messageNotificationSB = $$(R.id.sw_group_notfaction);
        groupCleanchatMsgLl = $$(R.id.group_clean);
        mIMGroupGridView = $$(R.id.gridview);
        mAllGroupMemberTv = $$(R.id.group_member_size);
        mGroupAvaterSRIV = $$(R.id.group_header);
        mGroupName = $$(R.id.group_name);
        quitAndDeleteBtn = $$(R.id.group_quit);
        mAllGroupMemberRl = $$(R.id.group_member_size_item);
        memberOnlineStatusRl = $$(R.id.group_member_online_status);
        groupAvaterLl = $$(R.id.ll_group_port);
        mGroupNameLl = $$(R.id.ll_group_name);
        mGroupNoticeLl = $$(R.id.group_announcement);
        mGroupManagementLl = $$(R.id.group_management);
        mSearchMessagesLl = $$(R.id.ac_ll_search_chatting_records);
        groupNameNextIv = $$(R.id.group_name_next_iv);
        groupRQCodeLl = $$(R.id.group_rqcode_ll);
        applyLl = $$(R.id.apply_ll);
        applyTv = $$(R.id.apply_tv);
    }

}
