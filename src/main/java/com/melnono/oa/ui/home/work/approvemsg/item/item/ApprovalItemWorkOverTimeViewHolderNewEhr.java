/*
 * Holds the views of an overtime request row. It assigns them from exactly the same ids as
 * ApprovalItemWorkOverTimeViewHolder, so the two hold the same set of views and differ only in
 * type. Its own lookups run after the base constructor has filled the shared fields.
 */
package com.melnono.oa.ui.home.work.approvemsg.item.item;

import android.view.View;
import android.widget.TextView;

import com.melnono.oa.R;

/**
 * 加班
 */

public class ApprovalItemWorkOverTimeViewHolderNewEhr extends BaseApprovalItemViewHolder {


    public TextView workoverTimeStartTimeTv;

    public TextView workoverTimeendTimeTv;

    public TextView workoverTimeTotalTimeTv;

    public TextView workOverMealAmountTv;

    public TextView workoverTimeTask;

    public TextView statusTv;

    public TextView statusTitleTv;



    public ApprovalItemWorkOverTimeViewHolderNewEhr(View itemView) {
        super(itemView);
        initView();
    }

    /**
     * Runs after baseinitView has finished, because the constructor calls super first.
     */
    private void initView() {
        workoverTimeStartTimeTv=(TextView) $$(R.id.approval_workovertime_starttime_content_tv);
        workoverTimeendTimeTv=(TextView) $$(R.id.approval_workovertime_endtime_content_tv);
        workoverTimeTotalTimeTv=(TextView) $$(R.id.approval_workovertime_totalTime_tv);
        workOverMealAmountTv=(TextView) $$(R.id.workover_mealamount_tv);
        workoverTimeTask=(TextView) $$(R.id.approval_workovertime_task_content_tv);
        statusTv=(TextView) $$(R.id.approval_status_content_tv);
        statusTitleTv = $$(R.id.approval_status_title_tv);
    }
}
