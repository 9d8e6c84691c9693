/*
 * Holds the two views of one calendar cell, a number label and an icon, which are found by id
 * through the base class's $$ helper during construction.
 */
package com.melnono.oa.ui.home.work.sitemanagement.sitereserverhome.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class CalendarViewHolder extends BaseViewHolder {
    public TextView calendarNumTv;
    public ImageView calendarIconIv;

    public CalendarViewHolder(View itemView) {
        super(itemView);
        initView();
    }

    private void initView() {
        calendarNumTv = $$(R.id.calendar_num_tv);
        calendarIconIv = $$(R.id.calendar_icon_iv);
    }
}
