/*
 * Holds the views of one leave approval item in the new form. It binds the same five ids as
 * ApprovalItemLeaveViewHolder and adds enterTimeTv from enter_time_content_tv; initView assigns
 * all six once after super(view).
 */
package com.melnono.oa.ui.home.work.approvemsg.item.item;

import android.view.View;
import android.widget.TextView;

import com.melnono.oa.R;

public class ApprovalItemLeaveNewViewHolder extends BaseApprovalItemViewHolder {
    public TextView organizationStructureTv;
    public TextView leaveTimeTv;
    public TextView reasonTv;
    public TextView statusTv;
    public TextView statusTitleTv;
    public TextView enterTimeTv;

    public ApprovalItemLeaveNewViewHolder(View view) {
        super(view);

        initView();
    }

    private void initView() {
        organizationStructureTv=$$(R.id.approval_organization_structure_content_tv);
        leaveTimeTv=$$(R.id.leave_time_content_tv);
        // reasonTv reads apply_reason_content_tv, the id ApprovalItemJoinViewHolder uses for
        // applyReasonTv.
        reasonTv=$$(R.id.apply_reason_content_tv);
        statusTv=$$(R.id.approval_status_content_tv);
        statusTitleTv=$$(R.id.approval_status_title_tv);
        enterTimeTv=$$(R.id.enter_time_content_tv);
    }
}
