/*
 * Binds the text views of one attendance row once, from the constructor. These are the date, the
 * titles and times for the start and end clock-ins, the work time, a sign, and placeholder texts
 * for a missing start or end.
 */
package com.melnono.oa.ui.home.me.attendancedetail.fragment;

import android.view.View;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class AttendancedetailCellViewHolder extends BaseViewHolder {

    public TextView attendanceDateTv;
    public TextView clickInStartTitleTv;
    public TextView clickInEndTitleTv;
    public TextView clickInStartTv;
    public TextView clickInEndTv;
    public TextView workTimeTv;
    public TextView attendanceSignTv;
    public TextView attendanceStartEmptyTv;
    public TextView attendanceEndEmptyTv;


    public AttendancedetailCellViewHolder(View itemView) {
        super(itemView);
        initView();
    }

    private void initView() {
        attendanceDateTv = $$(R.id.attendance_date_tv);
        // The title ids contain a double underscore, and they must match the layout exactly.
        clickInStartTitleTv = $$(R.id.click_start__title_tv);
        clickInEndTitleTv = $$(R.id.click_end__title_tv);
        clickInStartTv = $$(R.id.click_start_tv);
        clickInEndTv = $$(R.id.click_end_tv);
        workTimeTv = $$(R.id.worktime_tv);
        attendanceSignTv = $$(R.id.attendance_sign_tv);
        // The ids are spelled "emtpy", and a lookup with the corrected spelling would not find
        // these views.
        attendanceStartEmptyTv = $$(R.id.click_start_emtpy_tv);
        attendanceEndEmptyTv = $$(R.id.click_end_emtpy_tv);
    }
}
