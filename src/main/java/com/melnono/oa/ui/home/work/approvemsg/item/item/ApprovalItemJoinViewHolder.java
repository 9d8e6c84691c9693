/*
 * Holds the views of one join approval item: organization structure, effective time, apply time,
 * apply reason, status and status title. initView runs straight after super(itemView) and assigns
 * all six public fields, so they are set before the constructor returns.
 */
package com.melnono.oa.ui.home.work.approvemsg.item.item;

import android.view.View;
import android.widget.TextView;

import com.melnono.oa.R;

public class ApprovalItemJoinViewHolder extends BaseApprovalItemViewHolder {

    public TextView organizationStructureTv;
    public TextView effectTimeTv;
    public TextView applyTimeTv;
    public TextView applyReasonTv;
    public TextView statusTv;
    public TextView statusTitleTv;

    public ApprovalItemJoinViewHolder(View itemView) {
        super(itemView);

        initView();
    }

    private void initView() {
        organizationStructureTv=$$(R.id.approval_organization_structure_content_tv);
        effectTimeTv=$$(R.id.effect_time_content_tv);
        // Apply time and effective time come from separate ids, apply_time_content_tv and
        // effect_time_content_tv, so each needs its own text.
        applyTimeTv=$$(R.id.apply_time_content_tv);
        applyReasonTv=$$(R.id.apply_reason_content_tv);
        statusTv=$$(R.id.approval_status_content_tv);
        statusTitleTv=$$(R.id.approval_status_title_tv);
    }
}
