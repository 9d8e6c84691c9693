/*
 * Holds the views of one overtime entry row: the name, type and start/stop time labels, two
 * editable fields for total time and meal allowance amount, and the tappable name container. The
 * constructor assigns every field through initView, so all of them are set before any adapter
 * binds data to the row.
 */
package com.melnono.oa.ui.home.work.workovertime.item;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class WorkOvertimeContentItem extends BaseViewHolder {

    public TextView userNameTv;
    public TextView workTypeTv;
    public TextView startTimeTv;//开始时间
    public TextView stopTimeTv;//结束时间
    public EditText workTimeTotalTimeEt;
    public EditText workOverMealAllowanceAmountEt;
    public RelativeLayout userNameRl;

    public WorkOvertimeContentItem(View itemView) {
        super(itemView);
        initView();
    }

    private void initView() {
        userNameTv = $$(R.id.workover_username_tv);
        workTypeTv = $$(R.id.workover_time_type_tv);
        startTimeTv = $$(R.id.workover_starttime_tv);
        stopTimeTv = $$(R.id.workover_stoptime_tv);
        workTimeTotalTimeEt = $$(R.id.workover_total_time_tv);
        workOverMealAllowanceAmountEt = $$(R.id.workover_meal_allowance_amount_tv);
        userNameRl = $$(R.id.workovertime_username_rl);
    }

}
