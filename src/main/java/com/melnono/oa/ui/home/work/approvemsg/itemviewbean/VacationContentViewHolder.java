/*
 * Holds the text views and status image of a row whose ids name an approval id, department, begin
 * and end times, duration, vacation type and reason. Each field is assigned once in the
 * constructor so the binding code can write into it directly.
 */
package com.melnono.oa.ui.home.work.approvemsg.itemviewbean;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class VacationContentViewHolder extends BaseViewHolder {
    public TextView approveId;
    public TextView departmentName;
    public TextView beginTimeTv;
    public TextView endTimeTv;
    public TextView duringTimeTv;
    public TextView reasonTv;
    public TextView vacationTypeTv;
    /**
     * Bound to reason_title_tv, the label for the reason, while reasonTv is bound to the reason
     * content id.
     */
    public TextView vacationReasonTitleTv;
    /**
     * Bound to status_image_down_iv, the same id that WorkOverTimeViewHolder uses for its
     * statusDownIv.
     */
    public ImageView statusDownIv;
    public VacationContentViewHolder(View itemView) {
        super(itemView);
        this.initView();

    }
    private void initView(){
        approveId = $$(R.id.approve_id_content_tv);
        departmentName = $$(R.id.department_content_tv);
        beginTimeTv = $$(R.id.begin_time_content_tv);
        endTimeTv = $$(R.id.end_time_content_tv);
        duringTimeTv = $$(R.id.during_time_content_tv);
        reasonTv = $$(R.id.reason_content_tv);
        vacationTypeTv = $$(R.id.vacation_type_content_tv);
        vacationReasonTitleTv = $$(R.id.reason_title_tv);
        statusDownIv = $$(R.id.status_image_down_iv);
    }
}
