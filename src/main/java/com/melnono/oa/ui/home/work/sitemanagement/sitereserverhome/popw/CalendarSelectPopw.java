/*
 * Shows a month-grid date picker in a popup. The displayed month is kept in calendarClone. It
 * starts at the moment of construction and moves one month per arrow tap, never earlier than the
 * construction month. Each redraw rebuilds one holder per grid cell from the six row layouts, asks
 * ReserveCalendarUtils for that month's day entries, and fills entry i into holder i. Only
 * current-month entries become tappable; a tap hands the date to the CalendarSelectedListener and
 * closes the popup, while selectDate only decides which day is highlighted.
 */
package com.melnono.oa.ui.home.work.sitemanagement.sitereserverhome.popw;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.home.work.sitemanagement.sitereserverhome.ReserveCalendarUtils;
import com.melnono.oa.ui.home.work.sitemanagement.sitereserverhome.fragment.CalendarViewHolder;
import com.melnono.oa.ui.home.work.sitemanagement.sitereserverhome.util.BasePopWindow;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CalendarSelectPopw extends BasePopWindow implements View.OnClickListener {

    /**
     * The six week rows of the grid; setDate walks them top to bottom to collect the cell holders.
     */
    public LinearLayout calendarLl_1;
    public LinearLayout calendarLl_2;
    public LinearLayout calendarLl_3;
    public LinearLayout calendarLl_4;
    public LinearLayout calendarLl_5;
    public LinearLayout calendarLl_6;

    //日历格子ViewHolder
    public List<CalendarViewHolder> calendarCellViewHolderList = new ArrayList<>();

    private TextView calendarSelectdate;//日历标题

    /**
     * Fixed at construction time and never shifted; it is the lower bound for the back arrow.
     */
    private Calendar currentCalendar;

    /**
     * Drawn with the selected background, compared by calendar day only, so the time of day never
     * matters.
     */
    private Date selectDate;// 当前选择日期
    /**
     * The month on screen, shifted by the arrow buttons; a copy, so currentCalendar keeps its
     * value.
     */
    private Calendar calendarClone;

    private View mMenuView;

    private CalendarSelectedListener selectedListener;

    public interface CalendarSelectedListener{
        void selectedListener(Date date);
    }

    public CalendarSelectPopw(final Activity context, CalendarSelectedListener selectedListener){
        super(context);
        currentCalendar = Calendar.getInstance();
        this.selectedListener = selectedListener;
        // Without a given date, today is preselected.
        selectDate = currentCalendar.getTime();

        //获取LayoutInflater实例
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.popw_reserve_calendar_layout, null);

        initView(mMenuView);

        setContentView(mMenuView);
    }

    public CalendarSelectPopw(final Activity context, CalendarSelectedListener selectedListener, Date date){
        super(context);
        currentCalendar = Calendar.getInstance();
        this.selectedListener = selectedListener;
        // The given date is only highlighted: the grid still opens on the current month, so a date
        // in another month shows no highlight until the user navigates there.
        selectDate = date;

        //获取LayoutInflater实例
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.popw_reserve_calendar_layout, null);

        initView(mMenuView);

        setContentView(mMenuView);
    }

    /**
     * Redraws at once so the highlight moves; the displayed month does not change.
     */
    public void setSelectDate(Date date){
        this.selectDate = date;
        setDate();
    }

    private void initView(View mMenuView) {
        // llParentLayout and llDetailLayout are not declared in this class; they are fields
        // inherited from BasePopWindow.
        llParentLayout = mMenuView.findViewById(R.id.llContent);

        llDetailLayout = (LinearLayout) mMenuView.findViewById(R.id.llDetailLayout);

        calendarLl_1 = (LinearLayout) mMenuView.findViewById(R.id.calendar_row_rl_1);
        calendarLl_2 = (LinearLayout) mMenuView.findViewById(R.id.calendar_row_rl_2);
        calendarLl_3 = (LinearLayout) mMenuView.findViewById(R.id.calendar_row_rl_3);
        calendarLl_4 = (LinearLayout) mMenuView.findViewById(R.id.calendar_row_rl_4);
        calendarLl_5 = (LinearLayout) mMenuView.findViewById(R.id.calendar_row_rl_5);
        calendarLl_6 = (LinearLayout) mMenuView.findViewById(R.id.calendar_row_rl_6);
        calendarSelectdate = mMenuView.findViewById(R.id.calendar_select_date);
        ImageView ivCalendarBefore = mMenuView.findViewById(R.id.iv_calendar_before);
        ImageView ivCalendarAfter = mMenuView.findViewById(R.id.iv_calendar_after);

        ivCalendarBefore.setOnClickListener(this);
        ivCalendarAfter.setOnClickListener(this);

        // Clicks on this view reach onClick's default branch, so they are consumed and change
        // nothing.
        mMenuView.findViewById(R.id.illDetail).setOnClickListener(this);

        // Must be set before setDate runs, because setDate reads calendarClone for the title and
        // the day list.
        calendarClone = (Calendar) currentCalendar.clone();
        setDate();
    }

    private void setDate() {
        // getCalendarCell appends, so without the clear every redraw would add another set of
        // holders after the old ones.
        calendarCellViewHolderList.clear();
        getCalendarCell(calendarLl_1);
        getCalendarCell(calendarLl_2);
        getCalendarCell(calendarLl_3);
        getCalendarCell(calendarLl_4);
        getCalendarCell(calendarLl_5);
        getCalendarCell(calendarLl_6);

        String dateString = new SimpleDateFormat("yyyy年MM月").format(calendarClone.getTime());//当前年月
        calendarSelectdate.setText(dateString);

        List<ReserveCalendarUtils.DateInfo> list = new ReserveCalendarUtils().initData(calendarClone.getTime());
        if (list != null && list.size() > 0) {
            // A list of 35 or fewer entries fits in the first five rows, so the sixth row is
            // hidden; a longer list shows it.
            if (list.size() <= 35) {
                calendarLl_6.setVisibility(View.GONE);
            } else {
                calendarLl_6.setVisibility(View.VISIBLE);
            }

            // Takes the smaller size, so neither list is read past its end; for example, 35
            // entries and 42 holders fill 35 cells and leave the other holders untouched.
            int length = list.size() > calendarCellViewHolderList.size() ? calendarCellViewHolderList.size() : list.size();

            for (int i = 0; i < length; i++) {
                CalendarViewHolder viewHolder = calendarCellViewHolderList.get(i);
                // Clears what the previous month left in this cell before filling it.
                viewHolder.calendarIconIv.setImageResource(0);
                viewHolder.calendarNumTv.setText("");
                viewHolder.calendarNumTv.setBackground(null);
                final ReserveCalendarUtils.DateInfo dateInfo = list.get(i);
                if (dateInfo != null && viewHolder != null) {
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(dateInfo.getDate());
                    // Only the day of the month is shown; which month it belongs to is signalled
                    // by colour and whether the cell is enabled.
                    String calendarNum = String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));
                    viewHolder.calendarNumTv.setText(calendarNum + "");
                    if (dateInfo.getType() == 2) {//其它月日期，点击按钮不可点（用户操作）
                        viewHolder.getRootView().setEnabled(false);
                        viewHolder.calendarNumTv.setTextColor(context.getResources().getColor(R.color.black_C1C2C5));
                    } else if (dateInfo.getType() == 5) {//当前月日期，可点击选择
                        viewHolder.getRootView().setEnabled(true);
                        // Formatting both dates as year-month-day compares whole days, so 9:00 and
                        // 17:30 on the same day match.
                        if(new SimpleDateFormat("yyyy-MM-dd").format(selectDate).equals(new SimpleDateFormat("yyyy-MM-dd").format(dateInfo.getDate()))){
                            viewHolder.calendarNumTv.setBackground(context.getResources().getDrawable(R.drawable.shape_calendar_selectt_bg));
                            viewHolder.calendarNumTv.setTextColor(context.getResources().getColor(R.color.white));
                        }else {
                            viewHolder.calendarNumTv.setTextColor(context.getResources().getColor(R.color.black_373d46));
                        }
                        // A new listener is set on each redraw and holds this cell's own dateInfo,
                        // so a tap reports the date currently shown in the cell.
                        viewHolder.getRootView().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                selectedListener.selectedListener(dateInfo.getDate());
                                dismiss();
                            }
                        });
                    } else {//1/4周几日期
                        // Every type other than 2 and 5 ends here: the cell is disabled, greyed
                        // out and its icon hidden.
                        viewHolder.getRootView().setEnabled(false);
                        viewHolder.calendarNumTv.setTextColor(context.getResources().getColor(R.color.black_C1C2C5));
                        viewHolder.calendarIconIv.setVisibility(View.GONE);
                    }
                }
            }

        }
    }

    /**
     * Wraps every non-null child of a row, in child order, so holders run row by row and left to
     * right. Each child must be a RelativeLayout, or the cast throws.
     */
    private void getCalendarCell(LinearLayout llRlRow) {
        int childCount = llRlRow.getChildCount();
        for (int i = 0; i < childCount; i++) {
            RelativeLayout itemRl = (RelativeLayout) llRlRow.getChildAt(i);
            if (itemRl != null) {
                CalendarViewHolder calendarViewHolder = new CalendarViewHolder(itemRl);
                calendarCellViewHolderList.add(calendarViewHolder);
            }
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_calendar_before:
                // Back only moves while the displayed month is later than construction time. For
                // example, one forward tap then one back tap returns to the start month, and a
                // further back tap is ignored because the two times are then equal.
                if (calendarClone.getTimeInMillis() > currentCalendar.getTimeInMillis()) {
                    calendarClone.add(Calendar.MONTH, -1);
                    setDate();
                }
                break;
            case R.id.iv_calendar_after:
                // Forward has no limit.
                calendarClone.add(Calendar.MONTH, 1);
                setDate();
                break;
            default:
                break;
        }
    }
}
