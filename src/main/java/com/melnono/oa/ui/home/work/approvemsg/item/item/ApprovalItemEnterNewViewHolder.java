/*
 * Holds the views of one entry approval item in the new form: organization structure, salary
 * content, status and status title. It binds the same four R.id ids as
 * ApprovalItemEnterViewHolder, and initView assigns them once after super(itemView).
 */
package com.melnono.oa.ui.home.work.approvemsg.item.item;

import android.view.View;
import android.widget.TextView;

import com.melnono.oa.R;

public class ApprovalItemEnterNewViewHolder extends BaseApprovalItemViewHolder {
    public TextView organizationStructureTv;
    public TextView statusTv;
    public TextView salaryContentTv;
    public TextView statusTitleTv;


    public ApprovalItemEnterNewViewHolder(View itemView) {
        super(itemView);
        initView();
    }

    private void initView() {
        organizationStructureTv=$$(R.id.approval_organization_structure_content_tv);
        salaryContentTv=$$(R.id.salary_content_tv);
        statusTv=$$(R.id.approval_status_content_tv);
        statusTitleTv=$$(R.id.approval_status_title_tv);
    }
}
