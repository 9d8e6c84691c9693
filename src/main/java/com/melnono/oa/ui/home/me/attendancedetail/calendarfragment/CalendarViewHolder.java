/*
 * Draws an attendance month grid over six fixed rows of day cells and tracks which day is
 * selected. The constructor collects every row's cells into one ordered list. setCalendarStyle
 * then fills the first cells from the date list, wires click handlers on current-month days, maps
 * each day of month to its cell, and calls isShowWhatIcon for each cell. isShowWhatIcon picks the
 * rest or problem icon and the status text, and marks the default selection matching systemDate.
 * currentSelectTv, currentCalendarIconIv and currentCalendarDetailTv hold the selected day's
 * views. They are cleared at the start of each setCalendarStyle, set by the systemDate match or by
 * a click, and read back through getCurrentSelectTv.
 */
package com.melnono.oa.ui.home.me.attendancedetail.calendarfragment;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.common.utils.CalendarUtils;
import com.melnono.oa.manage.entity.entity.AttendanceCalendarEntity;
import com.melnono.oa.manage.entity.entity.ConstantEntity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.view.labelview.view.LabelListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * describe：考勤日历页面holder
 */
public class CalendarViewHolder extends BaseViewHolder {

    /**
     * Filled once in initView in row order 1 to 6, each row left to right, so index i lines up
     * with entry i of the date list given to setCalendarStyle.
     */
    public List<CalendarCellViewHolder> calendarCellViewHolderList; // 数字单元格集合
    /**
     * Rebuilt on every setCalendarStyle call. Only current-month cells (type 2) are put in, so an
     * adjacent-month day with the same number never overwrites a key.
     */
    public Map<Integer , CalendarCellViewHolder> calendarCellViewHolderMap;// 带选中数字的map
    public LinearLayout calendarLl_1,calendarLl_2,calendarLl_3,calendarLl_4,calendarLl_5,calendarLl_6;
    public TextView selectMonthTv;//xxxx年x月
    public TextView workTimeTv;//当天工作时间
    /**
     * Set either by isShowWhatIcon for the systemDate day or by a cell click, and reset to null at
     * the start of setCalendarStyle.
     */
    private TextView currentSelectTv; // 当前选择的item

    public View seperate_view_1;//分隔线
    public View seperate_view_2;
    public TextView startClickInTitleTv;// 上班
    public TextView startClickInTv;
    public TextView endClickInTitleTv;// 下班
    public TextView endClickInTv;
    public TextView attendanceTitleTv;

    public FrameLayout emptyFl;
    public LinearLayout currentDataLl;
    public LinearLayout currentDataEmptyLl;
    public LinearLayout mTodayLl;

    public LabelListView labelListView;
    public FrameLayout contentFl;
    private Context context;

    /**
     * This icon and the status view below belong to the selected day. They are hidden while it is
     * selected and made visible again when the selection moves or the grid is redrawn.
     */
    private ImageView currentCalendarIconIv;//当前点击的Icon
    private TextView currentCalendarDetailTv;//当前点击的状态文字

    public TextView mEarlyPunchTime,mLatePunchTime, mWorkTimeToday;
    public ImageView mUpdate;


    /**
     * The list and map are created before initView because initView adds every cell to the list.
     */
    protected CalendarViewHolder(View rootView,Context context) {
        super(rootView);
        this.context = context;
        calendarCellViewHolderList = new ArrayList<>();
        calendarCellViewHolderMap = new HashMap<>();
        initView();
    }

    private void initView() {
        seperate_view_1 = $$(R.id.click_seperate_line_view_1);
        seperate_view_2 = $$(R.id.click_seperate_line_view_2);
        startClickInTitleTv = (TextView) $$(R.id.click_start__title_tv);
        startClickInTv = (TextView) $$(R.id.click_start_tv);
        endClickInTitleTv = (TextView) $$(R.id.click_end_title_tv);
        endClickInTv = (TextView) $$(R.id.click_end_tv);
        attendanceTitleTv = (TextView) $$(R.id.attendance_msg_title_tv);
        selectMonthTv = (TextView) $$(R.id.select_month);

        // Row 6 is looked up like the others, but setCalendarStyle hides it whenever there are 35
        // or fewer dates.
        calendarLl_6 = (LinearLayout) $$(R.id.calendar_row_rl_6);
        calendarLl_1 = (LinearLayout) $$(R.id.calendar_row_rl_1);
        calendarLl_2 = (LinearLayout) $$(R.id.calendar_row_rl_2);
        calendarLl_3 = (LinearLayout) $$(R.id.calendar_row_rl_3);
        calendarLl_4 = (LinearLayout) $$(R.id.calendar_row_rl_4);
        calendarLl_5 = (LinearLayout) $$(R.id.calendar_row_rl_5);
        workTimeTv = (TextView) $$(R.id.work_total_time_tv);
        labelListView = (LabelListView) $$(R.id.label_list_view);

        // Rows are scanned top to bottom so the cell list runs day by day from the top-left cell.
        getCalendarCell(calendarLl_1);
        getCalendarCell(calendarLl_2);
        getCalendarCell(calendarLl_3);
        getCalendarCell(calendarLl_4);
        getCalendarCell(calendarLl_5);
        getCalendarCell(calendarLl_6);

        contentFl = (FrameLayout) $$(R.id.content_framelayout);
        emptyFl = (FrameLayout) $$(R.id.empty_content_framelayout);
        currentDataEmptyLl = (LinearLayout) $$(R.id.attendance_day_date_empty);
        currentDataLl = (LinearLayout) $$(R.id.current_content_entity_ll);

        mTodayLl = (LinearLayout) $$(R.id.today_content_entity_ll);

        mEarlyPunchTime = (TextView) $$(R.id.earliest_punch_time);
        mLatePunchTime = (TextView) $$(R.id.latest_punch_time);
        mWorkTimeToday = (TextView) $$(R.id.today_work_total_time_tv);

        mUpdate = (ImageView) $$(R.id.attendance_update);

    }

    /**
     * 每行的线性布局，将数字单元格holder装进去
     * @param layout
     */
    private void getCalendarCell(LinearLayout layout){
        // Every child is cast to RelativeLayout, so a row holding any other view type throws
        // ClassCastException here; null children are skipped and add no entry.
        int size = layout.getChildCount();
        for(int i = 0;i < size;i++){
            RelativeLayout relativeLayout = (RelativeLayout) layout.getChildAt(i); // 获取单元格布局

            if(relativeLayout!=null){
                CalendarCellViewHolder cellViewHolder = new CalendarCellViewHolder(relativeLayout);//holder包装
                calendarCellViewHolderList.add(cellViewHolder);//加入list
            }
        }
    }



    /**
     * 根据年月设置日历样式
     * @param dateInfoList 月份日期集合
     * @param dayOffs 休假日集合：10,11,29
     * @param clickListener 点击监听
     * @param dataList 考勤相关
     * @param systemDate 默认选中的日期数字
     */
    public void setCalendarStyle(List<CalendarUtils.DateInfo> dateInfoList,
                                 String dayOffs,CalendarClickListener clickListener,
                                 List<AttendanceCalendarEntity.AttendanceCalendarCellEntity> dataList,String systemDate){

        // 重置
        if(currentSelectTv!=null){
            // The old selection is undone before repainting, so a day selected before the redraw
            // does not keep the selected background on a reused cell.
            currentSelectTv.setBackground(null);
            currentSelectTv.setTextColor(Color.parseColor("#FF373D46"));
            currentSelectTv = null;
        }
        if(currentCalendarIconIv!=null){
            currentCalendarIconIv.setVisibility(View.VISIBLE);
            currentCalendarIconIv = null;
        }

        if(currentCalendarDetailTv!=null){
            currentCalendarDetailTv.setVisibility(View.VISIBLE);
            currentCalendarDetailTv = null;
        }

        // 处理节假日集合
        List<String> days = new ArrayList<>(); // 休假日集合
        // A null or empty dayOffs leaves days empty, so no rest icon is set. Entries are compared
        // as text with the day number: "10" matches day 10, but " 10" with a space does not.
        if(!TextUtils.isEmpty(dayOffs)){
            String[] dayTmps = dayOffs.split(",");
            // Arrays.asList gives a fixed-size list backed by the split array; it is only read
            // below.
            days = Arrays.asList(dayTmps); // 2,3,4,5,8

        }


        // 填充月份数字相关
        if(dateInfoList!=null && dateInfoList.size()>0){
            if(this.calendarCellViewHolderList!=null && calendarCellViewHolderList.size()>0){

                // A fresh map each call drops the cells registered for the previous month.
                calendarCellViewHolderMap = new HashMap<>();

                int dataSize =0; // 多少个数字

                // For example, 42 dates show the sixth row, while 35 dates hide it.
                if(dateInfoList.size()<=35){
                    calendarLl_6.setVisibility(View.GONE);
                }else{
                    calendarLl_6.setVisibility(View.VISIBLE);
                }

                // dataSize is the smaller of the date count and the cell count; for example, 42
                // dates over 35 cells fill 35. Cells past dataSize are not touched in this call.
                if(dateInfoList.size()>calendarCellViewHolderList.size()){// 个数不超过ui单元格数
                    dataSize = calendarCellViewHolderList.size();
                }else{
                    dataSize = dateInfoList.size();
                }

                for (int i = 0 ; i < dataSize ; i++){

                    CalendarCellViewHolder cellViewHolder = calendarCellViewHolderList.get(i);// 得到单元格holder
                    // 创建默认
                    cellViewHolder.calendarIconIv.setImageResource(0);
                    cellViewHolder.calendarNumTv.setText("");
                    cellViewHolder.calendarDetailTv.setText("");


                    CalendarUtils.DateInfo dateInfo =  dateInfoList.get(i);//获取数字内容
                    if(dateInfo!=null && cellViewHolder!=null){

                        // calendar is a new final object on each iteration, so each click handler
                        // reports its own day rather than the last day built.
                        final Calendar calendar = Calendar.getInstance();
                        calendar.setTime(dateInfo.getDate());

                        String dayStr = String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)); // 月份中第几天
                        cellViewHolder.calendarNumTv.setText(dayStr);//填充日期数字


                        if(dateInfo.getType()== 2){ // 是本月份的数字，加点击事件并填充其他如休、班图标
                            // Cells are reused across redraws, so enabling here undoes a
                            // setEnabled(false) from an earlier month in which this cell held
                            // another type.
                            cellViewHolder.getRootView().setEnabled(true);//本月日期可点击
                            cellViewHolder.calendarNumTv.setTextColor(Color.parseColor("#FF373D46"));


                            // A new listener replaces any earlier one on this reused cell; cells
                            // of other types keep their old listener but are disabled, so taps do
                            // not reach it.
                            cellViewHolder.getRootView().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // A previous selection, if any, gets a white background, dark
                                    // text, and its icon and status back; the clicked day takes the
                                    // selected look.
                                    if(currentSelectTv!=null){
                                        currentSelectTv.setBackgroundColor(context.getResources().getColor(R.color.white));
                                        currentSelectTv.setTextColor(Color.parseColor("#FF373D46"));
                                    }
                                    currentSelectTv = cellViewHolder.calendarNumTv;// 当前点击的日历
                                    currentSelectTv.setBackground(context.getResources().getDrawable(R.drawable.attendance_calandar_select_bg));
                                    currentSelectTv.setTextColor(Color.parseColor("#FFFFFFFF"));

                                    if(currentCalendarIconIv!=null){
                                        currentCalendarIconIv.setVisibility(View.VISIBLE);
                                    }
                                    currentCalendarIconIv  = cellViewHolder.calendarIconIv;
                                    currentCalendarIconIv.setVisibility(View.GONE);

                                    if(currentCalendarDetailTv!=null){
                                        currentCalendarDetailTv.setVisibility(View.VISIBLE);
                                    }
                                    currentCalendarDetailTv = cellViewHolder.calendarDetailTv;
                                    currentCalendarDetailTv.setVisibility(View.GONE);

                                    if(clickListener!=null){
                                        // The listener runs after the highlight has moved, so the
                                        // view it receives is already the selected one.
                                        clickListener.clickCell(calendar.get(Calendar.DAY_OF_MONTH),currentSelectTv);
                                    }
                                }
                            });

                            // Lets a caller reach a day's cell by its number, for example key 15
                            // for the 15th.
                            this.calendarCellViewHolderMap.put(calendar.get(Calendar.DAY_OF_MONTH),cellViewHolder);// 加入map
                            // 显示数字下面是什么（缺勤，休，班）
                            isShowWhatIcon(true,dayStr,days,dataList,cellViewHolder.calendarIconIv,cellViewHolder.calendarDetailTv,systemDate,cellViewHolder.calendarNumTv);
                        }else if(dateInfo.getType()== 5){ // 不是本月份
                            // Adjacent-month days are disabled. Passing false to isShowWhatIcon
                            // gives them only the selected_rest icon when their number is in days,
                            // never status text or the default selection. The match is by day
                            // number alone.
                            cellViewHolder.getRootView().setEnabled(false);

                            isShowWhatIcon(false,dayStr,days,dataList,cellViewHolder.calendarIconIv,cellViewHolder.calendarDetailTv,systemDate,cellViewHolder.calendarNumTv);

                            // Set after isShowWhatIcon because its else branch applies the normal
                            // text color, which this overrides.
                            cellViewHolder.calendarNumTv.setTextColor(Color.parseColor("#FFC1C2C5"));
                        }else{
                            // Any other type shows only its number. Its icon and text stay GONE
                            // until a later redraw runs isShowWhatIcon's else branch on this cell,
                            // which makes them visible.
                            cellViewHolder.getRootView().setEnabled(false);
                            cellViewHolder.calendarNumTv.setTextColor(Color.parseColor("#FFC1C2C5"));
                            cellViewHolder.calendarDetailTv.setVisibility(View.GONE);
                            cellViewHolder.calendarIconIv.setVisibility(View.GONE);

                        }
                    }
                }
            }
        }
    }

    /**
     * 显示数字下面的休、班icon
     * @param isValideDate 是否是有效日期的日期数字
     * @param dayStr 日期数字
     * @param days 休假日集合
     * @param dataList 考勤
     * @param restImageView 数字下面的图标
     * @param reasonTv 数字下面的状态文字
     * @param systemDate 系统时间
     * @param calendarNumTv 数字控件
     */
    private void isShowWhatIcon(boolean isValideDate,String dayStr,List<String> days,List<AttendanceCalendarEntity.AttendanceCalendarCellEntity> dataList,ImageView restImageView,TextView reasonTv,String systemDate,TextView calendarNumTv){

        // Null lists are treated as empty, so the loops below run zero times.
        if(days ==null){
            days = new ArrayList<>();
        }
        if(dataList == null){
            dataList = new ArrayList<>();
        }
        // 休假日
        for(int j = 0;j <days.size();j++){
            if(dayStr!=null && dayStr.equals(days.get(j))){

                if(isValideDate){
                    if(restImageView!=null){
                        restImageView.setImageResource(R.drawable.unselected_rest);
                    }
                }else{
                    if(restImageView!=null){
                        restImageView.setImageResource(R.drawable.selected_rest);
                    }
                }
                break;
            }
        }
        // 考勤状态：2、3、4 为异常，请假：5-14、20，出差：15，外出：16，考勤修复：17，加班：18
        boolean isAbsence = false; // 是否缺勤
        // For example, an entry with date 8 and state values 3 and 15 gives day 8 isAbsence true,
        // the text "出差" (3 maps to an empty title and is dropped), and the problem icon in place
        // of any rest icon.
        if(isValideDate){ // 是当前月份的日期
            for(int i = 0;i < dataList.size();i++){// 遍历
                AttendanceCalendarEntity.AttendanceCalendarCellEntity model = dataList.get(i);//获取考勤状态
                if(model!=null){
                    // 是出勤日期
                    if(String.valueOf(model.date).equals(dayStr)){
                        List<ConstantEntity> states = model.states;// 状态
                        if(states!=null && states.size()>0){// 有打卡状态
                            List<String> stateList = new ArrayList<>();// 已添加的状态标题，用于去重
                            StringBuilder stateBuilder = new StringBuilder();// 多种状态标题
                            // Null states are removed from the entity's own list. Without this,
                            // reading constantInfo.value below would throw NullPointerException on
                            // a null element.
                            Iterator iterator = states.iterator(); // 移除种为null的数据
                            while(iterator.hasNext()){
                                ConstantEntity next = (ConstantEntity) iterator.next();
                                if(next==null){
                                    iterator.remove();
                                }
                            }

                            for(int k = 0 ; k < states.size() ; k++){// 遍历打卡状态

                                ConstantEntity constantInfo = states.get(k);
                                // 设置是否缺勤
                                if(constantInfo.value.intValue() == 2 || constantInfo.value.intValue() == 3 || constantInfo.value.intValue() == 4){
                                    isAbsence = true;
                                }
                                String stateStr = getAttendanceMsg(constantInfo.value);// 图标对应的标题
                                // Titles are deduplicated, so leave codes 5 and 6, which both map
                                // to "请假", appear once.
                                if(!stateList.contains(stateStr)){// 去重
                                    stateList.add(stateStr);

                                    if(!TextUtils.isEmpty(stateStr)) {// 标题/标题/标题
                                        stateBuilder.append(stateStr);
                                        // The slash depends on position in states, not on whether
                                        // a later title is added. For example, states 15 then 15
                                        // give "出差/", because the second entry is skipped as a
                                        // duplicate. At most one slash follows each title, so the
                                        // single trim below is enough.
                                        if (k != states.size() - 1) {
                                            stateBuilder.append("/");
                                        }
                                    }
                                }
                            }

                            String reasonStr = stateBuilder.toString();
                            if(reasonStr !=null && reasonStr.length()>0){
                                String lastCharAt = String.valueOf(reasonStr.charAt(reasonStr.length() - 1));
                                if(lastCharAt.equals("/")){
                                    reasonStr=reasonStr.substring(0,reasonStr.length()-1);
                                }
                            }
                            // reasonTv is written only for days with non-empty states; other days
                            // keep the blank text set in setCalendarStyle.
                            if(reasonTv!=null) {
                                reasonTv.setText(reasonStr);
                            }

                            // 缺勤,图标改
                            if(isAbsence){
                                if(restImageView!=null){
                                    restImageView.setImageResource(R.drawable.attendance_problem);
                                }
                            }
                        }
                    }
                }

            }
        }



        // The day matches only when systemDate is the bare day number text, such as "8". That day
        // gets the select drawable, or the unselect drawable when any state is 2, 3 or 4. Its icon
        // and status are then hidden.
        if(isValideDate && dayStr!=null && dayStr.equals(systemDate)){ // 当前系统日期,默认显示选中
            if(calendarNumTv!=null){
                if(isAbsence){ //有缺勤
                    calendarNumTv.setBackground(context.getResources().getDrawable(R.drawable.attendance_calandar_unselect_bg));
                }else {
                    calendarNumTv.setBackground(context.getResources().getDrawable(R.drawable.attendance_calandar_select_bg));
                }

                calendarNumTv.setTextColor(Color.parseColor("#FFFFFFFF"));
                restImageView.setVisibility(View.GONE);
                reasonTv.setVisibility(View.GONE);

                // Recording these views lets the reset in setCalendarStyle and the click handler
                // restore this default selection later.
                currentSelectTv = calendarNumTv;
                currentCalendarIconIv = restImageView;
                currentCalendarDetailTv = reasonTv;
            }
        }else{
            // Every other drawn cell goes back to the unselected look, which also clears a
            // selection background left on a reused cell.
            calendarNumTv.setBackground(null);
            calendarNumTv.setTextColor(Color.parseColor("#FF373D46"));
            restImageView.setVisibility(View.VISIBLE);
            reasonTv.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Null until a default or clicked selection exists. It is also null after a redraw whose
     * current-month days do not match systemDate and before any click.
     */
    public TextView getCurrentSelectTv(){
        return currentSelectTv;
    }

    /**
     * 考勤状态图标要显示的文字
     * 相关类型：请假、出差、外出、考勤修复、加班
     * @param state
     * @return
     */
    private String getAttendanceMsg(int state){
        // Codes not listed, such as 2 to 4, return an empty string, which the caller leaves out of
        // the joined text.
        String attendance = "";
        switch (state){
            case 15 :
                attendance = "出差";
                break;
            case 16 :
                attendance = "外出";
                break;
            case 17 :
                attendance = "考勤修复";
                break;
            case 18 :
                attendance = "加班";
                break;
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 20:
                attendance = "请假";
                break;
        }
        return attendance;
    }


}
