/*
 * Holds a reduced approval-node row: an avatar, a user name, a time, the row layout, a suggestion
 * text and a "more" text. It has no status text and no connecting line. Every field is cast and
 * bound in the constructor, using the same ids that ApproveNodeViewHolder uses for the views both
 * holders have.
 */
package com.melnono.oa.ui.home.work.approvemsg.itemviewbean;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

public class ApproveNodeViewHolderForNewEhrForWard extends BaseViewHolder {
    public CircleImageView circleImageView;
    public TextView userNameTv;
    public TextView nodeTimeTv;
    public RelativeLayout relativeLayout;
    public TextView approvalSuggestTv;
    public TextView moreTv;

    public ApproveNodeViewHolderForNewEhrForWard(View itemView) {
        super(itemView);
        initView();
    }

    private void initView() {
        circleImageView = (CircleImageView) $$(R.id.approve_node_circleview);
        userNameTv = (TextView) $$(R.id.approve_node_about_user_tv);
        nodeTimeTv = (TextView) $$(R.id.approve_node_time_tv);
        relativeLayout = (RelativeLayout) $$(R.id.approve_node_item_rl);
        approvalSuggestTv = (TextView) $$(R.id.approve_suggest_tv);
        moreTv = (TextView) $$(R.id.more_tv);
    }
}
