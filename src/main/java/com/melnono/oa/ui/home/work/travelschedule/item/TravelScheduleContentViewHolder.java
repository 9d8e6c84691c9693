/*
 * Holds the widgets of one travel schedule content row: the user name, start and end time texts,
 * an editable total time and a hint text. The constructor runs initView, so all five public fields
 * are assigned as soon as the holder exists.
 */
package com.melnono.oa.ui.home.work.travelschedule.item;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class TravelScheduleContentViewHolder extends BaseViewHolder {
    public TextView userNameTv;
    public TextView startTimeTv;
    public TextView endTimeTv;
    public EditText totoalTimeTv;
    public TextView hintTv;

    public TravelScheduleContentViewHolder(View itemView) {
        super(itemView);
        initView();
    }

    private void initView() {
        userNameTv = $$(R.id.travelschedule_username_tv);
        startTimeTv = $$(R.id.travelschedule_starttime_tv);
        endTimeTv = $$(R.id.travelschedule_endtime_tv);
        totoalTimeTv = $$(R.id.travelschedule_total_time_tv);
        hintTv = $$(R.id.hint_tv);
    }
}
