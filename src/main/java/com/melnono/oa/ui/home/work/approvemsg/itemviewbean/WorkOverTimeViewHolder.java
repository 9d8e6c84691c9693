/*
 * Holds the text views and status image of an overtime summary row, each looked up once by its id
 * when the holder is created.
 */
package com.melnono.oa.ui.home.work.approvemsg.itemviewbean;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class WorkOverTimeViewHolder extends BaseViewHolder {
    public TextView approvalIdTv;
    public TextView departmentContentTv;
    /**
     * Bound to status_image_down_iv, the same id as statusDownIv in VacationContentViewHolder.
     */
    public ImageView statusDownIv;
    public TextView overTimeTaskTv;
    public TextView workOverTimeDateTv;
    public TextView workOverTimeTotalTimeTv;
    public TextView workOverTimeTotalMealTv;
    public WorkOverTimeViewHolder(View itemView) {
        super(itemView);
        this.initView();
    }
    /**
     * Runs once from the constructor, after the superclass call, so every field is set by the time
     * the holder is returned.
     */
    private void initView(){
        approvalIdTv = $$(R.id.approval_id_tv);
        departmentContentTv = $$(R.id.department_content_tv);
        statusDownIv = $$(R.id.status_image_down_iv);
        overTimeTaskTv = $$(R.id.overtime_task_tv);
        workOverTimeDateTv = $$(R.id.workovertime_date_content_tv);
        workOverTimeTotalTimeTv = $$(R.id.workovertime_totaltime_tv);
        workOverTimeTotalMealTv = $$(R.id.workovertime_mealtotal_tv);
    }
}
