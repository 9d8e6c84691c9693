/*
 * Holds the views of one going-out approval item: start and end time, reason, status and status
 * title. initView runs after super(view) and assigns all five public fields once.
 */
package com.melnono.oa.ui.home.work.approvemsg.item.item;

import android.view.View;
import android.widget.TextView;

import com.melnono.oa.R;

/**
 * 外出
 */

public class ApprovalItemGooutViewHolder extends BaseApprovalItemViewHolder {

    public TextView startTimeTv;
    public TextView endTimeTv;
    public TextView gooutReasonTv;
    public TextView gooutStatusTv;
    public TextView statusTitleTv;

    public ApprovalItemGooutViewHolder(View view) {
        super(view);

        initView();
    }

    private void initView() {
        startTimeTv=$$(R.id.approval_starttime_content_tv);
        endTimeTv=$$(R.id.approval_endtime_content_tv);
        // gooutReasonTv reads approval_goout_content_tv, while gooutStatusTv reads the
        // approval_status_content_tv id that the other approval holders also use.
        gooutReasonTv=$$(R.id.approval_goout_content_tv);
        gooutStatusTv=$$(R.id.approval_status_content_tv);
        statusTitleTv=$$(R.id.approval_status_title_tv);
    }
}
