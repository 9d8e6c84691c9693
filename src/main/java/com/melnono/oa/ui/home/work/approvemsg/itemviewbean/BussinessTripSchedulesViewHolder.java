/*
 * Holds one schedule row made of six text fields. The field names and the ids they are bound to
 * differ: for example, scheduleNumTv comes from R.id.ovetime_num_tv and vehicleTv comes from
 * R.id.overtime_meal_amount_tv. The pairing written in initView, not the names, decides which view
 * each field fills.
 */
package com.melnono.oa.ui.home.work.approvemsg.itemviewbean;

import android.view.View;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class BussinessTripSchedulesViewHolder extends BaseViewHolder {
    public TextView scheduleNumTv;
    public TextView originPlaceTv;
    public TextView destinationTv;
    public TextView originTimeTv;
    public TextView finishTimeTv;
    public TextView vehicleTv;

    public BussinessTripSchedulesViewHolder(View itemView) {
        super(itemView);
        initView();
    }

    private void initView() {
        scheduleNumTv = (TextView) $$(R.id.ovetime_num_tv);
        originPlaceTv = (TextView) $$(R.id.overtime_type_tv);
        destinationTv = (TextView) $$(R.id.workovertime_begin_tv);
        originTimeTv = (TextView) $$(R.id.workovertime_endtime_tv);
        finishTimeTv = (TextView) $$(R.id.overtime_totaltime_tv);
        vehicleTv = (TextView) $$(R.id.overtime_meal_amount_tv);
    }
}
