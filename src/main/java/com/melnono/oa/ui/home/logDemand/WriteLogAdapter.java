/*
 * Drives a fixed three-row RecyclerView for writing a work log: a period-selector row, a container
 * row holding dynamically inflated entry rows, and a report-recipient row. The field type selects
 * daily (1), weekly (2) or monthly (3) behaviour: it sets how many entry slots are built (8 or
 * 12), which picker opens, and how the period text is parsed into a LogFristApply request. The
 * selector row's text views are the shared state, because requestDetail, clickSubmit and
 * oneKeyLoad read the chosen period back from them, so that row must have been bound first. Entry
 * rows are tracked by style in hashMap and statusRecordList, which addItem and deleteItem keep in
 * step with the container. Requests and add events go out through SubmitListener.
 */
package com.melnono.oa.ui.home.logDemand;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;

import com.bigkoo.pickerview.view.TimePickerView;
import com.melnono.oa.R;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.common.utils.EditTextUtils;
import com.melnono.oa.common.utils.TimeUtils;
import com.melnono.oa.manage.bean.BeanManager;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.logDemand.services.LogFristApply;
import com.melnono.oa.ui.home.logDemand.services.LogFristDataObjectResponse;
import com.melnono.oa.ui.home.work.approvemsg.BaseApprovalAdapter;
import com.melnono.oa.ui.utils.StringUtils;
import com.melnono.oa.ui.utils.TimePickerUtils;
import com.melnono.oa.ui.utils.TimePickerUtilsToYearAndMonth;
import com.melnono.oa.ui.view.dialog.TimeDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class WriteLogAdapter extends BaseApprovalAdapter implements WriteLogItemViewHolder.WriteLogListener {
    /**
     * View types of the three rows; a row's position is its index here, and getItemViewType and
     * getItemCount read this list directly.
     */
    private List<Integer> typeList = new ArrayList<>();
    /**
     * Status of each entry row in container order; addItem and deleteItem index it with container
     * indexes, so it must stay aligned with the container's children.
     */
    private List<Integer> statusRecordList = new ArrayList<>();
    /**
     * Container row captured on bind; refreshListData, clickSubmit, addItem and deleteItem all go
     * through it, so they need that row to have been bound.
     */
    private InsertViewGroupViewHolder newOaInsertViewGroupViewHolderForUseDetail;
    /**
     * Row count per repeatable style (2, 22, 222); deleteItem reads it to keep at least one row of
     * a style, and initViewItemView or refreshListData seed it.
     */
    private HashMap<Integer, Integer> hashMap = new HashMap<>();
    /**
     * Picker dialogs are built lazily on first use and reused afterwards; only the one matching
     * type is ever created.
     */
    private TimeDialog riBaoTimeDialog;
    private TimePickerView yueBaoTimePickerView;//月报
    private TimeForWeekPickerView zhouBaoTimePickerView;//周报
    /**
     * Captured when the period row binds; every method that reads or writes the chosen period
     * dereferences it.
     */
    private LogItemViewHolder timeSelectItemViewHolder;
    private LogItemViewHolder leaderLogItemViewHolder;
    private SubmitListener submitListener;
    /**
     * Supplies the default recipient when no list is given, and the leader fields sent by
     * clickSubmit, which requires it to be set.
     */
    private LogFristDataObjectResponse leaderInfo;
    /**
     * 1 daily, 2 weekly, 3 monthly; it picks the entry slot count, the picker and the period
     * fields of each request.
     */
    private int type = -1;
    private Context mContext;
    /**
     * One-shot flags so the default period and the default entry rows are set only on the first
     * bind, not again after each notifyDataSetChanged.
     */
    private boolean isFristInto = true;
    private boolean isFristInto1 = true;
    private boolean isForEdit = false;//存在两种编辑状态，一种是刚开始状态是灰色，只能更改汇报对象
    private boolean isJusEdit = false; //另一种是再编辑状态下可以更改汇报对象和日期，且这个日期对象不可以删除
    private List<LogFristApply.WeeklyReport> weeklyReports = new ArrayList<>();//这是已经存在的汇报对象
    private LogFristDataObjectResponse logFristDataObjectResponse;
    /**
     * Report IDs present when setLeaderInfo ran in re-edit mode; only key presence matters, and
     * setLeaderInfo1 uses it to keep those recipients locked.
     */
    private HashMap<String, Integer> cannotDelete = new HashMap<>();

    /**
     * Builds the row list before the first layout, so getItemCount is 3 from the start.
     */
    public WriteLogAdapter(Context context, int type) {
        super(context);
        this.mContext = context;
        this.type = type;
        initData();
    }

    /**
     * Must be set before setLeaderInfo, which reads it to lock existing recipients; it is also
     * sent to the recipient picker screen.
     */
    public void setJusEdit(boolean justEdit) {
        this.isJusEdit = justEdit;
    }

    private void initData() {
        createTypeList();
    }

    public boolean isForEdit() {
        return isForEdit;
    }

    /**
     * 为数据的详情数据，作为可编辑和不可以编辑的状态操作，此方法效果会导致页面刷新
     */
    public void setForEdit(boolean forEdit) {
        // Rebinds every row; on bind, true hides the period selector instead of letting the date
        // change.
        isForEdit = forEdit;
        notifyDataSetChanged();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = null;
        switch (viewType) {
            case 0:
                View view = LayoutInflater.from(context).inflate(R.layout.log_item, parent, false);
                holder = new LogItemViewHolder(view);
                view.setTag(1);
                break;
            case 38:
                View insertViewGroup = LayoutInflater.from(context).inflate(R.layout.newoa_insert_viewgroup, parent, false);
                holder = new InsertViewGroupViewHolder(insertViewGroup);
                break;
            case 40:
                View log = LayoutInflater.from(context).inflate(R.layout.log_item, parent, false);
                holder = new LogItemViewHolder(log);
                log.setTag(2);
                break;
        }
        return holder;
    }

    public LogFristDataObjectResponse getLeaderInfo() {
        return leaderInfo;
    }

    /**
     * 修改数据或者刚开始查看数据的时候，设置汇报数组
     */
    public void setLeaderInfo(LogFristDataObjectResponse leaderInfo, List<LogFristApply.WeeklyReport> weeklyReports) {
        this.leaderInfo = leaderInfo;
        if (weeklyReports == null || weeklyReports.size() == 0) {
            weeklyReports = new ArrayList<>();
            LogFristApply.WeeklyReport item = new LogFristApply.WeeklyReport();
            item.reportId = leaderInfo.id + "";
            item.reportCode = leaderInfo.staffNo;
            item.reportName = leaderInfo.chineseName;
            item.reportPhoto = leaderInfo.avatar;
            weeklyReports.add(item);
        }
        if (isJusEdit) {//因为当可编辑状态的时候，因为是再次编辑，所以这些日报之前分配的汇报对象这次不可以修改了，新加的可以修改
            for (LogFristApply.WeeklyReport weeklyReport : weeklyReports) {
                cannotDelete.put(weeklyReport.reportId, 1);
                weeklyReport.canDelete = false;
            }
        }
        this.weeklyReports = weeklyReports;
        notifyDataSetChanged();
    }

    /**
     * 当重新选取汇报对象的时候，重新设置汇报对象数据
     */
    public void setLeaderInfo1(List<LogFristApply.WeeklyReport> weeklyReports) {
        this.weeklyReports = weeklyReports;
        for (LogFristApply.WeeklyReport item : weeklyReports) {
            if (cannotDelete.get(item.reportId) != null) {
                item.canDelete = false;
            } else {
                item.canDelete = true;
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (holder instanceof LogItemViewHolder) {
            LogItemViewHolder logItemViewHolder = ((LogItemViewHolder) holder);
            int tag = (int) logItemViewHolder.totalView.getTag();
            switch (tag) {
                case 1://时间选择
                    timeSelectItemViewHolder = logItemViewHolder;
                    if (isForEdit) {//处于可编辑状态下，此模块正常显示，但是选中时间不可改变
                        logItemViewHolder.selectTimeLl.setVisibility(View.GONE);
                        logItemViewHolder.reportToLl.setVisibility(View.GONE);
                    } else {//非可编辑状态，两种情况，可编辑的情况，非可编辑状态，都需要显示时间
                        logItemViewHolder.selectTimeLl.setVisibility(View.VISIBLE);
                        logItemViewHolder.reportToLl.setVisibility(View.GONE);
                        if (type == 2) {//周报显示时间范围
                            logItemViewHolder.timeRangeTv.setVisibility(View.VISIBLE);
                        } else {
                            logItemViewHolder.timeRangeTv.setVisibility(View.GONE);
                        }
                    }
                    // On first bind the default period is written and requestDetail fires; later
                    // rebinds keep whatever the user picked.
                    if (isFristInto) {
                        isFristInto = false;
                        setInitDate();
                    }
                    break;
                case 2://选择汇报对象
                    leaderLogItemViewHolder = logItemViewHolder;
                    logItemViewHolder.selectTimeLl.setVisibility(View.GONE);
                    // Recipients are laid out three per row.
                    GridLayoutManager gridLayoutManager1 = new GridLayoutManager(mContext, 3);
                    if (weeklyReports != null) {
                        int size = weeklyReports.size();
                        List<LogObjectEntity> logObjectEntities = new ArrayList<>();
                        for (int i = 0; i < size; i++) {
                            LogFristApply.WeeklyReport weeklyReport = weeklyReports.get(i);
                            LogObjectEntity logObjectEntity = new LogObjectEntity();
                            // Shown label is name followed by code in parentheses, e.g. name
                            // "Wang" with code "A01" gives "Wang(A01)".
                            logObjectEntity.name = weeklyReport.reportName + "(" + weeklyReport.reportCode + ")";
                            logObjectEntity.icon = weeklyReport.reportPhoto;
                            logObjectEntity.id = weeklyReport.reportId;
                            logObjectEntity.code = weeklyReport.reportCode;
                            logObjectEntities.add(logObjectEntity);
                        }
                        LeaderObjectAdapter reportObjectAdapter = new LeaderObjectAdapter(mContext, logObjectEntities);
                        leaderLogItemViewHolder.objectRl.setLayoutManager(gridLayoutManager1);
                        leaderLogItemViewHolder.objectRl.setAdapter(reportObjectAdapter);
                        leaderLogItemViewHolder.toObjectRl.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(mContext, SelectPeopleLogActivity.class);
                                intent.putExtra("titleName", "汇报对象");
                                // The list goes into the intent cast to Serializable, so the list
                                // and its elements must be serializable; the current isJusEdit
                                // travels under the key "isForEdit".
                                intent.putExtra("weeklyReports", (Serializable) weeklyReports);
                                intent.putExtra("isForEdit", isJusEdit);
                                intent.putExtra("isObject", true);
                                mContext.startActivity(intent);
                            }
                        });
                    }
                    break;
            }
            // Set for both roles, but the recipient row hides selectTimeLl, so in practice only
            // the period row opens the picker.
            logItemViewHolder.selectTimeLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showTimePickerContent();
                }
            });
        } else if (holder instanceof InsertViewGroupViewHolder) {
            // Later binds only refresh this reference, so rows the user added or filled survive
            // rebinds.
            newOaInsertViewGroupViewHolderForUseDetail = (InsertViewGroupViewHolder) holder;
            if (isFristInto1) {
                isFristInto1 = false;
                initViewItemView(newOaInsertViewGroupViewHolderForUseDetail);
            }
        }
    }

    /**
     * 此方法用来刷新所有日报项中增加数据，一般用在刚开始选中了某个参数日期的时候
     */
    public void refreshListData(LogFristDataObjectResponse logFristDataObjectResponse) {
        newOaInsertViewGroupViewHolderForUseDetail.removeAllView();
        statusRecordList.clear();
        int count;
        // Daily logs stop after slot 8, so the 111–444 section is not built for them.
        int type1 = this.type;
        if (type1 == 1) {
            count = 8;
        } else {
            count = 12;
        }
        for (int i = 1; i <= count; i++) {
            switch (i) {
                case 1:
                    insertView(1);
                    break;
                case 2:
                    if (logFristDataObjectResponse.weeklyPlanList != null && logFristDataObjectResponse.weeklyPlanList.size() > 0) {
                        for (LogFristApply.PlanData planData : logFristDataObjectResponse.weeklyPlanList) {
                            insertViewContent(2, planData.content);
                        }
                    } else {
                        insertView(2);
                    }
                    break;
                case 3:
                    insertView(3);
                    break;
                case 4:
                    insertView(4);
                    break;
                case 5:
                    insertView(11);
                    break;
                case 6:
                    if (logFristDataObjectResponse.weeklyPlanListNo != null && logFristDataObjectResponse.weeklyPlanListNo.size() > 0) {
                        for (LogFristApply.PlanData planData : logFristDataObjectResponse.weeklyPlanListNo) {
                            insertViewContent(22, planData.content);
                        }
                    } else {
                        insertView(22);
                    }
                    break;
                case 7:
                    insertView(33);
                    break;
                case 8:
                    insertView(44);
                    break;
                case 9:
                    insertView(111);
                    break;
                case 10:
                    if (logFristDataObjectResponse.weeklyPlanListDb != null && logFristDataObjectResponse.weeklyPlanListDb.size() > 0) {
                        for (LogFristApply.PlanData planData : logFristDataObjectResponse.weeklyPlanListDb) {
                            insertViewContent(222, planData.content);
                        }
                    } else {
                        insertView(222);
                    }
                    break;
                case 11:
                    insertView(333);
                    break;
                case 12:
                    insertView(444);
                    break;
            }
        }
        // Counts follow the number of entries. With a null or empty list the count for that
        // style is one, for its single blank row.
        if (logFristDataObjectResponse.weeklyPlanList != null && logFristDataObjectResponse.weeklyPlanList.size() > 0) {
            hashMap.put(2, logFristDataObjectResponse.weeklyPlanList.size());
        } else {
            hashMap.put(2, 1);
        }
        if (logFristDataObjectResponse.weeklyPlanListNo != null && logFristDataObjectResponse.weeklyPlanListNo.size() > 0) {
            hashMap.put(22, logFristDataObjectResponse.weeklyPlanListNo.size());
        } else {
            hashMap.put(22, 1);
        }
        if (logFristDataObjectResponse.weeklyPlanListDb != null && logFristDataObjectResponse.weeklyPlanListDb.size() > 0) {
            hashMap.put(222, logFristDataObjectResponse.weeklyPlanListDb.size());
        } else {
            hashMap.put(222, 1);
        }
    }

    /**
     * Appends a blank row at the end of the container and records the status the row reports after
     * setStyle, keeping statusRecordList aligned.
     */
    private void insertView(int style) {
        WriteLogItemViewHolder writeLogItemViewHolder = getWriteLogViewHolder();
        writeLogItemViewHolder.setWriteLogListener(this);
        writeLogItemViewHolder.setType(type);
        writeLogItemViewHolder.setStyle(style);
        statusRecordList.add(writeLogItemViewHolder.getStatus());
        newOaInsertViewGroupViewHolderForUseDetail.insertView(writeLogItemViewHolder.getRootView());
    }

    /**
     * Same as insertView but fills the row's text with content before recording it, used for
     * entries loaded from existing data.
     */
    private void insertViewContent(int style, String content) {
        WriteLogItemViewHolder writeLogItemViewHolder = getWriteLogViewHolder();
        writeLogItemViewHolder.setWriteLogListener(this);
        writeLogItemViewHolder.setStyle(style);
        writeLogItemViewHolder.srnr_et.setText(content);
        statusRecordList.add(writeLogItemViewHolder.getStatus());
        newOaInsertViewGroupViewHolderForUseDetail.insertView(writeLogItemViewHolder.getRootView());
    }

    /**
     * Builds the default blank slots in the same order as refreshListData, then seeds each
     * repeatable style's count to 1. It returns the last row created; the caller ignores the
     * result.
     */
    private WriteLogItemViewHolder initViewItemView(InsertViewGroupViewHolder insertViewGroupViewHolder) {
        WriteLogItemViewHolder writeLogItemViewHolder = null;
        int count;
        int type1 = this.type;
        if (type1 == 1) {
            count = 8;
        } else {
            count = 12;
        }
        for (int i = 1; i <= count; i++) {
            writeLogItemViewHolder = getWriteLogViewHolder();
            writeLogItemViewHolder.setWriteLogListener(this);
            switch (i) {
                case 1:
                    writeLogItemViewHolder.setStyle(1);
                    break;
                case 2:
                    writeLogItemViewHolder.setStyle(2);
                    break;
                case 3:
                    writeLogItemViewHolder.setStyle(3);
                    break;
                case 4:
                    writeLogItemViewHolder.setStyle(4);
                    break;
                case 5:
                    writeLogItemViewHolder.setStyle(11);
                    break;
                case 6:
                    writeLogItemViewHolder.setStyle(22);
                    break;
                case 7:
                    writeLogItemViewHolder.setStyle(33);
                    break;
                case 8:
                    writeLogItemViewHolder.setStyle(44);
                    break;
                case 9:
                    writeLogItemViewHolder.setStyle(111);
                    break;
                case 10:
                    writeLogItemViewHolder.setStyle(222);
                    break;
                case 11:
                    writeLogItemViewHolder.setStyle(333);
                    break;
                case 12:
                    writeLogItemViewHolder.setStyle(444);
                    break;
            }
            statusRecordList.add(writeLogItemViewHolder.getStatus());
            insertViewGroupViewHolder.insertView(writeLogItemViewHolder.getRootView());
        }
        hashMap.put(2, 1);
        hashMap.put(22, 1);
        hashMap.put(222, 1);
        return writeLogItemViewHolder;
    }

    /**
     * The row is inflated with no parent, so its layout params are set explicitly to full width
     * and wrap height; the holder is stored on the view under R.id.tag_position so code holding
     * only the view can get its holder back.
     */
    private WriteLogItemViewHolder getWriteLogViewHolder() {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        View item = LayoutInflater.from(context).inflate(R.layout.write_log_item, null);
        item.setLayoutParams(layoutParams);
        WriteLogItemViewHolder writeLogItemViewHolder = new WriteLogItemViewHolder(item);
        item.setTag(R.id.tag_position, writeLogItemViewHolder);
        return writeLogItemViewHolder;
    }

    /**
     * 时间弹窗选择
     */
    private void showTimePickerContent() {
        switch (type) {
            case 1:
                if (riBaoTimeDialog == null) {
                    riBaoTimeDialog = new TimeDialog(context, new TimeDialog.Callback() {
                        @Override
                        public void timeChosen(Calendar calendar, String dateText) {
                            calendar.set(Calendar.SECOND, 0);
                            calendar.set(Calendar.MILLISECOND, 0);
                            Date date = calendar.getTime();
                            timeSelectItemViewHolder.rzsjValueTv.setText(TimeUtils.timeStampToYMD(Long.valueOf(date.getTime())));
                            requestDetail();
                        }
                    }, 0, null, null);
                }
                riBaoTimeDialog.show();
                break;
            case 2:
                if (zhouBaoTimePickerView == null) {//初始化了周报的时间弹窗
                    zhouBaoTimePickerView = TimePickerUtils.initFowWeekTimePicker(context, new TimePickerUtils.TimePickerForWeekListener() {
                        @Override
                        public void getTime(String s) {
                            // The weekly picker's string splits on "-" into range text, year,
                            // month and week number; e.g. month 3 and week 2 give "<year>年03月第二周",
                            // and the year passes through parseInt, dropping any leading zeros.
                            String[] split = s.split("-");
                            timeSelectItemViewHolder.timeRangeTv.setText("时间范围:" + split[0]);
                            String content = "";
                            content += Integer.parseInt(split[1]) + "年";
                            int i = Integer.parseInt(split[2]);
                            // Pads single-digit months to two digits: 3 becomes "03", while 11
                            // stays "11".
                            if (i < 10) {
                                content += ("0" + i + "月");
                            } else {
                                content += (i + "月");
                            }
                            // Week numbers outside 1–6 add no week label.
                            switch (Integer.parseInt(split[3])) {
                                case 1:
                                    content += "第一周";
                                    break;
                                case 2:
                                    content += "第二周";
                                    break;
                                case 3:
                                    content += "第三周";
                                    break;
                                case 4:
                                    content += "第四周";
                                    break;
                                case 5:
                                    content += "第五周";
                                    break;
                                case 6:
                                    content += "第六周";
                                    break;
                            }
                            timeSelectItemViewHolder.rzsjValueTv.setText(content);
                            requestDetail();
                        }
                    }, true);
                }
                TimePickerUtils.showFowWeekTimePicker(zhouBaoTimePickerView, null);
                break;
            case 3:
                if (yueBaoTimePickerView == null) {//初始化了月报的时间弹窗
                    yueBaoTimePickerView = TimePickerUtilsToYearAndMonth.initTimePickerToDate1(mContext, new TimePickerUtilsToYearAndMonth.TimePickerListener() {
                        @Override
                        public void getTime(Date date) {
                            timeSelectItemViewHolder.rzsjValueTv.setText(TimeUtils.timeStampToYM(Long.valueOf(date.getTime())));
                            requestDetail();
                        }

                        @Override
                        public void getTimeChange(Date date) {
                            // Keeps the dialog title in step with the wheel while it scrolls,
                            // before a value is confirmed.
                            yueBaoTimePickerView.setTitleText(TimeUtils.timeStampToYM(date.getTime()));
                        }
                    }, TimeUtils.getCurrentTimeMillisLong());//截止时间为当前时间的前提下
                }
                if (StringUtils.isHaveStringValue(timeSelectItemViewHolder.rzsjValueTv.getText().toString())) {//已选过时间则以其为标题，否则用当前年月
                    yueBaoTimePickerView.setTitleText(timeSelectItemViewHolder.rzsjValueTv.getText().toString());
                } else {
                    yueBaoTimePickerView.setTitleText(TimeUtils.getYM());
                }
                yueBaoTimePickerView.show();
                break;
        }
    }

    /**
     * 设置时间
     */
    public void setInitDate() {
        if (timeSelectItemViewHolder == null) {
            return;
        }
        switch (type) {
            case 1:
                timeSelectItemViewHolder.rzsjValueTv.setText(TimeUtils.getYMD());
                break;
            case 2:
                String YMD = TimeUtils.getYMD();
                String[] split = YMD.split("-");
                String year = split[0];
                String month = split[1];
                String day = split[2];
                HashMap currentTime = DateUtils.getCurrentTime(Integer.parseInt(year), Integer.parseInt(month), Integer.parseInt(day));
                int monthInt = (int) currentTime.get("month");
                String monthSt = "";
                // Month is zero-padded so the label reads, e.g., "03月" for month 3.
                if (monthInt < 10) {
                    monthSt += ("0" + (monthInt + ""));
                } else {
                    monthSt += (monthInt + "");
                }
                int day1 = (int) currentTime.get("week");
                String weekValue = "";
                switch (day1) {
                    case 1:
                        weekValue = "第一周";
                        break;
                    case 2:
                        weekValue = "第二周";
                        break;
                    case 3:
                        weekValue = "第三周";
                        break;
                    case 4:
                        weekValue = "第四周";
                        break;
                    case 5:
                        weekValue = "第五周";
                        break;
                    case 6:
                        weekValue = "第六周";
                        break;
                }
                String fullTime = currentTime.get("year") + "年" + monthSt + "月" + weekValue;
                timeSelectItemViewHolder.rzsjValueTv.setText(fullTime);
                String beforeDay = currentTime.get("beforeDay") + "";//周的开始
                // beforeDay and afterDay are sliced as eight digits into year, month and day,
                // giving "yyyy.MM.dd"; a shorter value throws StringIndexOutOfBoundsException.
                String beforeYear = beforeDay.substring(0, 4);
                String beforeMonth = beforeDay.substring(4, 6);
                String beforeday = beforeDay.substring(6, 8);
                String afterDay = currentTime.get("afterDay") + "";//周的结束
                String afterYear = afterDay.substring(0, 4);
                String afterMonth = afterDay.substring(4, 6);
                String afterday = afterDay.substring(6, 8);
                // This exact "时间范围:yyyy.MM.dd~yyyy.MM.dd" format is what requestDetail,
                // clickSubmit and oneKeyLoad parse back, so changing it breaks them.
                timeSelectItemViewHolder.timeRangeTv.setText("时间范围:" + beforeYear + "." + beforeMonth + "." + beforeday + "~" + afterYear + "." + afterMonth + "." + afterday);
                break;
            case 3:
                timeSelectItemViewHolder.rzsjValueTv.setText(TimeUtils.getYM());
                break;
        }
        requestDetail();
    }

    /**
     * 查看结构之详情
     */
    public void requestDetail() {
        LogFristApply logFristApply = new LogFristApply(context);
        logFristApply.type = type + "";
        logFristApply.userCode = BeanManager.getInstance().getUserInfo().staffNo;
        switch (type) {
            case 1:
                logFristApply.weeklyTime = timeSelectItemViewHolder.rzsjValueTv.getText().toString();
                break;
            case 2:
                //时间范围:yyyy.MM.dd~yyyy.MM.dd
                String s = timeSelectItemViewHolder.timeRangeTv.getText().toString().replace("时间范围:", "");
                // replace with a string argument is literal, not a regex, so every "." becomes
                // "-", e.g. "a.b.c~d.e.f" becomes "a-b-c~d-e-f"; text without "~" makes split[1]
                // throw.
                s = s.replace(".", "-");
                String[] split = s.split("~");
                logFristApply.weeklyBegin = split[0];
                logFristApply.weeklyEnd = split[1];
                break;
            case 3:
                logFristApply.weeklyMonth = timeSelectItemViewHolder.rzsjValueTv.getText().toString();
                break;
        }
        if (submitListener != null) {
            submitListener.showDetail(logFristApply);
        }
    }

    /**
     * 点击提交按钮
     */
    public void clickSubmit() {
        LogFristApply logFristApply = new LogFristApply(mContext);
        logFristApply.type = type + "";
        List<WriteLogItemViewHolder> childs = newOaInsertViewGroupViewHolderForUseDetail.getChilds();
        logFristApply.leaderCode = leaderInfo.staffNo;
        logFristApply.leaderImag = leaderInfo.avatar;
        logFristApply.leaderName = leaderInfo.chineseName;
        logFristApply.weeklyPlanList = new ArrayList<>();
        logFristApply.weeklyPlanListNo = new ArrayList<>();
        logFristApply.weeklyPlanListDb = new ArrayList<>();
        switch (type) {
            case 1:
                logFristApply.weeklyTime = timeSelectItemViewHolder.rzsjValueTv.getText().toString();
                // A daily log's range is the single shown day.
                logFristApply.weeklyBegin = logFristApply.weeklyTime;
                logFristApply.weeklyEnd = logFristApply.weeklyTime;
                break;
            case 2:
                //时间范围:yyyy.MM.dd~yyyy.MM.dd
                String s1 = timeSelectItemViewHolder.timeRangeTv.getText().toString().replace("时间范围:", "");
                s1 = s1.replace(".", "-");
                String[] split = s1.split("~");
                logFristApply.weeklyBegin = split[0];
                logFristApply.weeklyEnd = split[1];
                // The month is taken from the end date, so a week that spans two months is filed
                // under the later one; weeklyTime comes from DateUtils.getSpecifiedDayBefore on
                // the end date with 2.
                String[] split1 = split[1].split("-");
                logFristApply.weeklyMonth = split1[0] + "-" + split1[1];
                logFristApply.weeklyTime = DateUtils.getSpecifiedDayBefore(logFristApply.weeklyEnd, 2);
                break;
            case 3:
                logFristApply.weeklyMonth = timeSelectItemViewHolder.rzsjValueTv.getText().toString();
                // The shown text is read as year and month separated by "-"; begin is day 01 and
                // end is the month's day count from getDaysByYearMonth, e.g. a 30-day month ends
                // on "-30".
                String[] split2 = logFristApply.weeklyMonth.split("-");
                int daysByYearMonth = DateUtils.getDaysByYearMonth(Integer.parseInt(split2[0]), Integer.parseInt(split2[1]));
                logFristApply.weeklyBegin = split2[0] + "-" + split2[1] + "-01";
                logFristApply.weeklyEnd = split2[0] + "-" + split2[1] + "-" + daysByYearMonth;
                logFristApply.weeklyTime = logFristApply.weeklyEnd;
                break;
        }
        int num1 = 0;
        int num2 = 0;
        int num3 = 0;
        for (WriteLogItemViewHolder writeLogItemViewHolder : childs) {
            // Style-2 rows are mandatory: num1 counts every such row, so an empty third row shows
            // "序号3" and aborts the submit.
            if (writeLogItemViewHolder.getStatus() == 2) {
                num1++;
                if (!EditTextUtils.isHaveValueForEditText(writeLogItemViewHolder.srnr_et)) {//今日完成这里编辑框写入值为空所以，只能飘动提示
                    ToastAlert.showShort("今日完成情况-序号" + num1 + "：请输入内容");
                    return;
                } else if ("".equals(writeLogItemViewHolder.srnr_et.getText().toString().trim())) {
                    ToastAlert.showShort("今日完成情况-序号" + num1 + "：请输入内容");
                    return;
                } else {
                    LogFristApply.PlanData planData = new LogFristApply.PlanData();
                    planData.type = "1";
                    planData.content = EditTextUtils.getHaveValueForEditText(writeLogItemViewHolder.srnr_et).value;
                    planData.orderNumber = num1 + "";
                    logFristApply.weeklyPlanList.add(planData);
                }
            }
            // Style-22 and style-222 rows are optional; empty ones are skipped and numbering
            // counts only kept rows, so rows blank, "a", "b" get orderNumber 1 and 2.
            if (writeLogItemViewHolder.getStatus() == 22 && EditTextUtils.isHaveValueForEditText(writeLogItemViewHolder.srnr_et)) {
                num2++;
                LogFristApply.PlanData planData = new LogFristApply.PlanData();
                planData.type = "2";
                planData.content = EditTextUtils.getHaveValueForEditText(writeLogItemViewHolder.srnr_et).value;
                planData.orderNumber = num2 + "";
                logFristApply.weeklyPlanListNo.add(planData);
            }
            if (writeLogItemViewHolder.getStatus() == 222 && EditTextUtils.isHaveValueForEditText(writeLogItemViewHolder.srnr_et)) {
                num3++;
                LogFristApply.PlanData planData = new LogFristApply.PlanData();
                planData.type = "3";
                planData.content = EditTextUtils.getHaveValueForEditText(writeLogItemViewHolder.srnr_et).value;
                planData.orderNumber = num3 + "";
                logFristApply.weeklyPlanListDb.add(planData);
            }
        }
        // Recipients are checked after the entries, so entry errors are reported first; only each
        // recipient's reportId is sent, as userId.
        if (weeklyReports == null || weeklyReports.size() == 0) {
            ToastAlert.showShort("请先选择汇报对象");
            return;
        } else {
            logFristApply.weeklyReports = new ArrayList<>();
            for (LogFristApply.WeeklyReport weeklyReport : weeklyReports) {
                LogFristApply.WeeklyReport weeklyReport1 = new LogFristApply.WeeklyReport();
                weeklyReport1.userId = weeklyReport.reportId;
                logFristApply.weeklyReports.add(weeklyReport1);
            }
        }
        if (submitListener != null) {
            submitListener.submitData(logFristApply);
        }
    }

    /**
     * 一键导入
     */
    public void oneKeyLoad() {
        LogFristApply logFristApply = new LogFristApply(mContext);
        logFristApply.type = type - 1 + "";
        switch (logFristApply.type) {
            case "1"://时间范围:yyyy.MM.dd~yyyy.MM.dd
                String s1 = timeSelectItemViewHolder.timeRangeTv.getText().toString().replace("时间范围:", "");
                s1 = s1.replace(".", "-");
                String[] split = s1.split("~");
                logFristApply.beginTime = split[0];
                logFristApply.endTime = split[1];
                break;
            case "2":
                String s = timeSelectItemViewHolder.rzsjValueTv.getText().toString();
                String[] split1 = s.split("-");
                int daysByYearMonth = DateUtils.getDaysByYearMonth(Integer.parseInt(split1[0]), Integer.parseInt(split1[1]));
                logFristApply.beginTime = split1[0] + "-" + split1[1] + "-01";
                logFristApply.endTime = split1[0] + "-" + split1[1] + "-" + daysByYearMonth;
                logFristApply.weeklyMonth = s;
                break;
        }
        if (submitListener != null) {
            submitListener.onekeyLoad(logFristApply);
        }
    }

    /**
     * 创建数据模板
     */
    private void createTypeList() {
        typeList = new ArrayList<>();
        typeList.add(0);
        typeList.add(38);
        typeList.add(40);
    }

    @Override
    public int getItemViewType(int position) {
        return typeList.get(position);
    }

    @Override
    public int getItemCount() {
        return typeList.size();
    }

    @Override
    public void deleteItem(WriteLogItemViewHolder writeLogItemViewHolder) {
        int status = writeLogItemViewHolder.getStatus();
        int num = hashMap.get(status);
        if (num == 1) {//剩下最后一个了不能删除，而是进行清除编辑框文字操作
            writeLogItemViewHolder.srnr_et.setText("");
        } else {
            int item = newOaInsertViewGroupViewHolderForUseDetail.whitchIndex(writeLogItemViewHolder.getRootView());
            statusRecordList.remove(item);
            num--;
            hashMap.put(status, num);
            newOaInsertViewGroupViewHolderForUseDetail.removeView(writeLogItemViewHolder.getRootView());
        }
    }

    public void setSubmitListener(SubmitListener submitListener) {
        this.submitListener = submitListener;
    }

    @Override
    public void addItem(WriteLogItemViewHolder clickWriteLogItemViewHolder) {
        if (submitListener != null) {
            submitListener.addItem();
        }
        WriteLogItemViewHolder writeLogViewHolder = getWriteLogViewHolder();
        writeLogViewHolder.setWriteLogListener(this);
        int status = clickWriteLogItemViewHolder.getStatus();
        int type = 0;
        switch (status) {
            case 3:
                type = 2;
                break;
            case 33:
                type = 22;
                break;
            case 333:
                type = 222;
                break;
        }
        writeLogViewHolder.setStyle(type);
        int num = hashMap.get(type);
        num++;
        hashMap.put(type, num);
        // The new row takes the clicked row's index in both statusRecordList and the container,
        // placing it ahead of the clicked row; e.g. clicking a status-33 row at index 4 puts a
        // style-22 row at 4, moves the clicked row to 5 and raises hashMap[22] from 1 to 2.
        int item = newOaInsertViewGroupViewHolderForUseDetail.whitchIndex(clickWriteLogItemViewHolder.getRootView());
        statusRecordList.add(item, type);
        newOaInsertViewGroupViewHolderForUseDetail.insertView(item, writeLogViewHolder.getRootView());
    }

    /**
     * 弹起软键盘
     */
    public void showSoftInputFromWindow(EditText editText) {
        // Null input is ignored. The field is made focusable and focused before the request, since
        // showSoftInput acts on the view that has focus; SHOW_FORCED asks the input method to show
        // regardless of how focus arrived.
        if (editText != null) {
            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
            editText.requestFocus();
            InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
        }
    }

    /**
     * Callbacks to the host: the adapter builds each LogFristApply and the host acts on it;
     * addItem fires before the new row is inserted.
     */
    public interface SubmitListener {
        void submitData(LogFristApply logFristApply);//提交数据

        void onekeyLoad(LogFristApply logFristApply);//一键导入

        void showDetail(LogFristApply logFristApply);//查看此日期的详情

        void addItem();//添加一个操作项

        void showSoft();//得到焦点点击键盘文字移动
    }
}
