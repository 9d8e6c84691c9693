/*
 * Holds the views of one position-change approval item: organization structure, effective time,
 * change reason, status and status title. initView runs once after super(itemView) and assigns all
 * five public fields; ApprovalItemModifyPositionViewHolderNewEhr binds the same ids.
 */
package com.melnono.oa.ui.home.work.approvemsg.item.item;

import android.view.View;
import android.widget.TextView;

import com.melnono.oa.R;

public class ApprovalItemModifyPositionViewHolder extends BaseApprovalItemViewHolder {
    public TextView organizationStructureTv;
    public TextView effectTimeTv;
    public TextView statusTv;
    public TextView changeReasonTv;
    public TextView statusTitleTv;

    public ApprovalItemModifyPositionViewHolder(View itemView) {
        super(itemView);

        initView();
    }

    private void initView() {
        organizationStructureTv=$$(R.id.approval_organization_structure_content_tv);
        effectTimeTv=$$(R.id.effect_time_content_tv);
        changeReasonTv=$$(R.id.apply_change_reason_content_tv);
        statusTv=$$(R.id.approval_status_content_tv);
        statusTitleTv=$$(R.id.approval_status_title_tv);
    }
}
