/*
 * Holds the views of the executive schedule screen: the week bar, the calendar, the month label,
 * the fold icon and its tap target, the schedule list, an anchor image and the export button. The
 * constructor calls initView, so every field is set before the activity wires up listeners in its
 * own initControl.
 */
package com.melnono.oa.ui.home.executiveAgenda;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.view.calendar.calendar.Miui10Calendar;
import com.melnono.oa.ui.view.calendar.view.WeekBar;

public class CalendarViewHolder extends BaseViewHolder {

   public WeekBar weekBar;
   public Miui10Calendar miui10Calendar;
   public TextView selectTimeTv;
   /**
    * Shows the up or down arrow; the activity swaps its drawable whenever the calendar state
    * changes.
    */
   public ImageView iconDownUpIv;
   /**
    * The tap target for the fold toggle, kept apart from the arrow it sits behind.
    */
   public ImageView iconDownUpBgIv;
   public RecyclerView seniorExecutiveRv;
   /**
    * Not filled with content; the activity reads its window position to place the floating
    * draggable image.
    */
   public ImageView noViewIv;
   public TextView exportTv;

    public CalendarViewHolder(View view) {
        super(view);
        initView();
    }

    private void initView() {
        weekBar = $$(R.id.week_bar);
        miui10Calendar = $$(R.id.calendar);
        selectTimeTv = $$(R.id.select_time_tv);
        iconDownUpIv = $$(R.id.icon_down_up_iv);
        iconDownUpBgIv = $$(R.id.icon_down_up_bg_iv);
        seniorExecutiveRv = $$(R.id.senior_executive_rv);
        noViewIv = $$(R.id.no_view_iv);
        exportTv = $$(R.id.export_tv);
    }
}
