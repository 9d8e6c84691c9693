/*
 * Holds the views of a regularization request row and lets the effect time text be folded to five
 * lines or shown in full. initView assigns the content and title views. setContentShowState relies
 * on txtState and effectTimeTv already being set. It shows txtState, applies the current
 * isExpanded value through setTextState, and installs a click listener that flips isExpanded and
 * reapplies it.
 */
package com.melnono.oa.ui.home.work.approvemsg.item.item;

import android.view.View;
import android.widget.TextView;

import com.melnono.oa.R;

/**
 * 转正申请单
 */

public class ApprovalItemZhuanZhengViewHolder extends BaseApprovalItemViewHolder {


    public TextView organizationStructureTv;

    public TextView effectTimeTv;

    public TextView changeReasonTv;

    public TextView statusTv;

    public TextView statusTitleTv;

    /**
     * Assigned from transmit_btn, the same id the base class uses for its transmit_btn Button.
     */
    public TextView transmitTv;

    public TextView applyChangeReasonTitleTv;

    public TextView effectTimeTitleTv;

    /**
     * Comes from the same id as statusTitleTv, so the two fields hold the results of matching
     * lookups.
     */
    public TextView approvalStatusTitleTv;

    public TextView approvalOrganizationStructureTitleTv;

    public TextView txtState;


    public boolean isExpanded() {
        return isExpanded;
    }

    public void setExpanded(boolean expanded) {
        isExpanded = expanded;
    }

    /**
     * Starts false, so the first setContentShowState shows the collapsed form unless
     * setExpanded(true) is called before it. The value lives on the holder, not on the row's data.
     */
    private boolean isExpanded;//是否展开

    public ApprovalItemZhuanZhengViewHolder(View itemView) {
        super(itemView);
        initView();
    }

    private void initView() {
        organizationStructureTv = (TextView) $$(R.id.approval_organization_structure_content_tv);
        effectTimeTv = (TextView) $$(R.id.effect_time_content_tv);
        changeReasonTv = (TextView) $$(R.id.apply_change_reason_content_tv);
        statusTv = (TextView) $$(R.id.approval_status_content_tv);
        transmitTv = $$(R.id.transmit_btn);
        statusTitleTv = $$(R.id.approval_status_title_tv);
        applyChangeReasonTitleTv = (TextView) $$(R.id.apply_change_reason_title_tv);
        effectTimeTitleTv = (TextView) $$(R.id.effect_time_title_tv);
        approvalStatusTitleTv = (TextView) $$(R.id.approval_status_title_tv);
        approvalOrganizationStructureTitleTv = (TextView) $$(R.id.approval_organization_structure_title_tv);
        txtState =$$(R.id.txt_state);


    }

    /**
     * Calling it again replaces the click listener rather than adding another, because a View
     * keeps a single OnClickListener.
     */
    public void setContentShowState() {
        //设置是否可见
        txtState.setVisibility(View.VISIBLE);
        setTextState();

        //设置状态改变的View显示内容
        txtState.setOnClickListener(v -> {
            isExpanded = !isExpanded;
            setTextState();
        });
    }

    /**
     * Example: a 12-line effect time text shows 5 lines under "展开" while collapsed. One tap sets
     * isExpanded to true, lifts the limit to Integer.MAX_VALUE so all 12 lines show, and changes
     * the label to "收起".
     */
    private void setTextState() {
        if (isExpanded) {
            effectTimeTv.setMaxLines(Integer.MAX_VALUE);
            txtState.setText("收起");
        } else {
            effectTimeTv.setMaxLines(5);
            txtState.setText("展开");
        }
    }
}
