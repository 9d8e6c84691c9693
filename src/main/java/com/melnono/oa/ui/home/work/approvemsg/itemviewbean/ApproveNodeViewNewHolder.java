/*
 * Holds an approval-node row with all eight views of ApproveNodeViewHolder plus enclosureTv. All
 * nine fields are cast and bound in the constructor, in the same order and with the same ids as
 * the plain node holder. Binding code written for the plain holder's fields therefore carries over
 * field by field, and enclosureTv is the only extra view to fill.
 */
package com.melnono.oa.ui.home.work.approvemsg.itemviewbean;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

public class ApproveNodeViewNewHolder extends BaseViewHolder {
    public CircleImageView circleImageView;
    public TextView userNameTv;
    public TextView statusTv;
    public TextView nodeTimeTv;
    public View lineView;
    public RelativeLayout relativeLayout;
    public TextView approvalSuggestTv;
    public TextView moreTv;
    public TextView enclosureTv;

    public ApproveNodeViewNewHolder(View itemView) {
        super(itemView);
        initView();
    }

    private void initView() {
        circleImageView = (CircleImageView) $$(R.id.approve_node_circleview);
        userNameTv = (TextView) $$(R.id.approve_node_about_user_tv);
        statusTv = (TextView) $$(R.id.approve_node_status_tv);
        nodeTimeTv = (TextView) $$(R.id.approve_node_time_tv);
        lineView = $$(R.id.approve_node_dotte_line_tv);
        relativeLayout = (RelativeLayout) $$(R.id.approve_node_item_rl);
        approvalSuggestTv = (TextView) $$(R.id.approve_suggest_tv);
        moreTv = (TextView) $$(R.id.more_tv);
        enclosureTv = (TextView) $$(R.id.enclosure_tv);
    }
}
