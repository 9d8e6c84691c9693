/*
 * Holds the views of a leave request row in the approval list. The base constructor first fills
 * the shared header and button fields. initView then assigns the start time, end time, type,
 * reason and status content views, plus their title labels, from the row's layout ids. The fields
 * are public, and nothing here sets their text.
 */
package com.melnono.oa.ui.home.work.approvemsg.item.item;

import android.view.View;
import android.widget.TextView;

import com.melnono.oa.R;

/**
 * 请假条
 */

public class ApprovalItemVacationNewViewHolder extends BaseApprovalItemViewHolder {


    public TextView startTimeTv;

    public TextView endTimeTv;

    public TextView vacationTypeTv;

    public TextView vacationReasonTv;

    public TextView vacationStatusTv;

    public TextView statusTitleTv;

    public TextView approvalVacationTypeTitleTv;

    public TextView approvalStarttimeTitleTv;

    public TextView approvalEndtimeTitleTv;

    public TextView approvalGooutTitleTv;

    public ApprovalItemVacationNewViewHolder(View itemView) {
        super(itemView);
        // super(itemView) has already run baseinitView by this point, so base fields such as
        // commitTimeTv are set before this class's own lookups happen.
        initView();
    }

    private void initView() {
        startTimeTv=(TextView) $$(R.id.approval_starttime_content_tv);
        endTimeTv=(TextView) $$(R.id.approval_endtime_content_tv);
        vacationTypeTv=(TextView) $$(R.id.approval_vacation_type_content_tv);
        vacationReasonTv=(TextView) $$(R.id.approval_vacation_content_tv);
        vacationStatusTv=(TextView) $$(R.id.approval_status_content_tv);
        statusTitleTv = $$(R.id.approval_status_title_tv);
        approvalVacationTypeTitleTv=(TextView) $$(R.id.approval_vacation_type_title_tv);
        approvalStarttimeTitleTv=(TextView) $$(R.id.approval_starttime_title_tv);
        approvalEndtimeTitleTv=(TextView) $$(R.id.approval_endtime_title_tv);
        approvalGooutTitleTv=(TextView) $$(R.id.approval_goout_title_tv);
    }
}
