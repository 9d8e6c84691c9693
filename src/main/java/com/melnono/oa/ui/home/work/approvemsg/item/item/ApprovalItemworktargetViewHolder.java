/*
 * Holds the views of a work target row: organization structure, target content, status and status
 * title. initView assigns them after the base constructor has filled the shared fields.
 */
package com.melnono.oa.ui.home.work.approvemsg.item.item;

import android.view.View;
import android.widget.TextView;

import com.melnono.oa.R;

/**
 * 工作目标
 */

public class ApprovalItemworktargetViewHolder extends BaseApprovalItemViewHolder {

    public TextView organizationStructureTv;
    public TextView worktargetTv;
    public TextView statusTv;
    public TextView statusTitleTv;

    public ApprovalItemworktargetViewHolder(View itemView) {
        super(itemView);
        initView();
    }

    private void initView() {
        organizationStructureTv = $$(R.id.approval_organization_structure_content_tv);
        worktargetTv = $$(R.id.worktarget_content_tv);
        statusTv = (TextView) $$(R.id.approval_status_content_tv);
        statusTitleTv = $$(R.id.approval_status_title_tv);
    }

}
