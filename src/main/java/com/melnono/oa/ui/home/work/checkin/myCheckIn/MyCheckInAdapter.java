/*
 * Drives a check-in list whose rows are one header followed by one timeline row per daily sign
 * record, or a single empty placeholder when there are none. setMyCheckInResponse stores the
 * records and rebuilds typeList, and getItemViewType and getItemCount read only that list, so
 * there are always at least two rows. The header shows either the user's own month view or another
 * person's day view, chosen by otherPerson. Its date button opens a month picker or a day
 * calendar, and the choice is reported through YearAndMonthListener. updateHourAndMint starts a
 * one-second Timer that posts to mHandler to refresh the header clock, and close cancels it.
 */
package com.melnono.oa.ui.home.work.checkin.myCheckIn;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;

import com.melnono.oa.R;
import com.melnono.oa.common.utils.TimeUtils;
import com.melnono.oa.manage.bean.BeanManager;
import com.melnono.oa.manage.entity.entity.User;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.BaseApprovalAdapter;
import com.melnono.oa.ui.home.work.checkin.CheckInContentViewHolder;
import com.melnono.oa.ui.home.work.checkin.CheckInHeadViewHolder;
import com.melnono.oa.ui.home.work.checkin.EmptyContentViewHolder;
import com.melnono.oa.ui.home.work.checkin.Entity.CheckInInfoEntity;
import com.melnono.oa.ui.home.work.checkin.NewOaAddPicAdapter;
import com.melnono.oa.ui.home.work.checkin.mainCheckIn.MainCheckInActivity;
import com.melnono.oa.ui.home.work.checkin.response.MyCheckInResponse;
import com.melnono.oa.ui.home.work.leave.LeavePicSpaceItemDecoration;
import com.melnono.oa.ui.utils.GlideUtils;
import com.melnono.oa.ui.utils.StringUtils;
import com.melnono.oa.ui.utils.TimePickerUtilsForEhr;
import com.melnono.oa.ui.view.dialog.TimeDialogForEhr;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 描述：我的考勤的adapter
 *
 */
public class MyCheckInAdapter extends BaseApprovalAdapter {

    private Context mContext;
    /**
     * View type per position: index 0 is always 0 (header), followed by one 666 per record, or a
     * single 72 when there are no records.
     */
    private List<Integer> typeList = new ArrayList<>();
    /**
     * Records from the last non-null response; content row at adapter position n shows index n-1.
     */
    List<MyCheckInResponse.StaffDaliySignInfo> staffDaliySignInfos;

    /**
     * Drives the header clock; it is replaced on every non-null updateHourAndMint and cancelled by
     * close.
     */
    private Timer timer;

    /**
     * 选择的年份
     */
    private Integer selectedYear;
    /**
     * Held 1-based, as shown in the header text and as built from Calendar.MONTH + 1 in the day
     * picker.
     */
    private Integer selectedMonth;
    private Integer day;

    /**
     * Today's date, used only to seed the other-person calendar bounds on the first open.
     */
    private Integer currentYear;
    private Integer currentMonth;
    private Integer currentDay;

    /**
     * Formats the day picked in the other-person calendar for the header text.
     */
    private SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
    /**
     * Cleared on the first tap of the date button in either mode, so the picker bounds computed
     * then stay fixed for every later open.
     */
    private boolean isFrist = true;

    private Integer hourse;
    private Integer mintes;
    private Integer second;

    private Long timeStamp;

    /**
     * Server time minus device time in ms, added on each tick; e.g. server 10:00:05 against device
     * 10:00:00 gives 5000, so the clock shows server time.
     */
    private long disparity;//时间差

    /**
     * Last bound header, written in onBindViewHolder and read by picker callbacks and clock ticks;
     * it stays null until the header is first bound.
     */
    private CheckInHeadViewHolder checkInHeadViewHolder;
    /**
     * When true the header hides the check-in button, shows checkInInfoEntity's avatar and name,
     * and picks single days instead of months.
     */
    private boolean otherPerson;//是否是查看他人

    /**
     * Bounds of the other-person day calendar, set on its first open from the current date.
     */
    private Integer startYear;
    private Integer endYear;
    private Integer startMonth;
    private Integer endMonth;

    /**
     * Bounds of the own-view month picker, set on its first open from the selected month.
     */
    private int preYear = 0;
    private int preMonth = 0;
    private int endYear1 = 0;
    private int endMonth1 = 0;

    private CheckInInfoEntity checkInInfoEntity;

    /**
     * Read on every bind, so it should be set before the list is shown or be followed by a
     * refresh.
     */
    public void setOtherPerson(boolean otherPerson) {
        this.otherPerson = otherPerson;
    }



    /**
     * The initial typeList is built with no records, so an unloaded list shows the header plus the
     * empty row.
     */
    public MyCheckInAdapter(Context context) {
        super(context);
        mContext = context;
        initData();
    }

    private void initData() {
        createTypeList();

    }

    /**
     * Supplies the avatar and name shown in the header when otherPerson is true.
     */
    public void setCheckInInfoEntity(CheckInInfoEntity checkInInfoEntity){
        this.checkInInfoEntity = checkInInfoEntity;
    }

    private MyCheckInResponse myCheckInResponse;



    public void setYearAndMonthListener(YearAndMonthListener yearAndMonthListener) {
        this.yearAndMonthListener = yearAndMonthListener;
    }

    /**
     * A null response is ignored and leaves the current rows in place.
     */
    public void setMyCheckInResponse(MyCheckInResponse myCheckInResponse) {
        this.myCheckInResponse = myCheckInResponse;
        if(myCheckInResponse != null){
            this.staffDaliySignInfos = myCheckInResponse.staffDaliySignInfos;
            createTypeList();
            notifyDataSetChanged();
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder = null;
        View view;
        switch (viewType) {
            case 0: // 【0】头部
                view = LayoutInflater.from(context).inflate(R.layout.checkin_item_head, parent, false);
                viewHolder = new CheckInHeadViewHolder(view);
                break;
            case 666: //666 事件
                view = LayoutInflater.from(context).inflate(R.layout.checkin_item_content, parent, false);
                viewHolder = new CheckInContentViewHolder(view);
                break;
            case 72:
                //空
                view = LayoutInflater.from(context).inflate(R.layout.empty_content_item, parent, false);
                viewHolder = new EmptyContentViewHolder(view);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {

        if(holder instanceof CheckInHeadViewHolder){//头部信息
            final CheckInHeadViewHolder checkInHeadViewHolder = (CheckInHeadViewHolder)holder;
            this.checkInHeadViewHolder = checkInHeadViewHolder;
            if(!otherPerson){
                checkInHeadViewHolder.checkInLl.setVisibility(View.VISIBLE);
                // In own view the header shows the signed-in user from BeanManager.
                User userInfo = BeanManager.getInstance().getUserInfo();
                GlideUtils.setNetImage(context,userInfo.userAvatar,checkInHeadViewHolder.circleImageView);
                checkInHeadViewHolder.usernameTv.setText(userInfo.userName);
            }else {
                checkInHeadViewHolder.checkInLl.setVisibility(View.INVISIBLE);
                if(checkInInfoEntity != null){
                    GlideUtils.setNetImage(context,checkInInfoEntity.userPicUrl,checkInHeadViewHolder.circleImageView);
                    checkInHeadViewHolder.usernameTv.setText(checkInInfoEntity.userName);
                }
            }
            //获取签到次数
            if(staffDaliySignInfos != null){
                if(!otherPerson){
                    checkInHeadViewHolder.signCounttv.setText("本月签到"+staffDaliySignInfos.size()+"次");
                }else {
                    checkInHeadViewHolder.signCounttv.setText("本日签到"+staffDaliySignInfos.size()+"次");
                }
            }
            //获取时间
            if(selectedYear != null && selectedMonth != null){
                if(otherPerson){
                    checkInHeadViewHolder.dataTv.setText(selectedYear+"年"+selectedMonth+"月"+day+"日");
                }else{
                    checkInHeadViewHolder.dataTv.setText(selectedYear+"年"+selectedMonth+"月");
                }
            }
            checkInHeadViewHolder.selectMonthLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (!otherPerson) {
                            // The first open allows one year back from the selection, but no
                            // earlier than 2019-11. E.g. a selection of 2020-03 gives 2019-03,
                            // which is raised to 2019-11, with the end at 2020-03. A selection of
                            // 2021-05 gives 2020-05 to 2021-05.
                            if (isFrist) {
                                isFrist = false;
                                preYear = selectedYear - 1;
                                preMonth = selectedMonth;

                                endYear1 = selectedYear;
                                endMonth1 = selectedMonth;

                                if (preYear < 2019) {
                                    preYear = 2019;
                                    preMonth = 11;
                                } else if (preYear == 2019) {
                                    if (preMonth < 11) {
                                        preMonth = 11;
                                    }
                                }
                            }
                            // Builds the picker's initial date from the fixed end month and the
                            // selected day.
                            String time1 = endYear1 + "-" + endMonth1 + "-" + String.valueOf(day);
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                            try {
                                Date d = sdf.parse(time1);
                                Calendar cal = Calendar.getInstance();
                                cal.setTime(d);
                                //选择日期
                                TimePickerUtilsForEhr.selectMonthByDialog((AppCompatActivity) context, new TimePickerUtilsForEhr.SelectListener() {
                                    @Override
                                    public void getSelectResult(int countY, int countM) {
                                        // Passes -1 as the day, since only a year and month are
                                        // chosen here.
                                        selectedYear = countY;
                                        selectedMonth = countM;
                                        MyCheckInAdapter.this.checkInHeadViewHolder.dataTv.setText(countY + "年" + countM + "月");
                                        if (yearAndMonthListener != null) {
                                            yearAndMonthListener.getYearAndMonth(countY, countM, -1);
                                        }
                                    }
                                }, preYear, preMonth, selectedYear, selectedMonth, cal);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        } else {
                            // The dialog opens on the currently selected day.
                            Long yourTime = TimeUtils.dateToStamp(String.valueOf(selectedYear) + "-" + String.valueOf(selectedMonth) + "-" + String.valueOf(day));

                            TimeDialogForEhr timeDialogForEhr = new TimeDialogForEhr(context, new TimeDialogForEhr.Callback() {
                                @Override
                                public void timeChosen(Calendar calendar, String date) {
                                    calendar.set(Calendar.SECOND, 0);
                                    calendar.set(Calendar.MILLISECOND, 0);
                                    Date date1 = calendar.getTime();

                                    // Stores the picked date so the header and the next open start
                                    // from it, converting Calendar's 0-based month to 1-based.
                                    day = calendar.get(Calendar.DAY_OF_MONTH);
                                    selectedYear = calendar.get(Calendar.YEAR);
                                    selectedMonth = (calendar.get(Calendar.MONTH) + 1);
                                    String time = format.format(date1);
                                    MyCheckInAdapter.this.checkInHeadViewHolder.dataTv.setText(time);
                                    if (yearAndMonthListener != null) {
                                        yearAndMonthListener.getYearAndMonth(selectedYear, selectedMonth, day);
                                    }
                                }
                            }, 0, yourTime, null);

                            // Same one-year window and 2019-11 floor as the own view, but taken
                            // from today's date. E.g. today 2020-06 gives a start of 2019-06,
                            // raised to 2019-11, and an end of 2020-06.
                            if (isFrist) {
                                isFrist = false;
                                startMonth = currentMonth;
                                endMonth = currentMonth;

                                startYear = currentYear - 1;
                                endYear = currentYear;
                                if (startYear < 2019) {
                                    startYear = 2019;
                                    startMonth = 11;
                                } else if (startYear == 2019) {
                                    if (startMonth < 11) {
                                        startMonth = 11;
                                    }
                                }
                            }
                            // Each time a month page is shown, a page outside the window is pushed
                            // one page back toward it. E.g. with a start of 2019-11, page 2019-10
                            // has a year equal to startYear and month 10 < 11, so it calls
                            // goToNext.
                            timeDialogForEhr.setCalendarViewSuccessListener(new TimeDialogForEhr.CalendarViewSuccessListener() {
                                @Override
                                public void calendarViewSuccess(MaterialCalendarView materialCalendarView, CalendarDay calendarDay) {
                                    int currentY = calendarDay.getYear();
                                    // CalendarDay months are 0-based here, so 1 is added to
                                    // compare with the 1-based bounds.
                                    int currentM = (calendarDay.getMonth() + 1);
                                    if (currentY > endYear || currentY < startYear) {
                                        if (currentY < startYear) {
                                            materialCalendarView.goToNext();
                                        } else if (currentY > endYear) {
                                            materialCalendarView.goToPrevious();
                                        }
                                    } else {
                                        if (currentM > endMonth || currentM < startMonth) {

                                            // Month limits apply only in the boundary years. E.g.
                                            // 2020-02 passes the first check when startMonth is
                                            // 11, but is left alone because its year is not
                                            // startYear.
                                            if (currentY == startYear && currentM < startMonth) {
                                                materialCalendarView.goToNext();
                                            }
                                            if (currentY == endYear && currentM > endMonth) {
                                                materialCalendarView.goToPrevious();
                                            }
                                        }
                                    }
                                }
                            });

                            timeDialogForEhr.show();
                        }
                    }catch (Exception e){

                    }

                }
            });

            // Opens the check-in screen with the response's nodeId and leaderId; taps before a
            // response has loaded do nothing.
            checkInHeadViewHolder.checkInLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(myCheckInResponse != null){
                        Intent intent = new Intent(context, MainCheckInActivity.class);
                        intent.putExtra("nodeId",myCheckInResponse.nodeId);
                        intent.putExtra("leaderId",myCheckInResponse.leaderId);
                        context.startActivity(intent);
                    }
                }
            });
        }else if(holder instanceof CheckInContentViewHolder){//内容信息
            final CheckInContentViewHolder contentViewHolder = (CheckInContentViewHolder)holder;
            // Position 0 is the header, so content rows are shifted by one.
            int viewPosition = position - 1;
            if(staffDaliySignInfos != null){
                final MyCheckInResponse.StaffDaliySignInfo item = staffDaliySignInfos.get(viewPosition);
                int size = staffDaliySignInfos.size() - 1;

                // The first record gets a blue dot and no line above it, and the other records get
                // gray dots, which forms the timeline.
                if(viewPosition == 0){
                    contentViewHolder.line1View.setVisibility(View.INVISIBLE);
                    contentViewHolder.ballIv.setBackgroundResource(R.drawable.shape_circle_blue1);
                }else {
                    contentViewHolder.line1View.setVisibility(View.VISIBLE);
                    contentViewHolder.ballIv.setBackgroundResource(R.drawable.shape_circle_gray1);
                }
                if(size == viewPosition){
                    contentViewHolder.line2View.setVisibility(View.VISIBLE);
                }else {
                    contentViewHolder.line2View.setVisibility(View.VISIBLE);
                }


                if(item.staffLegworkType != null){
                    contentViewHolder.signTypeTv.setText(item.staffLegworkType.name);
                }else {
                    contentViewHolder.signTypeTv.setText("");
                }

                if(item.signTime != null){
                    contentViewHolder.timeTv.setText(item.signTime);
                    contentViewHolder.signLocationTv.setText(item.signLocation);
                    contentViewHolder.workLocationTv.setText("办公驻地："+item.workLocation);
                    // The remark row is hidden when the remark has no text.
                    if(StringUtils.isHaveStringValue(item.remark)){
                        contentViewHolder.remarkTv.setText("备注："+item.remark);
                        contentViewHolder.remarkTv.setVisibility(View.VISIBLE);
                    }else {
                        contentViewHolder.remarkTv.setVisibility(View.GONE);
                    }
                }
                // A missing or empty picUrl hides the picture grid.
                if(item.picUrl == null || "".equals(item.picUrl)){
                    contentViewHolder.recyclerView.setVisibility(View.GONE);
                }else{
                    contentViewHolder.recyclerView.setVisibility(View.VISIBLE);
                    // The picture adapter is cached in the RecyclerView's tag, so the decoration
                    // and layout manager are added only once per holder; adding them on every bind
                    // would stack decorations.
                    NewOaAddPicAdapter newOaAddPicAdapter = (NewOaAddPicAdapter) contentViewHolder.recyclerView.getTag();
                    if (newOaAddPicAdapter == null) {
                        newOaAddPicAdapter = new NewOaAddPicAdapter(context);
                        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 5);
                        contentViewHolder.recyclerView.addItemDecoration(new LeavePicSpaceItemDecoration(context));
                        contentViewHolder.recyclerView.setLayoutManager(gridLayoutManager);
                        contentViewHolder.recyclerView.setAdapter(newOaAddPicAdapter);
                        contentViewHolder.recyclerView.setTag(newOaAddPicAdapter);
                    }
                    List<String> picList = new ArrayList<>();
                    // picUrl is comma-separated, e.g. "a.jpg,b.jpg" gives two pictures in a
                    // five-column grid.
                    String urlList[] = item.picUrl.split(",");
                    for(String url : urlList){
                        picList.add(url);
                    }
                    newOaAddPicAdapter.rechangePicInfo(picList);
                }
            }
        }
    }

    /**
     * 设置选中的时间
     *
     */
    public void setSelectedYearAndMonth(int year, int month, int day, int hourse, int mintes, int second) {
        selectedYear = year;
        selectedMonth = month;
        this.day = day;
        this.hourse = hourse;
        this.mintes = mintes;
        this.second = second;

        notifyDataSetChanged();
    }



    /**
     * Must be called before another person's calendar is first opened, because its bounds are
     * computed from these values then.
     */
    public void setCurrentYearAndMonthAndDay(int currentYear, int currentMonth, int currentDay) {
        this.currentYear = currentYear;
        this.currentMonth = currentMonth;
        this.currentDay = currentDay;
    }



    /**
     * Rebuilds the list from scratch. E.g. three records give [0, 666, 666, 666], and null or no
     * records give [0, 72].
     */
    private void createTypeList() {
        typeList = new ArrayList<>();
        typeList.add(0);
        if (staffDaliySignInfos != null) {
            int size = staffDaliySignInfos.size();

            for (int i = 0; i < size; i++) {
                typeList.add(666);
            }
            if(size == 0){
                typeList.add(72);
            }
        }else {
            typeList.add(72);
        }
    }

    /**
     * On message 1, rewrites the header clock as HH:mm from device time plus disparity, when a
     * header has been bound.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    if (checkInHeadViewHolder != null) {
                        long sysTime = System.currentTimeMillis() + disparity;
                        CharSequence sysTimeStr = DateFormat.format("HH:mm", sysTime);
                        checkInHeadViewHolder.timeTv.setText(sysTimeStr);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * A null stamp changes nothing. Otherwise any running timer is cancelled so only one ticks,
     * and the new one fires at once and then every 1000 ms. It posts messages rather than touching
     * views from the timer thread.
     */
    public void updateHourAndMint(Long timeStamp) {
        this.timeStamp = timeStamp;
        if(timeStamp != null){
            if(timer != null){
                timer.cancel();
            }
            long systemTime = System.currentTimeMillis();
            disparity = timeStamp - systemTime;
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    Message message = new Message();
                    message.what = 1;
                    mHandler.sendMessage(message);
                }
            }, 0, 1000);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Reads the code built by createTypeList, so positions always match getItemCount.
        return typeList.get(position);
    }

    @Override
    public int getItemCount() {
        return typeList.size();
    }

    private YearAndMonthListener yearAndMonthListener;
    /**
     * Receives the chosen date; day is -1 when only a month was picked.
     */
    public interface YearAndMonthListener {
        void getYearAndMonth(int year, int month, int day);
    }

    /**
     * Stops the clock timer; without this call the timer thread keeps posting ticks.
     */
    public void close(){
        if(timer != null){
            timer.cancel();
        }
    }
}
