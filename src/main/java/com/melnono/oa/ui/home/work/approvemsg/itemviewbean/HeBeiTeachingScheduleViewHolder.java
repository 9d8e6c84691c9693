/*
 * Holds the views of one item: the teacher name, class, sub-school, department and place fields,
 * plus a time text view, all public so the binding code fills and reads them directly.
 */
package com.melnono.oa.ui.home.work.approvemsg.itemviewbean;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

/**
 * Package com.melnono.oa.ui.home.work.approvemsg.itemviewbean
 */

public class HeBeiTeachingScheduleViewHolder extends BaseViewHolder {
    public EditText teacher_name_et, class_et, sub_school_et;
    public EditText dept_et, place_et;
    public TextView time_tv;
    public HeBeiTeachingScheduleViewHolder(View itemView) {
        super(itemView);
        initView();
    }

    /**
     * Looks up only views, and attaches no listeners or initial values.
     */
    private void initView() {
        teacher_name_et = $$(R.id.teacher_name_et);
        class_et = $$(R.id.class_et);
        sub_school_et = $$(R.id.sub_school_et);
        dept_et = $$(R.id.dept_et);
        time_tv = $$(R.id.time_tv);
        place_et = $$(R.id.place_et);
    }
}
