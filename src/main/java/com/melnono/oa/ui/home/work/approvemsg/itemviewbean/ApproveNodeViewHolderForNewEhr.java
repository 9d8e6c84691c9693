/*
 * Holds the same approval-node views as ApproveNodeViewHolder, plus forwardEhrRv, a RecyclerView
 * nested inside the row. Each field is cast to its declared type as it is bound in the
 * constructor. If an id points at a view of another type, the holder fails with a
 * ClassCastException when it is created, not later while binding.
 */
package com.melnono.oa.ui.home.work.approvemsg.itemviewbean;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

public class ApproveNodeViewHolderForNewEhr extends BaseViewHolder {
    public CircleImageView circleImageView;
    public TextView userNameTv;
    public TextView statusTv;
    public TextView nodeTimeTv;
    public View lineView;
    public RelativeLayout relativeLayout;
    public TextView approvalSuggestTv;
    public TextView moreTv;
    /**
     * This nested list gets no adapter or layout manager here, so the code that binds the row must
     * supply both before the list can show anything.
     */
    public RecyclerView forwardEhrRv;

    public ApproveNodeViewHolderForNewEhr(View itemView) {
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
        forwardEhrRv = (RecyclerView) $$(R.id.forward_ehr_rv);
    }
}
