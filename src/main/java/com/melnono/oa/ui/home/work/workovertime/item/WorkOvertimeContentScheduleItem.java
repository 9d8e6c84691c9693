/*
 * Holds the same views as the single overtime entry row, plus a sequence-number label and a delete
 * label for lists that show several entries. initView runs from the constructor and assigns all
 * nine public fields, so an adapter can use any of them right after construction.
 */
package com.melnono.oa.ui.home.work.workovertime.item;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class WorkOvertimeContentScheduleItem extends BaseViewHolder {

    public TextView workOverNoTv;
    public TextView workOverDeleteTv;
    public TextView userNameTv;
    public TextView workTypeTv;
    public TextView startTimeTv;//开始时间
    public TextView stopTimeTv;//结束时间
    public EditText workTimeTotalTimeEt;
    public EditText workOverMealAllowanceAmountEt;
    public RelativeLayout userNameRl;

    public WorkOvertimeContentScheduleItem(View itemView) {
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
        // Only these two assignments differ from the single-entry holder, so the layout used with
        // this holder needs both ids as well as the seven above.
        workOverNoTv = $$(R.id.workovertime_no_tv);
        workOverDeleteTv = $$(R.id.workovertime_delete_tv);
    }

}
