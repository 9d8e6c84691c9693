/*
 * Holds the views of a leave request row. After the base constructor fills the shared fields,
 * initView assigns the time, type, reason, status and commit time views from layout ids.
 */
package com.melnono.oa.ui.home.work.approvemsg.item.item;

import android.view.View;
import android.widget.TextView;

import com.melnono.oa.R;

/**
 * 请假条
 */

public class ApprovalItemVacationViewHolder extends BaseApprovalItemViewHolder {


    public TextView startTimeTv;

    public TextView endTimeTv;

    public TextView vacationTypeTv;

    public TextView vacationReasonTv;

    public TextView vacationStatusTv;

    /**
     * Hides the base class's commitTimeTv. initView assigns it from the same id the base uses, so
     * code holding this type and code holding BaseApprovalItemViewHolder read two different fields
     * filled by matching lookups.
     */
    public TextView commitTimeTv;

    public TextView statusTitleTv;

    public ApprovalItemVacationViewHolder(View itemView) {
        super(itemView);
        initView();
    }

    private void initView() {
        startTimeTv=(TextView) $$(R.id.approval_starttime_content_tv);
        endTimeTv=(TextView) $$(R.id.approval_endtime_content_tv);
        vacationTypeTv=(TextView) $$(R.id.approval_vacation_type_content_tv);
        vacationReasonTv=(TextView) $$(R.id.approval_vacation_content_tv);
        vacationStatusTv=(TextView) $$(R.id.approval_status_content_tv);
        commitTimeTv=(TextView) $$(R.id.approval_commit_time_tv);
        statusTitleTv = $$(R.id.approval_status_title_tv);
    }
}
