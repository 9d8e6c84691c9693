/*
 * Wraps one day cell of the attendance calendar. The constructor looks up the cell's number text,
 * icon and status text views once, so callers can fill them directly through the public fields.
 */
package com.melnono.oa.ui.home.me.attendancedetail.calendarfragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

/**
 * describe：日历中数字单元视图holder
 */
public class CalendarCellViewHolder extends BaseViewHolder{

    public TextView calendarNumTv; // 数字单元格
    public ImageView calendarIconIv; // 数字下面休、班图标
    public TextView calendarDetailTv; // 数字下面的状态文字

    public CalendarCellViewHolder(View rootView) {
        super(rootView);
        initView();
    }

    private void initView(){
        calendarNumTv = (TextView) $$(R.id.calendar_num_tv);
        calendarIconIv = (ImageView) $$(R.id.calendar_icon_iv);
        calendarDetailTv = (TextView) $$(R.id.calendar_reason_tv);
    }

}
