/*
 * Holds the four text fields of one achievement selection row: assessed department, assessor, and
 * assessment start and end times, all set once when the holder is built.
 */
package com.melnono.oa.ui.home.work.approvemsg.newehr.newEhrAchievements.viewHolder;

import android.view.View;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class AchievementsSelectItemViewHolder extends BaseViewHolder {
    public TextView assessmentDepartmentTv;
    public TextView assessorTv;
    public TextView assessmentSartTimeTv;
    public TextView assessmentEndTimeTv;

    public AchievementsSelectItemViewHolder(View rootView) {
        super(rootView);
        initView();
    }

    private void initView() {
        assessorTv = $$(R.id.assessor_tv);
        // The field keeps the spelling assessmentSartTimeTv, so binding code must use that name
        // for the start time.
        assessmentSartTimeTv = $$(R.id.assessment_start_time_tv);
        assessmentEndTimeTv = $$(R.id.assessment_end_time_tv);
        assessmentDepartmentTv = $$(R.id.assessment_department_tv);
    }
}
