/*
 * Feeds a RecyclerView with one title row followed by one row per attendance day, highest day
 * number first. setData stores a day-keyed map of attendance cells, a fallback day count and the
 * month, then triggers a full rebind. getItemCount, getKey and onBindViewHolder all read those
 * same three fields. Position 0 is always the title type. Every other position is turned into a
 * day number by getKey and bound from that day's map entry. The row shows check-in and check-out
 * times, worked hours and a comma-joined list of status descriptions, and the length of that list
 * also sets the row height.
 */
package com.melnono.oa.ui.home.me.attendancedetail.fragment;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.common.utils.DensityUtil;
import com.melnono.oa.manage.entity.entity.AttendanceCalendarEntity;
import com.melnono.oa.manage.entity.entity.ConstantEntity;
import com.melnono.oa.ui.base.BaseViewHolder;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class AttendanceDetailAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * Shared by every bind; formats check-in and check-out epoch milliseconds as 24-hour hours and
     * minutes in the device's default time zone.
     */
    private SimpleDateFormat format = new SimpleDateFormat("HH:mm");
    private int maxDay = 0;
    private int month = 1;
    /**
     * Attendance cells keyed by day number. The map starts empty rather than null, so before
     * setData the list holds only the title row (0 + 1 items).
     */
    private Map<Integer, AttendanceCalendarEntity.AttendanceCalendarCellEntity> attendanceCalendarCellEntityMap = new HashMap<>();
    /**
     * Values returned by getItemViewType and switched on in onCreateViewHolder to pick the row
     * layout.
     */
    public static final int ATTENDANCE_DETAIL_TITLE = 0;//标题
    public static final int ATTENDANCE_DETAIL_CONTENT = 1;//内容
    private Context context;

    /**
     * The context is used to inflate row layouts and to convert the 55dp row height to pixels.
     */
    public AttendanceDetailAdapter(Context context){
        this.context = context;
    }

    /**
     * maxDay is only used when the map is null, for the item count and the row days. Month is used
     * only to format the row dates.
     */
    public void setData(Map<Integer, AttendanceCalendarEntity.AttendanceCalendarCellEntity> attendanceCalendarCellEntityMap, int maxDay, int month) {
        this.attendanceCalendarCellEntityMap = attendanceCalendarCellEntityMap;
        this.maxDay = maxDay;
        this.month = month;
        notifyDataSetChanged();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // Each view type gets its own layout and holder class; onBindViewHolder tells them apart
        // with instanceof, so title rows receive no binding at all.
        switch (viewType) {
            case ATTENDANCE_DETAIL_TITLE:
                view = LayoutInflater.from(context).inflate(R.layout.attendancedetail_title_item, parent, false);
                return new AttendancedetailCellTitleViewHolder(view);
            case ATTENDANCE_DETAIL_CONTENT:
                view = LayoutInflater.from(context).inflate(R.layout.attendancedetail_item, parent, false);
                return new AttendancedetailCellViewHolder(view);
        }

        // Reached only for a view type other than the two constants, which getItemViewType never
        // returns.
        return null;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (holder instanceof AttendancedetailCellViewHolder) {

            // Title rows never reach here, so position is at least 1 and getKey indexes within
            // range; e.g. with keys {3, 5, 9}, positions 1, 2 and 3 give 9, 5 and 3.
            int key = getKey(position);
            // A day below 1 returns without touching the holder, so its views keep whatever an
            // earlier bind set.
            if(key<1 ) return;
            StringBuilder dateBuilder = new StringBuilder();
            // Builds an MM-dd label with both parts zero-padded, e.g. month 3 and day 7 give
            // 03-07, month 11 and day 25 give 11-25.
            if (month<10){
                dateBuilder.append("0").append(month);
            }else{
                dateBuilder.append(month);
            }
            dateBuilder.append("-");
            if (key<10){
                dateBuilder.append("0").append(key);
            }else{
                dateBuilder.append(key);
            }
            AttendancedetailCellViewHolder attendancedetailCellViewHolder = (AttendancedetailCellViewHolder) holder;
            attendancedetailCellViewHolder.attendanceDateTv.setText(dateBuilder.toString());
            // A null map or a day with no entry both fall into the empty-row branch below.
            AttendanceCalendarEntity.AttendanceCalendarCellEntity attendanceCalendarCellEntity = attendanceCalendarCellEntityMap == null ? null : attendanceCalendarCellEntityMap.get(key);
            // Every branch below sets the visibility of all six punch views and the hours text,
            // because a recycled holder still carries the previous row's state.
            if (attendanceCalendarCellEntity == null) {
                //打卡队列为空
                //隐藏上班打卡
                attendancedetailCellViewHolder.clickInStartTitleTv.setVisibility(View.GONE);
                attendancedetailCellViewHolder.clickInStartTv.setVisibility(View.GONE);
                //隐藏下班打卡
                attendancedetailCellViewHolder.clickInEndTitleTv.setVisibility(View.GONE);
                attendancedetailCellViewHolder.clickInEndTv.setVisibility(View.GONE);
                //重置显示上班打卡占位--显示
                attendancedetailCellViewHolder.attendanceStartEmptyTv.setVisibility(View.VISIBLE);
                //重置显示下班打卡占位--显示
                attendancedetailCellViewHolder.attendanceEndEmptyTv.setVisibility(View.VISIBLE);
                //重置工作时间
                attendancedetailCellViewHolder.workTimeTv.setText("--");

            } else {
                //打卡队列不为空
                if (attendanceCalendarCellEntity.checkInTime == null && attendanceCalendarCellEntity.checkOutTime == null) {
                    //上班打卡和下班打卡的打卡时间均为null
                    //隐藏上班打卡
                    attendancedetailCellViewHolder.clickInStartTitleTv.setVisibility(View.GONE);
                    attendancedetailCellViewHolder.clickInStartTv.setVisibility(View.GONE);
                    //隐藏下班打卡
                    attendancedetailCellViewHolder.clickInEndTitleTv.setVisibility(View.GONE);
                    attendancedetailCellViewHolder.clickInEndTv.setVisibility(View.GONE);
                    //重置显示上班打卡占位--显示
                    attendancedetailCellViewHolder.attendanceStartEmptyTv.setVisibility(View.VISIBLE);
                    //重置显示下班打卡占位--显示
                    attendancedetailCellViewHolder.attendanceEndEmptyTv.setVisibility(View.VISIBLE);
                    //重置工作时间
                    attendancedetailCellViewHolder.workTimeTv.setText("--");

                } else if (attendanceCalendarCellEntity.checkInTime != null && attendanceCalendarCellEntity.checkOutTime == null) {
                    //显示上班打卡
                    attendancedetailCellViewHolder.clickInStartTitleTv.setVisibility(View.VISIBLE);
                    attendancedetailCellViewHolder.clickInStartTv.setVisibility(View.VISIBLE);
                    attendancedetailCellViewHolder.clickInStartTv.setText(format.format(new Date(attendanceCalendarCellEntity.checkInTime)));
                    //隐藏下班打卡
                    attendancedetailCellViewHolder.clickInEndTitleTv.setVisibility(View.GONE);
                    attendancedetailCellViewHolder.clickInEndTv.setVisibility(View.GONE);
                    //重置显示上班打卡占位--隐藏
                    attendancedetailCellViewHolder.attendanceStartEmptyTv.setVisibility(View.GONE);
                    //重置显示下班打卡占位--显示
                    attendancedetailCellViewHolder.attendanceEndEmptyTv.setVisibility(View.VISIBLE);
                    //重置工作时间
                    attendancedetailCellViewHolder.workTimeTv.setText("--");

                } else if (attendanceCalendarCellEntity.checkInTime == null && attendanceCalendarCellEntity.checkOutTime != null) {
                    //隐藏上班打卡
                    attendancedetailCellViewHolder.clickInStartTitleTv.setVisibility(View.GONE);
                    attendancedetailCellViewHolder.clickInStartTv.setVisibility(View.GONE);
                    //显示下班打卡
                    attendancedetailCellViewHolder.clickInEndTitleTv.setVisibility(View.VISIBLE);
                    attendancedetailCellViewHolder.clickInEndTv.setVisibility(View.VISIBLE);
                    attendancedetailCellViewHolder.clickInEndTv.setText(format.format(new Date(attendanceCalendarCellEntity.checkOutTime)));
                    //重置显示上班打卡占位--隐藏
                    attendancedetailCellViewHolder.attendanceStartEmptyTv.setVisibility(View.GONE);
                    //重置显示下班打卡占位--显示
                    attendancedetailCellViewHolder.attendanceEndEmptyTv.setVisibility(View.VISIBLE);
                    //重置工作时间
                    attendancedetailCellViewHolder.workTimeTv.setText("--");
                } else {
                    //显示上班打卡
                    attendancedetailCellViewHolder.clickInStartTitleTv.setVisibility(View.VISIBLE);
                    attendancedetailCellViewHolder.clickInStartTv.setVisibility(View.VISIBLE);
                    //显示下班打卡
                    attendancedetailCellViewHolder.clickInEndTitleTv.setVisibility(View.VISIBLE);
                    attendancedetailCellViewHolder.clickInEndTv.setVisibility(View.VISIBLE);
                    //重置显示上班打卡占位--隐藏
                    attendancedetailCellViewHolder.attendanceStartEmptyTv.setVisibility(View.GONE);
                    //重置显示下班打卡占位--隐藏
                    attendancedetailCellViewHolder.attendanceEndEmptyTv.setVisibility(View.GONE);
                    attendancedetailCellViewHolder.clickInStartTv.setText(format.format(new Date(attendanceCalendarCellEntity.checkInTime)));
                    attendancedetailCellViewHolder.clickInEndTv.setText(format.format(new Date(attendanceCalendarCellEntity.checkOutTime)));
                    //重置工作时间
                    attendancedetailCellViewHolder.workTimeTv.setText(attendanceCalendarCellEntity.totalTime + "h");
                }
            }

            // Status text is built only when the cell has at least one state; otherwise the else
            // branch resets the height and clears the text.
            if (attendanceCalendarCellEntity!=null&&attendanceCalendarCellEntity.states!=null&&attendanceCalendarCellEntity.states.size()>0){
                StringBuilder builder = new StringBuilder();
                StringBuilder builder2 = new StringBuilder();
                // Null entries are removed from the cell's own states list in place, so the index
                // loop below reads desc on real entries only and its last-element test counts only
                // those.
                for (Iterator<ConstantEntity> it = attendanceCalendarCellEntity.states.iterator(); it.hasNext(); ) {
                    ConstantEntity constantEntity = it.next();
                    if (constantEntity == null) {
                        it.remove();
                    }
                }
                // Builds two comma-joined strings: builder for display, with values 2, 3 and 4
                // wrapped in a red font tag, and builder2 as plain text used only to measure
                // length.
                for (int i =0;i<attendanceCalendarCellEntity.states.size();i++){
                    ConstantEntity constantEntity = attendanceCalendarCellEntity.states.get(i);
                    if (constantEntity!=null&&(constantEntity.value==3||constantEntity.value==4||constantEntity.value==2)){
                        builder.append("<font color='#F16164'>").append(constantEntity.desc).append("</font>");
                    }else{
                        builder.append(constantEntity.desc);
                    }
                    builder2.append(constantEntity.desc);
                    // Commas go only between entries, e.g. two states give A,B with no trailing
                    // comma.
                    if (i!=(attendanceCalendarCellEntity.states.size()-1)) {
                        builder.append(",");
                        builder2.append(",");
                    }
                }
                //设置html
                attendancedetailCellViewHolder.attendanceSignTv.setText(Html.fromHtml(builder.toString()));


                // More than 12 plain characters, commas included, let the row wrap its content.
                // Shorter text keeps the fixed 55dp height. E.g. four two-character descriptions
                // give 4*2+3 = 11 characters and stay at 55dp, while five give 14 and wrap.
                if (builder2.toString().length()>12){
                    // The holder's root view is cast to LinearLayout, so the row layout's root
                    // must be one.
                    LinearLayout linearLayout = (LinearLayout) attendancedetailCellViewHolder.getRootView();
                    ViewGroup.LayoutParams layoutParams = linearLayout.getLayoutParams();
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    linearLayout.setLayoutParams(layoutParams);
                }else{
                    LinearLayout linearLayout = (LinearLayout) attendancedetailCellViewHolder.getRootView();
                    ViewGroup.LayoutParams layoutParams = linearLayout.getLayoutParams();
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    layoutParams.height = DensityUtil.dip2px(context,55);
                    linearLayout.setLayoutParams(layoutParams);
                }

            }else{
                // Rows without states also get the 55dp height set back explicitly, since a
                // recycled holder may have been switched to wrap_content.
                LinearLayout linearLayout = (LinearLayout) attendancedetailCellViewHolder.getRootView();
                ViewGroup.LayoutParams layoutParams = linearLayout.getLayoutParams();
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.height = DensityUtil.dip2px(context,55);
                linearLayout.setLayoutParams(layoutParams);
                attendancedetailCellViewHolder.attendanceSignTv.setText("");
            }
        }

    }

    /**
     * With a map, the key array is rebuilt and sorted ascending on every call, then read from the
     * end so position 1 is the highest day.
     */
    public Integer getKey(int position) {
        if (attendanceCalendarCellEntityMap == null) {
            // Without a map the rows are days maxDay down to 1.
            return maxDay - position + 1;
        }
        Object[] key = attendanceCalendarCellEntityMap.keySet().toArray();
        Arrays.sort(key);
        // Position must be between 1 and the key count; position 0 would index one past the end.
        return (Integer) key[key.length - position];
    }

    @Override
    public int getItemCount() {
        // One extra item for the title row, e.g. 20 mapped days give 21 items; a null map falls
        // back to maxDay + 1.
        return (attendanceCalendarCellEntityMap!=null?attendanceCalendarCellEntityMap.size():maxDay)+1;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the first position is a title, matching the +1 in getItemCount and the length -
        // position indexing in getKey.
        if (position == 0) {
            return ATTENDANCE_DETAIL_TITLE;
        }
        return ATTENDANCE_DETAIL_CONTENT;
    }
}
