/*
 * Holds the views of the attendance detail layout as public fields, filled once by initView from
 * the constructor: the month selector text, the list, an empty-state panel with its tip text, and
 * three count texts inside a count container.
 */
package com.melnono.oa.ui.home.me.attendancedetail.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class AttendanceDetailFragmentViewHolder extends BaseViewHolder {

    public TextView selectMonthTv;
    public RecyclerView recycleview;
    public LinearLayout emptyLl;
    public TextView tipTv;
    public TextView mAttendanceDayTv;
    public TextView mVacationDayTv;
    public TextView mAbsenceDayTv;
    public LinearLayout mCountLl;


    public AttendanceDetailFragmentViewHolder(View itemView) {
        super(itemView);
        initView();
    }

    private void initView() {
        selectMonthTv = $$(R.id.select_month);
        recycleview = $$(R.id.recycleview);
        emptyLl = $$(R.id.empty_attendance_ll);
        tipTv = $$(R.id.tip_detail_tv);
        mAttendanceDayTv = $$(R.id.attendance_day_tv);
        mVacationDayTv = $$(R.id.vacation_day_tv);
        // The absence count field is bound to the error_day_tv id, so look for that id when
        // editing the layout.
        mAbsenceDayTv = $$(R.id.error_day_tv);
        mCountLl = $$(R.id.attendance_ll);
    }
}
