/*
 * Binds the site-reservation list screen's views: a five-day date strip, the filter labels, a
 * refreshable list of rooms and an empty-state view. The constructor looks up every view and
 * routes all clicks to the one listener the activity supplies. It then draws the date strip from
 * today and builds the capacity and room-type filter options from local arrays. Room data enters
 * through setDate, which replaces the list, or loadData, which appends to it; both refresh the
 * adapter and toggle the empty view. Tapping a row opens ReserveRoomActivity with the room's id
 * and type, plus the date and address id read from the activity's siteReserveListFragment.
 */
package com.melnono.oa.ui.home.work.sitemanagement.sitereserverhome.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.common.utils.DensityUtil;
import com.melnono.oa.manage.entity.entity.ReserveDevieEntity;
import com.melnono.oa.manage.entity.entity.ReserveEntity;
import com.melnono.oa.manage.entity.entity.ReserveFurnishStyleEntity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.work.sitemanagement.DateTimeUtil;
import com.melnono.oa.ui.home.work.sitemanagement.sitereserverhome.MyFlowTagLayout;
import com.melnono.oa.ui.home.work.sitemanagement.sitereserverhome.SiteReserverHomeActivity;
import com.melnono.oa.ui.home.work.sitemanagement.sitereserverhome.popw.CalendarSelectPopw;
import com.melnono.oa.ui.home.work.sitemanagement.sitereserverhome.wxf.ReserveRoomActivity;
import com.melnono.oa.ui.view.recyclerviewlib.CommonAdapter;
import com.melnono.oa.ui.view.recyclerviewlib.MultiItemTypeAdapter;
import com.melnono.oa.ui.view.recyclerviewlib.ViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import static com.melnono.oa.ui.home.work.sitemanagement.sitereserverhome.config.SRConstants.CURRENT_PLACE_ID;
import static com.melnono.oa.ui.home.work.sitemanagement.sitereserverhome.config.SRConstants.ROOM_ID;
import static com.melnono.oa.ui.home.work.sitemanagement.sitereserverhome.config.SRConstants.ROOM_TYPE;
import static com.melnono.oa.ui.home.work.sitemanagement.sitereserverhome.config.SRConstants.ROOM_TYPE_LIVE;
import static com.melnono.oa.ui.home.work.sitemanagement.sitereserverhome.config.SRConstants.ROOM_TYPE_MEETING;

/**
 * 场地预定列表页的视图持有者
 */

public class SiteReserveListHolder extends BaseViewHolder implements CalendarSelectPopw.CalendarSelectedListener {
    /**
     * Holds five Calendar copies backing the date tabs in order, rebuilt on each setCalendarUI
     * call; index 0 is the first tab.
     */
    public List<Calendar> calendarList = new ArrayList<>();
    /**
     * Indexed by Calendar.DAY_OF_WEEK minus one, because DAY_OF_WEEK runs from 1 for Sunday to 7
     * for Saturday.
     */
    public String[] arr = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
    public ImageView mIvCommonTitleDownWhite;
    public TextView tv_calendar_1;
    public TextView tv_calendar_2;
    public TextView tv_calendar_3;
    public TextView tv_calendar_4;
    public TextView tv_calendar_5;
    public TextView tvReserveVolume;
    public TextView tvReserveRoomType;
    public TextView tvReservePlaceDevice;
    public LinearLayout llReserceNull;
    public RelativeLayout llReserveTitle;
    public LinearLayout ll_reserce_tag;
    public LinearLayout llReserveDateTag;
    public SmartRefreshLayout srlRefresh;
    public TextView tvChooseProvince;
    public TextView tvReserveTitle;
    private SiteReserverHomeActivity activity;
    /**
     * One handler receives clicks from every view wired in initView, and it gets the clicked View
     * to tell them apart.
     */
    private View.OnClickListener listener;
    private ImageView iv_reserver_back;
    private ImageView ivCalentar;
    private ImageView tv_reserver_search;
    /**
     * The adapter is built on this same list instance, so the list must be changed in place and
     * never reassigned.
     */
    private List<ReserveEntity.DataBean> entityList = new ArrayList<>();
    private RecyclerView rv_reserve;
    private CommonAdapter<ReserveEntity.DataBean> commonAdapter;
    /**
     * Capacity filter labels. Each label's array index becomes its furnishId, so "全部" is 0 and
     * "50以上" is 4.
     */
    private String[] arrVolumeNumber = {"全部", "小于10", "11-20", "21-50", "50以上"};
    private String[] roomTypeArr = {ROOM_TYPE_MEETING, ROOM_TYPE_LIVE};
    public List<ReserveDevieEntity> deviceList = new ArrayList<>();
    public List<ReserveFurnishStyleEntity> styleList = new ArrayList<>();
    public List<ReserveFurnishStyleEntity> numberList = new ArrayList<>();
    public List<ReserveFurnishStyleEntity> rooTypeList = new ArrayList<>();

    public SiteReserveListHolder(SiteReserverHomeActivity activity, View itemView, View.OnClickListener listener) {
        super(itemView);
        this.activity = activity;
        this.listener = listener;
        initView();
        initDate();
    }

    /**
     * 使用本地数据初始化容纳人数和房间类型选项
     */
    private void initDate() {
        // Clearing first keeps the options from doubling if this method runs again.
        numberList.clear();
        for (int i = 0; i < arrVolumeNumber.length; i++) {
            ReserveFurnishStyleEntity furnishBean = new ReserveFurnishStyleEntity();
            furnishBean.furnishName = arrVolumeNumber[i];
            furnishBean.furnishId = i;
            numberList.add(furnishBean);
        }

        rooTypeList.clear();
        for (int i = 0; i < roomTypeArr.length; i++) {
            ReserveFurnishStyleEntity furnishBean = new ReserveFurnishStyleEntity();
            furnishBean.furnishName = roomTypeArr[i];
            // Meeting rooms get id 40 and every other type gets 41, matching
            // NET_REQUEST_TYPE_MEETING and NET_REQUEST_TYPE_LIVE.
            if(roomTypeArr[i].equals(ROOM_TYPE_MEETING)){
                furnishBean.furnishId = 40;
            }else {
                furnishBean.furnishId = 41;
            }
            rooTypeList.add(furnishBean);
        }
    }

    private void initView() {
        mIvCommonTitleDownWhite = $$(R.id.mIvCommonTitleDownWhite);
        rv_reserve = $$(R.id.rv_reserve);
        iv_reserver_back = $$(R.id.iv_reserver_back);
        llReserveTitle = $$(R.id.ll_reserve_title);
        llReserveDateTag = $$(R.id.ll_reserve_date_tag);
        ivCalentar = $$(R.id.iv_reserve_calendar);
        tv_calendar_1 = $$(R.id.tv_calendar_1);
        tv_calendar_2 = $$(R.id.tv_calendar_2);
        tv_calendar_3 = $$(R.id.tv_calendar_3);
        tv_calendar_4 = $$(R.id.tv_calendar_4);
        tv_calendar_5 = $$(R.id.tv_calendar_5);
        tvReserveVolume = $$(R.id.tv_reserve_volume_number);
        tvReserveRoomType = $$(R.id.tv_reserve_room_type);
        tvReservePlaceDevice = $$(R.id.tv_reserve_place_device);
        tvReserveTitle = $$(R.id.tv_reserver_title);
        ll_reserce_tag = $$(R.id.ll_reserce_tag);
        tv_reserver_search = $$(R.id.tv_reserver_search);
        llReserceNull = $$(R.id.llReserceNull);
        srlRefresh = $$(R.id.srlRefresh);
        tvChooseProvince = $$(R.id.tvChooseProvince);

        ivCalentar.setOnClickListener(listener);
        iv_reserver_back.setOnClickListener(listener);
        tv_calendar_1.setOnClickListener(listener);
        tv_calendar_2.setOnClickListener(listener);
        tv_calendar_3.setOnClickListener(listener);
        tv_calendar_4.setOnClickListener(listener);
        tv_calendar_5.setOnClickListener(listener);
        tvReserveVolume.setOnClickListener(listener);
        tvReserveRoomType.setOnClickListener(listener);
        tvReservePlaceDevice.setOnClickListener(listener);
        tv_reserver_search.setOnClickListener(listener);
        tvReserveTitle.setOnClickListener(listener);
        tvChooseProvince.setOnClickListener(listener);

        // Draws the date strip starting today. The new Calendar passed in is moved forward by
        // setCalendarUI and not kept anywhere.
        setCalendarUI(Calendar.getInstance(Locale.CHINA));
        rv_reserve.setLayoutManager(new LinearLayoutManager(activity));
        //列表适配器及点击事件
        commonAdapter = new CommonAdapter<ReserveEntity.DataBean>(activity, R.layout.item_reserve_home_layout, entityList) {
            @Override
            protected void convert(ViewHolder holder, ReserveEntity.DataBean bean, int position) {
                holder.setText(R.id.tv_reserve_name, bean.placeName.trim());
                holder.setText(R.id.tv_reserve_address, bean.addressName);
                // With no monitor images, the row shows the bundled default picture. Otherwise it
                // loads the first image, using the same default as a placeholder.
                if (bean.monitor_img_arr == null || bean.monitor_img_arr.size() == 0) {
                    holder.setImageResource(R.id.ivLogo, R.drawable.room_default_img);
                } else {
                    holder.setNetImage(R.id.ivLogo, bean.monitor_img_arr.get(0), R.drawable.room_default_img);
                }

                // The empty marker is shown for every isSchedule value except 1.
                holder.setVisible(R.id.ivEmpty, bean.isSchedule != 1);
                // A floors value of "3" shows "3层", and an empty or null value hides the label.
                if (!TextUtils.isEmpty(bean.floors)) {
                    holder.setVisible(R.id.stvLable, true);
                    holder.setSlantedTextViewText(R.id.stvLable, bean.floors + "层");
                } else {
                    holder.setVisible(R.id.stvLable, false);
                }

                // The seat count appears only for type 40, the meeting-room id; all other rooms
                // hide it.
                if (bean.placeTypeId == 40) {
                    holder.setVisible(R.id.tv_reserve_seats, true);
                    holder.setText(R.id.tv_reserve_seats, bean.seats + "");
                } else {
                    holder.setVisible(R.id.tv_reserve_seats, false);
                }

                //流式布局初始化，先清除复用条目中已有的标签
                ((MyFlowTagLayout) holder.getView(R.id.my_tagflow)).removeAllViews();
                if (bean.equipList != null && bean.equipList.size() > 0) {
                    // Tags are 15dp tall, with side margins of 5 raw pixels rather than values
                    // converted from dp.
                    LinearLayout.MarginLayoutParams params = new LinearLayout.MarginLayoutParams
                            (LinearLayout.LayoutParams.WRAP_CONTENT, DensityUtil.dip2px(activity, 15));
                    params.leftMargin = 5;
                    params.rightMargin = 5;
                    params.topMargin = 0;
                    params.bottomMargin = 0;

                    //最多显示4个设施标签
                    int size;
                    // At most four tags are drawn. For example, seven equipment entries draw the
                    // first four, and two entries draw both.
                    if (bean.equipList.size() > 4) {
                        size = 4;
                    } else {
                        size = bean.equipList.size();
                    }
                    for (int i = 0; i < size; i++) {
                        TextView textView = new TextView(activity);
                        textView.setGravity(Gravity.CENTER);
                        textView.setText(bean.equipList.get(i).equipName);
                        textView.setTextSize(11);
                        textView.setPadding(DensityUtil.dip2px(activity, 9), 0, DensityUtil.dip2px(activity, 9), 0);
                        textView.setTextColor(activity.getResources().getColor(R.color.black_999CAA));
                        textView.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.reserve_flowtag_bg));
                        ((MyFlowTagLayout) holder.getView(R.id.my_tagflow)).addView(textView, params);
                    }
                }
                //条目数据填充
                holder.setData(R.id.pvPhaseView, bean.scheduleList);
            }
        };
        commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The row position indexes entityList directly, which works because the adapter
                // renders that same list. isLive is true only when placeType equals
                // ROOM_TYPE_LIVE, and the date and address id are read from the activity's
                // fragment at the moment of the click.
                activity.startActivity(new Intent(activity, ReserveRoomActivity.class)
                        .putExtra(ROOM_ID, entityList.get(position).placeId + "")
                        .putExtra("isLive", entityList.get(position).placeType.equals(ROOM_TYPE_LIVE))
                        .putExtra("date", activity.siteReserveListFragment.choice_date)
                        .putExtra(ROOM_TYPE, entityList.get(position).placeType + "")
                        .putExtra(CURRENT_PLACE_ID, activity.siteReserveListFragment.address_id));
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });
        rv_reserve.setAdapter(commonAdapter);
    }


    /**
     * Fills the five tabs with consecutive days starting at the given calendar and stores a clone
     * of each day. The stored days are therefore unaffected by later changes to the argument, but
     * the argument itself has moved forward four days when this returns. The first tab is colored
     * white and bold, and the other four are given the translucent color.
     */
    public void setCalendarUI(Calendar calendar) {
        calendarList.clear();
        tv_calendar_1.setText(dateStringUtil(calendar));
        tv_calendar_1.setTextColor(activity.getResources().getColor(R.color.white));
        calendarList.add((Calendar) calendar.clone());
        tv_calendar_1.getPaint().setFakeBoldText(true);

        calendar.add(Calendar.DATE, 1);
        tv_calendar_2.setText(dateStringUtil(calendar));
        tv_calendar_2.setTextColor(activity.getResources().getColor(R.color.white_translate));
        calendarList.add((Calendar) calendar.clone());

        calendar.add(Calendar.DATE, 1);
        tv_calendar_3.setText(dateStringUtil(calendar));
        tv_calendar_3.setTextColor(activity.getResources().getColor(R.color.white_translate));
        calendarList.add((Calendar) calendar.clone());

        calendar.add(Calendar.DATE, 1);
        tv_calendar_4.setText(dateStringUtil(calendar));
        tv_calendar_4.setTextColor(activity.getResources().getColor(R.color.white_translate));
        calendarList.add((Calendar) calendar.clone());

        calendar.add(Calendar.DATE, 1);
        tv_calendar_5.setText(dateStringUtil(calendar));
        tv_calendar_5.setTextColor(activity.getResources().getColor(R.color.white_translate));
        calendarList.add((Calendar) calendar.clone());
    }

    /**
     * Replaces every row with a fresh result set and refreshes the adapter; an empty result shows
     * the empty-state view.
     */
    public void setDate(ReserveEntity calendar) {
        List<ReserveEntity.DataBean> data = calendar.data;
        //不能直接赋值。去修改内存引用
        entityList.clear();
        entityList.addAll(data);
        commonAdapter.notifyDataSetChanged();
        // The empty view shows only when the adapter holds zero items.
        llReserceNull.setVisibility(commonAdapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * Appends a further page after the existing rows. Once any row exists, the empty view stays
     * hidden.
     */
    public void loadData(ReserveEntity calendar) {
        List<ReserveEntity.DataBean> data = calendar.data;
        //不能直接赋值。去修改内存引用
        entityList.addAll(data);
        commonAdapter.notifyDataSetChanged();
        llReserceNull.setVisibility(commonAdapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * Refills the existing public list object instead of assigning a new one, and does the same
     * for styleList in setStyle.
     */
    public void setDeviceList(List<ReserveDevieEntity> beans) {
        deviceList.clear();
        deviceList.addAll(beans);
    }

    public void setStyle(List<ReserveFurnishStyleEntity> datas) {
        styleList.clear();
        styleList.addAll(datas);
    }

    /**
     * 将Calender 包含的信息拼接起来
     */
    public String dateStringUtil(Calendar calendar) {
        // Formats the month and day as two zero-padded numbers joined by a hyphen.
        String dateMouth = (new SimpleDateFormat("MM-dd")).format(calendar.getTime());
        String dateDay = arr[calendar.get(Calendar.DAY_OF_WEEK) - 1];
        // If DateTimeUtil.isCurrentDay matches this calendar against now, the weekday label is
        // replaced by "今天". Either way the result is two lines, the label and then the month-day.
        // For example, a Wednesday has DAY_OF_WEEK 4, so it picks arr[3] "周三" and returns "周三\n"
        // followed by the month-day.
        if (DateTimeUtil.isCurrentDay(calendar, Calendar.getInstance())) {
            return "今天" + "\n" + dateMouth;
        }
        return dateDay + "\n" + dateMouth;
    }

    //日历选择事件
    @Override
    public void selectedListener(Date selectedDate) {

    }
}
