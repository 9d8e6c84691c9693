/*
 * Holds the four text views of one make-up attendance approval item: time, reason, status and
 * status title. initView runs once after super(view) and assigns all of them.
 */
package com.melnono.oa.ui.home.work.approvemsg.item.item;

import android.view.View;
import android.widget.TextView;

import com.melnono.oa.R;

/**
 * 审批--补卡
 */

public class ApprovalItemDeferredAttendanceViewHolder extends BaseApprovalItemViewHolder {

    public TextView timeTv;
    public TextView reasonTv;
    public TextView statusTv;
    public TextView statusTitleTv;


    public ApprovalItemDeferredAttendanceViewHolder(View view) {
        super(view);

        initView();
    }

    private void initView() {
        timeTv = $$(R.id.time_content_tv);
        // The reason view has its own deferredAttendance_reason_content_tv id rather than the
        // reason ids used by the other approval holders.
        reasonTv = $$(R.id.deferredAttendance_reason_content_tv);
        statusTv = $$(R.id.approval_status_content_tv);
        statusTitleTv=$$(R.id.approval_status_title_tv);
    }
}
