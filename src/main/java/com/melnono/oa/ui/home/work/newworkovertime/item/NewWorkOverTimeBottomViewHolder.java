/*
 * Holds the footer row's views: the task input with its counter text and the two total fields.
 * initView sets all of them from the constructor.
 */
package com.melnono.oa.ui.home.work.newworkovertime.item;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class NewWorkOverTimeBottomViewHolder extends BaseViewHolder {


    public TextView taskWordAccountTv;
    public EditText workTaskEt;

    public EditText totalTimeEt;
    public EditText totalMealAmountEt;
    public NewWorkOverTimeBottomViewHolder(View view) {
        super(view);
        initView();
    }

    private void initView() {
        // These two ids are the same ones the mid holder uses for its per-entry hours and meal
        // fields. Each cast must match the widget type in this row's layout.
        totalTimeEt = (EditText) $$(R.id.workover_total_time_tv);
        totalMealAmountEt = (EditText) $$(R.id.workover_meal_allowance_amount_tv);
        workTaskEt = (EditText) $$(R.id.workover_task_et);
        taskWordAccountTv = (TextView) $$(R.id.reason_wordaccount_tv);

    }
}
