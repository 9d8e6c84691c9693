/*
 * Holds the views of one node in an approval chain: an avatar, a user name, a status, a time, a
 * connecting line, the row layout, a suggestion text and a "more" text. The constructor binds
 * every field, so the code that fills the row can use them straight away. lineView is typed as a
 * plain View, so only View methods can be called on it without a cast.
 */
package com.melnono.oa.ui.home.work.approvemsg.itemviewbean;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

public class ApproveNodeViewHolder extends BaseViewHolder {
    public CircleImageView circleImageView;
    public TextView userNameTv;
    public TextView statusTv;
    public TextView nodeTimeTv;
    public View lineView;
    public RelativeLayout relativeLayout;
    public TextView approvalSuggestTv;
    public TextView moreTv;

    public ApproveNodeViewHolder(View itemView) {
        super(itemView);
        initView();
    }

    private void initView() {
        circleImageView = $$(R.id.approve_node_circleview);
        userNameTv = $$(R.id.approve_node_about_user_tv);
        statusTv = $$(R.id.approve_node_status_tv);
        nodeTimeTv = $$(R.id.approve_node_time_tv);
        lineView = $$(R.id.approve_node_dotte_line_tv);
        relativeLayout = $$(R.id.approve_node_item_rl);
        approvalSuggestTv = $$(R.id.approve_suggest_tv);
        moreTv = $$(R.id.more_tv);
    }
}
