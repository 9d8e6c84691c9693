/*
 * Shows a week calendar of the user's pre-attendance entries and scheduled lessons for one chosen
 * day. When the visible week changes, the activity asks PaiKeService which days in that week have
 * lessons and marks them with points through Inner1Painter. Every calendar change records the
 * chosen day in currentSelectTime and reloads that day's morning and afternoon entries and lesson
 * list through applyList. Tapping a morning or afternoon row opens PaikeSelectActivity with the
 * entry's id and approval flag read back from view tags. A "PAIKE_VALUE2" event then saves the
 * choice for the slot named by isClickSw and reloads the day. A server-time fetch sets
 * currentTime, which hides the slot rows on past days.
 */
package com.melnono.oa.ui.home.preScheduledCourse;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.net.NetError;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.common.utils.TimeUtils;
import com.melnono.oa.manage.config.BaseConfig;
import com.melnono.oa.manage.entity.entity.CheckVersionEntity;
import com.melnono.oa.manage.provider.NewOaWebViewForRongYunActivity;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.im.emoji.getData.IObjectRequestListener;
import com.melnono.oa.ui.home.me.realsetting.IRealSettingContract;
import com.melnono.oa.ui.home.me.realsetting.RealSettinPresenter;
import com.melnono.oa.ui.home.preScheduledCourse.preScheduled.PreSchedulesInfoActivity;
import com.melnono.oa.ui.home.preScheduledCourse.select.ITimesRequestListener;
import com.melnono.oa.ui.home.preScheduledCourse.select.PaikeSelectActivity;
import com.melnono.oa.ui.home.preScheduledCourse.select.PaikeSelectEntity;
import com.melnono.oa.ui.home.work.checkin.CommonUtils;
import com.melnono.oa.ui.login.LoginActivity;
import com.melnono.oa.ui.view.calendar.calendar.BaseCalendar;
import com.melnono.oa.ui.view.calendar.enumeration.DateChangeBehavior;
import com.melnono.oa.ui.view.calendar.listener.OnCalendarChangedListener;
import com.melnono.oa.ui.view.calendar.painter.Inner1Painter;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.LocalDate;

/**
 * Of the IRealSettingContract view callbacks implemented here, only jumpToLoginPage has a body;
 * the others leave the screen unchanged.
 */
public class PreAttendanceActivity extends BaseActivity<IRealSettingContract.IRealSettingView,RealSettinPresenter> implements IRealSettingContract.IRealSettingView {
    /**
     * Assigned in initViewBean; initControl and every callback read it without a null check.
     */
    private PreAttendanceViewHolder preAttendanceViewHolder;
    public RealSettinPresenter realSettinPresenter;
    public PreAttendanceAdapter preAttendanceAdapter;
    /**
     * Start-of-day millis of the calendar's chosen date, taken from LocalDate.toDate(). It stays 0
     * until the first calendar callback, and is used both as the query date in applyList and as
     * the date of a saved entry.
     */
    private long currentSelectTime = 0;//当前选中的时间
    /**
     * Filled once in initControl; its seventh entry caps the calendar range and the whole list is
     * passed to PreSchedulesInfoActivity.
     */
    private ArrayList<String> nextWeekDays;
    /**
     * Set by the row tap and read later in handleEventBus to decide whether the incoming selection
     * fills the morning or the afternoon.
     */
    private boolean isClickSw = true; //上下午，true表示点击的是上午，false表示点击的是下午
    private PaiKeService paiKeService;
    /**
     * Start of the server's current day in millis; 0 means unknown or unparseable, and then no day
     * is treated as past.
     */
    private long currentTime = 0;//服务器时间

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initControl needs preAttendanceViewHolder to be non-null, and it is assigned only in
        // initViewBean, so this call stays after super.onCreate.
        initControl();
    }

    private void initControl(){
        // The server time arrives asynchronously, so calendar callbacks that fire before it
        // returns see currentTime as 0 and show both slot rows.
        CommonUtils.getCurrentServiceTime(new CommonUtils.ITimeStampListener() {
            @Override
            public void getTimeStampSuccess(Long timeStamp) {
                dismissLoadingDialog();
                try {
                    // Reducing the timestamp to year-month-day and parsing it back drops the time
                    // of day. For example, a mid-afternoon timestamp becomes that day's midnight,
                    // so today itself is not counted as past.
                    currentTime = TimeUtils.dateToStamp(TimeUtils.timeStampToYMD(timeStamp));
                }catch (Exception e){
                    currentTime = 0;
                    e.printStackTrace();
                }
            }

            @Override
            public void getTimeStampFailure(String msg) {
                dismissLoadingDialog();
                try {
                    // On failure the device clock is used the same way, so past days can still be
                    // hidden; a parse error leaves currentTime at 0.
                    currentTime = TimeUtils.dateToStamp(TimeUtils.timeStampToYMD(TimeUtils.getCurrentTimeMillisLong()));
                }catch (Exception e){
                    currentTime = 0;
                    e.printStackTrace();
                }
            }
        });

        paiKeService = new PaiKeService();
        // Week mode with the custom painter, which later receives the lesson-day points from
        // setSelect.
        preAttendanceViewHolder.miui10Calendar.toWeek();

        final Inner1Painter innerPainter = new Inner1Painter(this, preAttendanceViewHolder.miui10Calendar);
        preAttendanceViewHolder.miui10Calendar.setCalendarPainter(innerPainter);

        preAttendanceViewHolder.miui10Calendar.setOnCalendarChangedListener(new OnCalendarChangedListener() {
            @Override
            public void onCalendarChange(BaseCalendar baseCalendar, int year, int month,
                                         LocalDate localDate, DateChangeBehavior behavior) {
                // Only the initial display and paging change the visible week, so only these
                // reload the lesson points for the new range; a click stays in the same week and
                // just updates the month label.
                if (behavior== DateChangeBehavior.INITIALIZE || behavior== DateChangeBehavior.PAGE) {
                    // Each page date is turned into millis; setSelect uses the first and last of
                    // them as the query range.
                    List<LocalDate> localDateList = preAttendanceViewHolder.miui10Calendar.getCurrPagerDateList();
                    List<Long> dateList = new ArrayList<>();
                    for(LocalDate date:localDateList){
                        dateList.add(date.toDate().getTime());
                    }
                    setSelect(dateList,innerPainter);
                    setTime(localDate);
                }
                else if (behavior== DateChangeBehavior.CLICK) {
                    setTime(localDate);
                }

                // Runs for every behavior, so the selected day is always refreshed before the slot
                // visibility check and applyList below.
                currentSelectTime = localDate.toDate().getTime();

                if(currentTime!=0){
                    // Days strictly before the server's current day hide both slot rows, so no
                    // entry can be opened for them; today and later days stay editable.
                    if(currentSelectTime<currentTime){
                        preAttendanceViewHolder.shangwu_iv_ll.setVisibility(View.INVISIBLE);
                        preAttendanceViewHolder.xiawu_iv_ll.setVisibility(View.INVISIBLE);
                    }else {
                        preAttendanceViewHolder.shangwu_iv_ll.setVisibility(View.VISIBLE);
                        preAttendanceViewHolder.xiawu_iv_ll.setVisibility(View.VISIBLE);
                    }
                }else {
                    preAttendanceViewHolder.shangwu_iv_ll.setVisibility(View.VISIBLE);
                    preAttendanceViewHolder.xiawu_iv_ll.setVisibility(View.VISIBLE);
                }

                applyList();
            }
        });
        // The listener is registered first so the INITIALIZE callback from this refresh reaches
        // it.
        preAttendanceViewHolder.miui10Calendar.notifyCalendar();

        nextWeekDays = TimeUtils.getNextWeekDays();
        // The lower bound is the epoch date and the upper bound is the seventh next-week day, so
        // with touch scrolling off the user cannot move past that day.
        preAttendanceViewHolder.miui10Calendar.setDateInterval("1970-01-01",nextWeekDays.get(6));
        preAttendanceViewHolder.miui10Calendar.setTouchScroll(false);

        preAttendanceAdapter = new PreAttendanceAdapter(this);
        preAttendanceViewHolder.seniorExecutiveRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,false));
        preAttendanceViewHolder.seniorExecutiveRv.setAdapter(preAttendanceAdapter);

        preAttendanceViewHolder.paikeAddIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext,PreSchedulesInfoActivity.class);
                // Hands the next-week day list to the schedule info screen under the "value" key.
                intent.putStringArrayListExtra("value",nextWeekDays);
                mContext.startActivity(intent);
            }
        });

        preAttendanceViewHolder.shangwu_iv_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isClickSw = true;

                Intent intent = new Intent(mContext, PaikeSelectActivity.class);
                // The image's plain tag holds the current morning entry id as a Long, set in
                // applyList. It is null when the slot is empty, so no id extra is sent.
                if(preAttendanceViewHolder.shangwu_iv.getTag()!=null){
                    intent.putExtra("id",((Long) preAttendanceViewHolder.shangwu_iv.getTag()).longValue());
                }
                // Current slot text, which is "未填写" for an empty slot.
                intent.putExtra("selectedValue",preAttendanceViewHolder.shangwu_tv.getText());
                intent.putExtra("titleName","上午");
                // The tag_position tag holds the entry's needApprove int; when it is absent no
                // needApprove extra is sent.
                if(preAttendanceViewHolder.shangwu_iv.getTag(R.id.tag_position)!=null)
                    intent.putExtra("needApprove",(int) preAttendanceViewHolder.shangwu_iv.getTag(R.id.tag_position));
                intent.putExtra("noTrueButton",false);
                mContext.startActivity(intent);
            }
        });

        preAttendanceViewHolder.xiawu_iv_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Mirror of the morning handler, using the afternoon views and title.
                isClickSw = false;

                Intent intent = new Intent(mContext, PaikeSelectActivity.class);
                if(preAttendanceViewHolder.xiawu_iv.getTag()!=null){
                    intent.putExtra("id",((Long) preAttendanceViewHolder.xiawu_iv.getTag()).longValue());
                }
                intent.putExtra("selectedValue",preAttendanceViewHolder.xiawu_tv.getText());
                intent.putExtra("titleName","下午");
                if(preAttendanceViewHolder.xiawu_iv.getTag(R.id.tag_position)!=null)
                    intent.putExtra("needApprove",(int) preAttendanceViewHolder.xiawu_iv.getTag(R.id.tag_position));
                intent.putExtra("noTrueButton",false);
                mContext.startActivity(intent);
            }
        });

    }

    /**
     * 设置月份显示
     * @param localDate
     */
    private void setTime(LocalDate localDate){
        String month;
        // Pads single-digit months: month 3 gives "03", and the label reads the year followed by
        // "年03月".
        if(localDate.getMonthOfYear()<10){
            month = "0"+localDate.getMonthOfYear();
        }else {
            month = ""+localDate.getMonthOfYear();
        }
        preAttendanceViewHolder.selectTimeTv.setText(localDate.getYear()+"年"+month+"月");
    }


    /**
     * 如果某一天有活动则该天的日历下方有一个圆点
     * @param dateLists
     */
    private void setSelect(List<Long> dateLists, Inner1Painter painter){
        try {
            // The dialog is dismissed in either request callback.
            showLoadingDialog();
            PaiKeApply paikeApply = new PaiKeApply();
            // The query range runs from the first to the last date of the visible page; only the
            // start and end are sent, not every day.
            paikeApply.startTime = dateLists.get(0);
            paikeApply.endTime = dateLists.get(dateLists.size()-1);

            paiKeService.haveLessonDate(new ITimesRequestListener() {
                        @Override
                        public void requestSuccess(List<Long> timesList) {
                            dismissLoadingDialog();
                            List<String> selectsList = new ArrayList<>();
                            for (Long times:timesList){
                                // Each returned timestamp becomes a year-month-day string, the
                                // form passed to Inner1Painter.addPointList for marking days.
                                selectsList.add(TimeUtils.timeStampToYMD(times));
                            }
                            painter.addPointList(selectsList);
                        }

                        @Override
                        public void requestFailure(NetError error) {
                            dismissLoadingDialog();
                            ToastAlert.showShort(error.getmServerMessage());
                        }
                    },paikeApply);

        }catch (Exception e){
            // Any exception while building or sending the request is only printed.
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {
        String msg = eventBusMsg.getTypeStr();
        // A selection for the slot last opened: builds one ApplyTypeEntity for currentSelectTime
        // with only that slot filled, then saves it.
        if(msg.equals("PAIKE_VALUE2")){
            PaikeSelectEntity entity = (PaikeSelectEntity) eventBusMsg.getObject();

            PaiKeApply paiKeApply = new PaiKeApply();
            ApplyTypeEntity applyTypeEntity = new ApplyTypeEntity();

            try {
                applyTypeEntity.date = currentSelectTime;
                if(isClickSw){
                    applyTypeEntity.morning = new ApplyTypeEntity.InfoEntity();
                    applyTypeEntity.morning.needApprove = entity.needApprove;
                    applyTypeEntity.morning.applyType = entity.value;
                    // The id is copied only when the selection carries one, so an entry without an
                    // id is sent without it.
                    if(entity.id!=null)
                        applyTypeEntity.morning.id = entity.id;
                    // A remark is attached only when needApprove is 1; otherwise entity.bz is
                    // dropped.
                    if(applyTypeEntity.morning.needApprove == 1){
                        applyTypeEntity.morning.remark = entity.bz;
                    }
                }else {
                    applyTypeEntity.afternoon = new ApplyTypeEntity.InfoEntity();
                    applyTypeEntity.afternoon.needApprove = entity.needApprove;
                    applyTypeEntity.afternoon.applyType = entity.value;
                    if(entity.id!=null)
                        applyTypeEntity.afternoon.id = entity.id;
                    if(applyTypeEntity.afternoon.needApprove == 1){
                        applyTypeEntity.afternoon.remark = entity.bz;
                    }
                }
                List<ApplyTypeEntity> applyTypeEntities = new ArrayList<>();
                applyTypeEntities.add(applyTypeEntity);
                paiKeApply.params = applyTypeEntities;

                showLoadingDialog();
                paiKeService.save(new IObjectRequestListener() {
                    @Override
                    public void requestSuccess(String o) {
                        dismissLoadingDialog();
                        ToastAlert.showShort("修改成功");
                        // After a successful save the day is reloaded, so the slot text, tags and
                        // status colors show the stored value.
                        applyList();
                    }

                    @Override
                    public void requestFailure(NetError error) {
                        dismissLoadingDialog();
                        ToastAlert.showShort(error.getmServerMessage());
                    }
                },paiKeApply);
            }catch (Exception e){
                e.printStackTrace();
            }

        }
        // Only reloads the selected day; no data is read from this event.
        if(msg.equals("PAIKE_VALUE3")){
            applyList();
        }
    }


    /**
     * Loads the morning and afternoon entries plus the lesson list for currentSelectTime and
     * redraws them. It is called on each calendar change and after a save or a "PAIKE_VALUE3"
     * event.
     */
    private void applyList(){
        showLoadingDialog();

        PaiKeApply paiKeApplyList = new PaiKeApply();
        paiKeApplyList.applyDate = currentSelectTime;

        paiKeService.queryPreAttendAndPaike(new IPaikeInfoDetailsRequestListener() {
            @Override
            public void requestSuccess(PaiKeDetailsResponse response) {
                dismissLoadingDialog();

                if(response!=null&&response.data!=null){
                    if(response.data.morning!=null){
                        preAttendanceViewHolder.shangwu_tv.setText(response.data.morning.applyType);
                        // Stores the id and needApprove on the image as tags, so the row's tap
                        // handler can pass them to PaikeSelectActivity.
                        preAttendanceViewHolder.shangwu_iv.setTag(response.data.morning.id);//当前安排id
                        preAttendanceViewHolder.shangwu_iv.setTag(R.id.tag_position,response.data.morning.needApprove);
                        // An entry that needs no approval is styled as approved (status 1);
                        // otherwise the server status picks the style, and a value outside 0 to 2
                        // leaves the previous styling.
                        if(response.data.morning.needApprove==0){
                            setStatus(preAttendanceViewHolder.shangwu_tv, 1);
                        }else {
                            switch (response.data.morning.status){
                                case 0:
                                    setStatus(preAttendanceViewHolder.shangwu_tv, 0);
                                    break;
                                case 1:
                                    setStatus(preAttendanceViewHolder.shangwu_tv, 1);
                                    break;
                                case 2:
                                    setStatus(preAttendanceViewHolder.shangwu_tv, 2);
                                    break;
                            }
                        }
                    }else {
                        // No morning entry: shows "未填写" on white and clears both tags, so a later
                        // tap sends no id or needApprove.
                        preAttendanceViewHolder.shangwu_tv.setText("未填写");
                        preAttendanceViewHolder.shangwu_tv.setBackgroundResource(R.color.white);
                        preAttendanceViewHolder.shangwu_iv.setTag(null);
                        preAttendanceViewHolder.shangwu_iv.setTag(R.id.tag_position, null);
                        preAttendanceViewHolder.shangwu_tv.setTextColor(Color.parseColor("#FF373D46"));
                    }

                    if(response.data.afternoon!=null){
                        preAttendanceViewHolder.xiawu_tv.setText(response.data.afternoon.applyType);
                        preAttendanceViewHolder.xiawu_iv.setTag(response.data.afternoon.id);//当前安排id
                        preAttendanceViewHolder.xiawu_iv.setTag(R.id.tag_position,response.data.afternoon.needApprove);
                        if(response.data.afternoon.needApprove==0){
                            setStatus(preAttendanceViewHolder.xiawu_tv, 1);
                        }else {
                            switch (response.data.afternoon.status){
                                case 0:
                                    setStatus(preAttendanceViewHolder.xiawu_tv, 0);
                                    break;
                                case 1:
                                    setStatus(preAttendanceViewHolder.xiawu_tv, 1);
                                    break;
                                case 2:
                                    setStatus(preAttendanceViewHolder.xiawu_tv, 2);
                                    break;
                            }
                        }
                    }else {
                        preAttendanceViewHolder.xiawu_tv.setText("未填写");
                        preAttendanceViewHolder.xiawu_tv.setBackgroundResource(R.color.white);
                        preAttendanceViewHolder.xiawu_iv.setTag(null);
                        preAttendanceViewHolder.xiawu_iv.setTag(R.id.tag_position, null);
                        preAttendanceViewHolder.xiawu_tv.setTextColor(Color.parseColor("#FF373D46"));
                    }

                    // Server lessons are mapped to the adapter's display entities; a null paike
                    // list yields an empty list.
                    List<PaiKeInfoEntity> list = new ArrayList<>();
                    if(response.data.paike!=null){
                        for(PaikeInfoDetailsEntity.PaikeInfo paikeInfo:response.data.paike){
                            PaiKeInfoEntity paikeInfoEntity = new PaiKeInfoEntity();
                            paikeInfoEntity.banji = paikeInfo.className;
                            paikeInfoEntity.didian = paikeInfo.place;
                            paikeInfoEntity.kemu = paikeInfo.subjectName;
                            // A null student count leaves renshu unset, so that row shows no
                            // count.
                            if(paikeInfo.stuCount!=null){
                                paikeInfoEntity.renshu = ""+paikeInfo.stuCount+"人";
                            }
                            // The time text is the start and end, each formatted with
                            // TimeUtils.getHM, joined by "~".
                            paikeInfoEntity.shijian = TimeUtils.getHM(paikeInfo.startTime)+
                                    "~"+TimeUtils.getHM(paikeInfo.endTime);
                            // The duration is passed as a double to TimeUtils.minConvertDayHourMin
                            // to build the total-time text.
                            paikeInfoEntity.zongshichang = TimeUtils.minConvertDayHourMin((double) paikeInfo.duration);
                            list.add(paikeInfoEntity);
                        }
                    }
                    // The adapter list is replaced only when response and data are non-null;
                    // otherwise it keeps the previous day's rows.
                    preAttendanceAdapter.setPaiKeInfoEntities(list);
                }

                // Runs even when data is null, so the empty view reflects whatever the adapter
                // currently holds.
                if(preAttendanceAdapter.getPaiKeInfoEntities().size()==0){
                    preAttendanceViewHolder.emptyLl.setVisibility(View.VISIBLE);
                }else {
                    preAttendanceViewHolder.emptyLl.setVisibility(View.GONE);
                }
            }

            @Override
            public void requestFailure(NetError error) {
                dismissLoadingDialog();
                ToastAlert.showShort(error.getmServerMessage());
            }
        },paiKeApplyList);
    }


    /**
     * @param statusTv
     * @param status 状态（0-待审批 1-审批通过 2-审批未通过）
     */
    private void setStatus(TextView statusTv, int status){
        // Unknown status values fall through without changing the view.
        switch (status){
            case 0:
                // Status 0, pending: yellow border drawable.
                statusTv.setBackgroundResource(R.drawable.yellow_corner_border1);
                statusTv.setTextColor(Color.parseColor("#FFA957"));
                break;
            case 1:
                // Status 1, approved; also used for entries that need no approval.
                statusTv.setBackgroundResource(R.drawable.green_corner_border1);
                statusTv.setTextColor(Color.parseColor("#4A88FB"));
                break;
            case 2:
                // Status 2, rejected.
                statusTv.setBackgroundResource(R.drawable.pink_corner_border1);
                statusTv.setTextColor(Color.parseColor("#F16164"));
                break;
        }
    }

    @Override
    protected RealSettinPresenter initPresenter() {
        // Keeps the presenter in a public field as well as returning it to the base class.
        return realSettinPresenter = new RealSettinPresenter(this);
    }

    @Override
    protected BaseViewHolder initViewBean(View contentView) {
        // The only assignment of preAttendanceViewHolder.
        return preAttendanceViewHolder = new PreAttendanceViewHolder(contentView);
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder builder) {
        builder.setLeftTextViewListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }).setMidtText("预考勤与排课");
        builder.setLeftText("返回");
        builder.setRightImage(R.drawable.list)
                .setRightImageViewListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // BaseConfig picks between the production and test address of the approval
                        // web page, which opens in NewOaWebViewForRongYunActivity.
                        String url = BaseConfig.INSTANCE.getIsProduceUrl() ?
                                "https://m.oa-portal.example/preAttendApprove" :
                                "https://test-m.oa-portal.example/preAttendApprove";

                        Intent intent = new Intent(PreAttendanceActivity.this, NewOaWebViewForRongYunActivity.class);
                        intent.putExtra("url", url);
                        mContext.startActivity(intent);

                    }
                });
    }


    /**
     * 检查版本更新失败
     */
    @Override
    public void checkVersionFailure() {

    }

    /**
     * 版本检测成功
     *
     * @param checkVersionEntity
     */
    @Override
    public void checkVersionSuccess(CheckVersionEntity checkVersionEntity) {

    }

    /**
     * 获取布局ID
     */
    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_pre_scheduled_course;
    }


    /**
     * 跳转到登录页面
     */
    @Override
    public void jumpToLoginPage() {
        // Finishing this activity removes it from the back stack, so pressing back from login does
        // not return here.
        startActivityWithOutExtras(LoginActivity.class);
        finish();
    }

    /**
     * 切换 开启/关闭 邮件推送成功
     *
     * @param isOpen
     */
    @Override
    public void switchEmailNotifySuccess(int isOpen) {

    }

    /**
     * 切换 开启/关闭 邮件推送失败
     *
     * @param isOpen
     */
    @Override
    public void switchEmailNotifyFailure(int isOpen) {

    }
}
