/*
 * Holds one overtime entry's views: the title and delete texts, the type, the start and end times,
 * the hours and meal edit fields, and two hint texts. initView sets all of them from the
 * constructor.
 */
package com.melnono.oa.ui.home.work.newworkovertime.item;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class NewWorkOverTimeMidViewHolder extends BaseViewHolder {


    public TextView workOverTypeTv;
    public TextView startHourTimeTv;
    public TextView endHourTimeTv;
    public EditText totalHourTimeEt;
    public EditText mealAmountEt;

    public TextView worktimeTitleTv;
    public TextView workovertimeDeleteTv;
    public TextView hintTv;
    public TextView hintMealTv;

    public NewWorkOverTimeMidViewHolder(View view) {
        super(view);
        initView();
    }

    private void initView() {
        worktimeTitleTv = (TextView) $$(R.id.workovertime_time_tv);
        workovertimeDeleteTv = (TextView) $$(R.id.workovertime_delete_tv);

        workOverTypeTv = (TextView) $$(R.id.workover_time_type_tv);
        startHourTimeTv = (TextView) $$(R.id.workover_starttime_tv);
        endHourTimeTv = (TextView) $$(R.id.workover_endtime_tv);
        // These are the two fields that calculateTimeAndMeals fills after a successful
        // calculation. Their ids match the bottom holder's total fields.
        totalHourTimeEt = (EditText) $$(R.id.workover_total_time_tv);
        mealAmountEt = (EditText) $$(R.id.workover_meal_allowance_amount_tv);

        // The hint texts are only bound here; nothing in this holder sets their content.
        hintTv = (TextView) $$(R.id.hint_tv);
        hintMealTv = (TextView) $$(R.id.hint_meal_tv);

    }
}
