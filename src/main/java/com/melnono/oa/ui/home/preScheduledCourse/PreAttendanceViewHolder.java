/*
 * Holds the view references for one item layout: the week bar, the calendar, the selected-time
 * label, a list, the empty-state views, an add icon, and the paired shangwu and xiawu icons,
 * labels and containers. All of them are looked up once, while the holder is being constructed, so
 * any code holding this holder can read the public fields directly without further lookups.
 */
package com.melnono.oa.ui.home.preScheduledCourse;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.view.calendar.calendar.Miui10Calendar;
import com.melnono.oa.ui.view.calendar.view.WeekBar;

/**
 * @desc: 预考勤viewholder
 */
public class PreAttendanceViewHolder extends BaseViewHolder {

    public WeekBar weekBar;
    public Miui10Calendar miui10Calendar;
    public TextView selectTimeTv;
    public RecyclerView seniorExecutiveRv;
    public ImageView noViewIv;
    public LinearLayout emptyLl;
    public ImageView paikeAddIv;
    public ImageView shangwu_iv;
    public ImageView xiawu_iv;
    public TextView shangwu_tv;
    public TextView xiawu_tv;
    public LinearLayout shangwu_iv_ll;
    public LinearLayout xiawu_iv_ll;

    public PreAttendanceViewHolder(View itemView) {
        super(itemView);
        initView();
    }

    /**
     * Runs only from the constructor, after super(itemView), so every field is already assigned
     * before a caller can read it. A new view in the layout needs both a field above and a
     * matching line here.
     */
    private void initView() {
        weekBar = $$(R.id.week_bar);
        miui10Calendar = $$(R.id.calendar);
        selectTimeTv = $$(R.id.select_time_tv);
        seniorExecutiveRv = $$(R.id.senior_executive_rv);
        noViewIv = $$(R.id.no_view_iv);
        emptyLl = $$(R.id.empty_ll);
        paikeAddIv = $$(R.id.paike_add_iv);
        shangwu_iv = $$(R.id.shangwu_iv);
        xiawu_iv = $$(R.id.xiawu_iv);
        shangwu_tv = $$(R.id.shangwu_tv);
        xiawu_tv = $$(R.id.xiawu_tv);
        shangwu_iv_ll = $$(R.id.shangwu_iv_ll);
        xiawu_iv_ll = $$(R.id.xiawu_iv_ll);
    }
}
