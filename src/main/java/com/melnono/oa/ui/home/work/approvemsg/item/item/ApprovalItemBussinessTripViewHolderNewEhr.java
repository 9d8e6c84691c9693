/*
 * Holds the text views of one business-trip approval item in the NewEhr form, with the same six
 * fields bound to the same R.id ids as ApprovalItemBussinessTripViewHolder. initView runs once,
 * straight after super(view), so every public field is assigned before any caller sees the holder.
 */
package com.melnono.oa.ui.home.work.approvemsg.item.item;

import android.view.View;
import android.widget.TextView;

import com.melnono.oa.R;

/**
 * 出差
 */

public class ApprovalItemBussinessTripViewHolderNewEhr extends BaseApprovalItemViewHolder {

    public TextView bussinessTripDestinationTv;
    public TextView endTimeTv;
    public TextView startTimeTv;
    public TextView bussinesstripReason;
    public TextView statusTv;
    public TextView statusTitleTv;

    public ApprovalItemBussinessTripViewHolderNewEhr(View view) {
        super(view);

        initView();
    }

    private void initView() {
        bussinessTripDestinationTv = $$(R.id.approval_bussinesstrip_destination_content_tv);
        endTimeTv = $$(R.id.approval_endtime_content_tv);
        startTimeTv = $$(R.id.approval_starttime_content_tv);
        bussinesstripReason = $$(R.id.approval_bussinesstrip_reason_content_tv);
        statusTv = $$(R.id.approval_status_content_tv);
        statusTitleTv=$$(R.id.approval_status_title_tv);
    }
}
