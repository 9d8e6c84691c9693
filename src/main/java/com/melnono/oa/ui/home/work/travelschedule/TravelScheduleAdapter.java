/*
 * Runs a RecyclerView form for a business-trip application. The rows are a header row, a reason
 * row, one row per travel schedule and a last row that adds schedules; the header holds the
 * applicant, start and end dates with half-day and total days. The form's state lives in this
 * adapter's fields, and the two sides meet there: binding reads the fields to fill rows, and
 * dialog, text and picker callbacks write back into them. formatData derives the row layout from
 * travelScheduleList, so it must run after every change to that list. setReEditData loads a saved
 * application's JSON into the state, and getBusinessTripApplyRequest turns the current state into
 * a request.
 */
package com.melnono.oa.ui.home.work.travelschedule;

import android.content.Context;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.manage.bean.BeanManager;
import com.melnono.oa.manage.entity.entity.ApplyDetailCellEntity;
import com.melnono.oa.manage.entity.entity.BussinessTripEntity;
import com.melnono.oa.manage.entity.request.BusinessTripApplyRequest;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.work.travelschedule.item.TravelScheduleContentViewHolder;
import com.melnono.oa.ui.home.work.travelschedule.item.TravelScheduleReasonViewHolder;
import com.melnono.oa.ui.home.work.travelschedule.item.TravelScheduleScheduleViewHolder;
import com.melnono.oa.ui.home.work.workovertime.item.WorkOvertimeAddBtnItem;
import com.melnono.oa.ui.utils.AmPmPickerUtils;
import com.melnono.oa.ui.utils.FormatEditInputStyleUtils;
import com.melnono.oa.ui.utils.OnClickSubscribeUtils;
import com.melnono.oa.ui.utils.TextViewSetColorAndContentUtils;
import com.melnono.oa.ui.utils.TextWatcherUtils;
import com.melnono.oa.ui.utils.TimePickerUtils;
import com.melnono.oa.ui.utils.TimePickerUtilsToDate;
import com.melnono.oa.ui.utils.ToChineseUtils;
import com.melnono.oa.ui.view.dialog.TimeDialog;
import com.melnono.oa.ui.view.popwindow.SelectBtnUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 出差申请的适配器
 */
public class TravelScheduleAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    //出差申请内容展示内容项的type
    private final static int TRAVEL_SHCEDULE_CONTENT = 0;
    //原因项
    private final static int TRAVEL_SHCEDULE_REASON = 1;
    //行程项
    private final static int TRAVEL_SHCEDULE_SHCEDULE = 2;
    //增加多个行程项
    private final static int TRAVEL_SHCEDULE_ADDBTN = 3;
    /**
     * View type of each adapter position, in display order; getItemCount and getItemViewType read
     * it directly, so it must always match travelSchedulMap.
     */
    private List<Integer> typeList;

    /**
     * Last bound header holder, kept so setCalculateTime and getBusinessTripApplyRequest can reach
     * its total-days field outside of binding.
     */
    private TravelScheduleContentViewHolder  travelScheduleContentViewHolderTemp;
    private TravelScheduleReasonViewHolder travelScheduleReasonViewHolder;
    private Context context;
    /**
     * Trip start and end as midnight epoch milliseconds, or -1 while no date is chosen; the
     * half-day is kept apart in startAmOrPm and endAmOrPm.
     */
    private long startTime = -1;
    private long stopTime = -1;
    /**
     * Backing list of schedules; its objects are the same ones stored in travelSchedulMap, so
     * edits made through a row show up here.
     */
    private List<BusinessTripApplyRequest.TravelSchedules> travelScheduleList = new ArrayList<>();
    private BusinessTripApplyRequest.TravelSchedules travelScheduleTemp;
    private boolean isOriginPlace = true;
    private TextView cityTextView;
    /**
     * Maps an adapter position to its schedule; keys start at 2 because positions 0 and 1 are the
     * header and reason rows.
     */
    private Map<Integer, BusinessTripApplyRequest.TravelSchedules> travelSchedulMap = new HashMap<>();
    /**
     * Half-day of the start and end dates: 0 for morning ("上午"), 1 for any other choice, -1 while
     * unset.
     */
    private int startAmOrPm = -1;
    private int endAmOrPm = -1;
    /**
     * Total days of the trip; -1 means nothing has been entered, and the header row then shows its
     * hint.
     */
    private double totalDays = -1;
    /**
     * format renders the header dates as day only; format1 renders schedule times down to the
     * minute.
     */
    private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
    private SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    //单据id
    private long approvalId = -1;
    /**
     * Saved application being edited; its content is parsed as JSON in setReEditData.
     */
    private ApplyDetailCellEntity applyDetailCellEntity;
    //原因
    private String bussinessTask;

    public int getStartAmOrPm() {
        return startAmOrPm;
    }
    public int getEndAmOrPm() {
        return endAmOrPm;
    }

    /**
     * initTypeData seeds one empty schedule, so a new form opens with a single schedule row at
     * position 2.
     */
    public TravelScheduleAdapter(Context context) {
        this.context = context;
        initTypeData();
    }

    /**
     * Fills the form from a saved application; a null entity changes nothing but the stored field.
     */
    public void setReEditData(ApplyDetailCellEntity applyDetailCellEntity) {
        // The list is replaced once the content has parsed, so null content keeps the current
        // schedule list.
        this.applyDetailCellEntity = applyDetailCellEntity;
        if (this.applyDetailCellEntity != null) {
           try {
                // The date pattern must match the date strings in the saved JSON, or Gson fails to
                // parse them and the catch below swallows the error.
                Gson gson = new GsonBuilder()
                        .setDateFormat("yyyy-MM-dd HH:mm:ss")
                        .create();
                BussinessTripEntity bussinessTripEntity = gson.fromJson(applyDetailCellEntity.content, BussinessTripEntity.class);
                if (bussinessTripEntity == null) {
                    return;
                }
                travelScheduleList = new ArrayList<>();
                try {
                    // An orderId that is missing or not a number leaves approvalId at -1, so the
                    // built request then carries no applyId.
                    approvalId = Long.parseLong(bussinessTripEntity.orderId);
                }catch (Exception e) {
                }
                // A missing date is left unchosen (-1 here, 0 in a schedule), as a new form has it,
                // so the rows are still rebuilt and the form asks for it.
                startTime = bussinessTripEntity.beginTime == null ? -1 : bussinessTripEntity.beginTime.getTime();
                stopTime = bussinessTripEntity.endTime == null ? -1 : bussinessTripEntity.endTime.getTime();
                startAmOrPm = bussinessTripEntity.beginType;
                endAmOrPm = bussinessTripEntity.endType;
                totalDays = bussinessTripEntity.totalDays;
                bussinessTask = bussinessTripEntity.reason;
                // Without a schedule array the list stays empty, and formatData puts the add
                // button straight after the reason row.
                if (bussinessTripEntity.travelSchedules != null) {
                    for (int i = 0; i < bussinessTripEntity.travelSchedules.size(); i++) {
                        BussinessTripEntity.ScheduleEntity entity = bussinessTripEntity.travelSchedules.get(i);
                        // Null array entries are skipped, so schedules are renumbered from the
                        // remaining ones.
                        if (entity == null) {
                            continue;
                        }
                        BusinessTripApplyRequest.TravelSchedules travelSchedules = new BusinessTripApplyRequest.TravelSchedules();
                        travelSchedules.vehicle = entity.vehicle;
                        // Missing times become 0, which schedule rows treat as "not chosen" and
                        // show as "请选择".
                        travelSchedules.arrivalTime = entity.arrivalTime == null ? 0 : entity.arrivalTime.getTime();
                        travelSchedules.departureTime = entity.departureTime == null ? 0 : entity.departureTime.getTime();
                        travelSchedules.destination = entity.destination;
                        travelSchedules.source = entity.source;
                        travelScheduleList.add(travelSchedules);
                    }
                }
                // Rebuilds the rows for the loaded list without posting the scroll-to-bottom
                // event.
                formatData(false);
            } catch (Exception e) {
                // Any parse or mapping failure is only printed; the rows are redrawn only if
                // formatData was reached.
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds the starting layout of header, reason, one schedule and add button, the same result
     * formatData gives for a one-element list.
     */
    private void initTypeData() {
        typeList = new ArrayList<>();
        typeList.add(TRAVEL_SHCEDULE_CONTENT);
        typeList.add(TRAVEL_SHCEDULE_REASON);
        typeList.add(TRAVEL_SHCEDULE_SHCEDULE);
        BusinessTripApplyRequest.TravelSchedules travelSchedules = new BusinessTripApplyRequest.TravelSchedules();
        travelScheduleList.add(travelSchedules);
        travelSchedulMap.put(2, travelSchedules);
        typeList.add(TRAVEL_SHCEDULE_ADDBTN);
    }

    /**
     * Rebuilds typeList and travelSchedulMap from travelScheduleList, then redraws every row; when
     * isScollToBottom is true it posts an EventBus message so the screen can scroll to the add
     * button.
     */
    private void formatData(boolean isScollToBottom) {
        typeList = new ArrayList<>();
        typeList.add(TRAVEL_SHCEDULE_CONTENT);
        typeList.add(TRAVEL_SHCEDULE_REASON);
        travelSchedulMap = new HashMap<>();
        // The counter starts at 1 and is raised before each put, so the first schedule gets key 2;
        // three schedules give typeList [0,1,2,2,2,3] and keys 2, 3 and 4, with the add button at
        // 5.
        int isStartPlus = 1;
        for (int i = 0; i < travelScheduleList.size(); i++) {
            isStartPlus += 1;
            typeList.add(TRAVEL_SHCEDULE_SHCEDULE);
            travelSchedulMap.put(isStartPlus, travelScheduleList.get(i));
        }
        typeList.add(TRAVEL_SHCEDULE_ADDBTN);
        notifyDataSetChanged();
        if (isScollToBottom) {
            EventBus.getDefault().post(new EventBusEntity("NOTIFY_SCROLL_TO_BOTTOM_MSG", null));
        }
    }


    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        BaseViewHolder viewHolder = null;
        // viewType comes from typeList; a value outside the four constants leaves the holder null.
        switch (viewType) {
            case TRAVEL_SHCEDULE_CONTENT:
                view = LayoutInflater.from(context).inflate(R.layout.travelschedule_content_item, parent, false);
                viewHolder = new TravelScheduleContentViewHolder(view);
                break;
            case TRAVEL_SHCEDULE_REASON:
                view = LayoutInflater.from(context).inflate(R.layout.travelschedule_reason_item, parent, false);
                viewHolder = new TravelScheduleReasonViewHolder(view);
                break;
            case TRAVEL_SHCEDULE_SHCEDULE:
                view = LayoutInflater.from(context).inflate(R.layout.travelschedule_schedule_item, parent, false);
                viewHolder = new TravelScheduleScheduleViewHolder(view);
                break;
            // The add-schedule row reuses the work-overtime add-button layout and holder class.
            case TRAVEL_SHCEDULE_ADDBTN:
                view = LayoutInflater.from(context).inflate(R.layout.workovertime_addbtn_item, parent, false);
                viewHolder = new WorkOvertimeAddBtnItem(view);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, int position) {
        // Holders are kept out of the recycled pool, so a holder whose listeners capture one row's
        // schedule object is not handed to another position.
        holder.setIsRecyclable(false);
        if (holder instanceof TravelScheduleContentViewHolder) {
            final TravelScheduleContentViewHolder travelScheduleContentViewHolder = (TravelScheduleContentViewHolder) holder;
            // Cached here because the total-days field is read later in
            // getBusinessTripApplyRequest and written in setCalculateTime.
            travelScheduleContentViewHolderTemp = travelScheduleContentViewHolder;
            //选择开始时间
            new OnClickSubscribeUtils().clickSubscribe(travelScheduleContentViewHolder.startTimeTv, new OnClickSubscribeUtils.OnClickSubscribeListener() {
                @Override
                public void onClick(View v) {
                    TimeDialog dialog = new TimeDialog(context, new TimeDialog.Callback() {
                        @Override
                        public void timeChosen(Calendar calendar, String amPmStr) {
                            // Time of day is cleared so start and end compare by date alone; the
                            // half-day is compared separately below.
                            calendar.set(Calendar.HOUR_OF_DAY, 0);
                            calendar.set(Calendar.MINUTE, 0);
                            calendar.set(Calendar.SECOND, 0);
                            calendar.set(Calendar.MILLISECOND, 0);
                            Date date = calendar.getTime();
                            String timeStr = format.format(date);
                            // The half-day is stored before validation, and a rejected choice
                            // resets it to -1 together with startTime.
                            if ("上午".equals(amPmStr)) {
                                startAmOrPm = 0;
                            }else {
                                startAmOrPm = 1;
                            }
                            // Accepted at once when no end date is set or when the start date
                            // falls strictly before the end date.
                            if (stopTime == -1 || (stopTime != -1 && date.getTime() < stopTime)) {
                                startTime = date.getTime();
                                TextViewSetColorAndContentUtils.setContentAndColorFF5C5E63(travelScheduleContentViewHolder.startTimeTv, timeStr + " " + amPmStr);
                                return;
                            }
                            // On the same date the start half must not come after the end half;
                            // for example, afternoon start (1) against morning end (0) fails 1 <=
                            // 0 and falls through to the toast.
                            if (stopTime != -1 && date.getTime() == stopTime) {
                                //日期相同时，比较上午和下午
                                if (endAmOrPm == -1 || startAmOrPm == -1 || startAmOrPm <= endAmOrPm) {
                                    startTime = date.getTime();
                                    TextViewSetColorAndContentUtils.setContentAndColorFF5C5E63(travelScheduleContentViewHolder.startTimeTv, timeStr + " " + amPmStr);
                                    return;
                                }
                            }
                            // Rejected: the start date and half-day are cleared and the label
                            // shows the placeholder again.
                            ToastAlert.showShort("开始时间必须小于结束时间，请重新选择");
                            startTime = -1;
                            startAmOrPm = -1;
                            TextViewSetColorAndContentUtils.setContentAndColorFFC1C2C5(travelScheduleContentViewHolder.startTimeTv, "请选择");
                        }
                    }, 1, startTime == -1 ? null : startTime, startAmOrPm);
                    dialog.show();
                }
            });

            //选择结束时间
            new OnClickSubscribeUtils().clickSubscribe(travelScheduleContentViewHolder.endTimeTv, new OnClickSubscribeUtils.OnClickSubscribeListener() {
                @Override
                public void onClick(View v) {
                    TimeDialog dialog = new TimeDialog(context, new TimeDialog.Callback() {
                        @Override
                        public void timeChosen(Calendar calendar, String amPmStr) {
                            // Same date-only normalization as the start picker, so the end can be
                            // compared with startTime.
                            calendar.set(Calendar.HOUR_OF_DAY, 0);
                            calendar.set(Calendar.MINUTE, 0);
                            calendar.set(Calendar.SECOND, 0);
                            calendar.set(Calendar.MILLISECOND, 0);
                            Date date = calendar.getTime();
                            String timeStr = format.format(date);
                            if ("上午".equals(amPmStr)) {
                                endAmOrPm = 0;
                            }else {
                                endAmOrPm = 1;
                            }
                            // Accepted when no start is set or the end date falls strictly after
                            // the start date.
                            if (startTime == -1 || (startTime != -1 && startTime < date.getTime())) {
                                stopTime = date.getTime();
                                TextViewSetColorAndContentUtils.setContentAndColorFF5C5E63(travelScheduleContentViewHolder.endTimeTv, timeStr + " " + amPmStr);
                                return;
                            }
                            // On the start date itself the same half-day order applies; morning
                            // start (0) and afternoon end (1) passes 0 <= 1.
                            if (startTime != -1 && date.getTime() == startTime) {
                                //日期相同时，比较上午和下午
                                if (endAmOrPm == -1 || startAmOrPm == -1 || startAmOrPm <= endAmOrPm) {
                                    stopTime = date.getTime();
                                    TextViewSetColorAndContentUtils.setContentAndColorFF5C5E63(travelScheduleContentViewHolder.endTimeTv, timeStr + " " + amPmStr);
                                    return;
                                }
                            }
                            // Rejected end choices show the placeholder again.
                            ToastAlert.showShort("开始时间必须小于结束时间，请重新选择");
                            TextViewSetColorAndContentUtils.setContentAndColorFFC1C2C5(travelScheduleContentViewHolder.endTimeTv, "请选择");
                        }
                    }, 1, stopTime == -1 ? null : stopTime, endAmOrPm);
                    dialog.show();
                }
            });

            //姓名
            travelScheduleContentViewHolder.userNameTv.setText(BeanManager.getInstance().getUserInfo().userName);
            //格式化时间
            if (startTime != -1) {
                // Rebinding redraws the dates from the fields, so values chosen earlier survive
                // notifyDataSetChanged; half-day 0 shows "上午", anything else "下午".
                TextViewSetColorAndContentUtils.setContentAndColorFF5C5E63(travelScheduleContentViewHolder.startTimeTv, format.format(startTime) + " " + (startAmOrPm == 0 ? "上午" : "下午"));
            } else {
                TextViewSetColorAndContentUtils.setContentAndColorFFC1C2C5(travelScheduleContentViewHolder.startTimeTv, "请选择");
            }
            if (stopTime != -1) {
                TextViewSetColorAndContentUtils.setContentAndColorFF5C5E63(travelScheduleContentViewHolder.endTimeTv, format.format(stopTime) + " " + (endAmOrPm == 0 ? "上午" : "下午"));
            } else {
                TextViewSetColorAndContentUtils.setContentAndColorFFC1C2C5(travelScheduleContentViewHolder.endTimeTv, "请选择");
            }
            // -1 marks total days as not entered, which shows the hint and an empty field.
            if (totalDays != -1) {
                travelScheduleContentViewHolder.hintTv.setVisibility(View.GONE);
                travelScheduleContentViewHolder.totoalTimeTv.setText(String.valueOf(totalDays));
            } else {
                //显示提示信息
                travelScheduleContentViewHolder.hintTv.setVisibility(View.VISIBLE);
                travelScheduleContentViewHolder.totoalTimeTv.setText("");
            }
            // Each valid number typed into the total-days field is written to totalDays; a failed
            // parse leaves totalDays as it was.
            FormatEditInputStyleUtils.editTextInputUtils(travelScheduleContentViewHolder.totoalTimeTv, new FormatEditInputStyleUtils.IFormatEditInputStyleUtilsListener() {
                @Override
                public void callBackSuccess(double data) {
                    totalDays = data;
                }

                @Override
                public void callBackFailure() {

                }
            }, travelScheduleContentViewHolder.hintTv);

            // When the field gains focus, the caret goes to the end of its text, or to 0 when
            // empty.
            travelScheduleContentViewHolder.totoalTimeTv.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        final String lengthStr = travelScheduleContentViewHolder.totoalTimeTv.getText().toString();
                        if (null != lengthStr && lengthStr.length() > 0) {
                            // Posted so the selection runs after the EditText finishes its own
                            // focus handling, which could otherwise move the caret again.
                            travelScheduleContentViewHolder.totoalTimeTv.post(new Runnable() {
                                @Override
                                public void run() {
                                    travelScheduleContentViewHolder.totoalTimeTv.setSelection(lengthStr.length());
                                }
                            });
                        } else {
                            travelScheduleContentViewHolder.totoalTimeTv.post(new Runnable() {
                                @Override
                                public void run() {
                                    travelScheduleContentViewHolder.totoalTimeTv.setSelection(0);
                                }
                            });
                        }
                    }
                }
            });
        }

        //出差原因
        else if (holder instanceof TravelScheduleReasonViewHolder) {
            // Kept so getBusinessTripApplyRequest can read the reason text straight from this
            // EditText.
            travelScheduleReasonViewHolder = (TravelScheduleReasonViewHolder) holder;
            //过滤特殊字符
            travelScheduleReasonViewHolder.reasonEt.setFilters(new InputFilter[]{TextWatcherUtils.inputFilter, new InputFilter.LengthFilter(200)});
            // Each edit stores the emoji-filtered text in bussinessTask, so rebinding restores it,
            // and shows the counter span in reasonAmountTv.
            TextWatcherUtils.setListener(travelScheduleReasonViewHolder.reasonEt, 200, new TextWatcherUtils.ITextWatcherListener() {
                @Override
                public void listenerEdit(SpannableStringBuilder spannableStringBuilder, String filterStr) {
                    bussinessTask = TextWatcherUtils.filterEmoji(filterStr);
                    travelScheduleReasonViewHolder.reasonAmountTv.setText(spannableStringBuilder);
                }
            });
            if (!TextUtils.isEmpty(bussinessTask)) {
                travelScheduleReasonViewHolder.reasonEt.setText(bussinessTask);
            } else {
                travelScheduleReasonViewHolder.reasonEt.setText("");
            }

        }
        //行程
        else if (holder instanceof TravelScheduleScheduleViewHolder) {
            // The schedule is looked up by adapter position, so this only works while
            // travelSchedulMap was built by formatData for the current typeList.
            final BusinessTripApplyRequest.TravelSchedules travelSchedules = travelSchedulMap.get(position);
            if (travelSchedules == null) {
                return;
            }
            final TravelScheduleScheduleViewHolder travelScheduleScheduleViewHolder = (TravelScheduleScheduleViewHolder) holder;
            //序号
            travelScheduleScheduleViewHolder.scheduleNoTv.setText(ToChineseUtils.matchScheduleItem(position - 1));
            //删除按钮   第一个行程不可删除
            if (position == 2) {
                travelScheduleScheduleViewHolder.scheduleDeleteTv.setVisibility(View.GONE);
            } else {
                //可删除
                travelScheduleScheduleViewHolder.scheduleDeleteTv.setVisibility(View.VISIBLE);
                travelScheduleScheduleViewHolder.scheduleDeleteTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removes this row's schedule and rebuilds the layout, which renumbers and
                        // re-keys all later rows.
                        travelScheduleList.remove(travelSchedules);
                        formatData(true);
                    }
                });
            }
            //开始时间
            final TimeDialog calendarDialogStart = new TimeDialog(context, new TimeDialog.Callback() {
                @Override
                public void timeChosen(Calendar calendar, String amPmStr) {
                    // Only seconds are cleared here, since schedule times keep hour and minute.
                    calendar.set(Calendar.SECOND, 0);
                    calendar.set(Calendar.MILLISECOND, 0);
                    SimpleDateFormat timeSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                    String time = timeSimpleDateFormat.format(calendar.getTime());
                    //出发时间小于到达时间
                    if (travelSchedules.arrivalTime == 0 || (travelSchedules.arrivalTime != 0 && calendar.getTimeInMillis() < travelSchedules.arrivalTime)) {
                        travelSchedules.departureTime = calendar.getTimeInMillis();
                        TextViewSetColorAndContentUtils.setContentAndColorFF5C5E63(travelScheduleScheduleViewHolder.startTime, time);
                    } else {
                        ToastAlert.showShort("出发时间必须小于到达时间，请重新选择");
                        TextViewSetColorAndContentUtils.setContentAndColorFFC1C2C5(travelScheduleScheduleViewHolder.startTime, "请选择");
                    }
                }
            }, 2, travelSchedules.departureTime, null);
            new OnClickSubscribeUtils().clickSubscribe(travelScheduleScheduleViewHolder.startTime, new OnClickSubscribeUtils.OnClickSubscribeListener() {
                @Override
                public void onClick(View v) {
                    calendarDialogStart.show();
                }
            });
            //结束时间
            final TimeDialog calendarDialogStop = new TimeDialog(context, new TimeDialog.Callback() {
                @Override
                public void timeChosen(Calendar calendar, String amPmStr) {
                    calendar.set(Calendar.SECOND, 0);
                    calendar.set(Calendar.MILLISECOND, 0);
                    SimpleDateFormat timeSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                    String time = timeSimpleDateFormat.format(calendar.getTime());
                    //出发时间小于到达时间
                    if (travelSchedules.departureTime == 0 || (travelSchedules.departureTime != 0 && travelSchedules.departureTime < calendar.getTimeInMillis())) {
                        travelSchedules.arrivalTime = calendar.getTimeInMillis();
                        TextViewSetColorAndContentUtils.setContentAndColorFF5C5E63(travelScheduleScheduleViewHolder.stopTime, time);
                    } else {
                        ToastAlert.showShort("出发时间必须小于到达时间，请重新选择");
                        TextViewSetColorAndContentUtils.setContentAndColorFFC1C2C5(travelScheduleScheduleViewHolder.stopTime, "请选择");
                    }

                }
            }, 2, travelSchedules.arrivalTime, null);
            new OnClickSubscribeUtils().clickSubscribe(travelScheduleScheduleViewHolder.stopTime, new OnClickSubscribeUtils.OnClickSubscribeListener() {
                @Override
                public void onClick(View v) {
                    calendarDialogStop.show();
                }
            });
            //出发地
            travelScheduleScheduleViewHolder.originPlaceTv.setFilters(new InputFilter[]{TextWatcherUtils.inputFilter, new InputFilter.LengthFilter(20)});
            // Origin is limited to 20 characters; only non-empty filtered text is written to the
            // schedule.
            TextWatcherUtils.setListener(travelScheduleScheduleViewHolder.originPlaceTv, 20, new TextWatcherUtils.ITextWatcherListener() {
                @Override
                public void listenerEdit(SpannableStringBuilder spannableStringBuilder, String filterStr) {
                    isOriginPlace = true;
                    if (!TextUtils.isEmpty(filterStr)) {
                        travelSchedules.source = filterStr;
                    }
                    travelScheduleScheduleViewHolder.addressTravelTV.setText(spannableStringBuilder);
                }
            });
            //目的地
            travelScheduleScheduleViewHolder.destionationTv.setFilters(new InputFilter[]{TextWatcherUtils.inputFilter, new InputFilter.LengthFilter(20)});
            // Destination uses the same 20-character limit and non-empty rule as the origin.
            TextWatcherUtils.setListener(travelScheduleScheduleViewHolder.destionationTv, 20, new TextWatcherUtils.ITextWatcherListener() {
                @Override
                public void listenerEdit(SpannableStringBuilder spannableStringBuilder, String filterStr) {
                    isOriginPlace = false;
                    if (!TextUtils.isEmpty(filterStr)) {
                        travelSchedules.destination = filterStr;
                    }
                    travelScheduleScheduleViewHolder.destionTravelTV.setText(spannableStringBuilder);
                }
            });
            //创建交通工具
            final List<VehicleEnum> vehicleEnumList = new ArrayList<>();
            vehicleEnumList.add(VehicleEnum.PLANE);
            vehicleEnumList.add(VehicleEnum.TRAIN);
            vehicleEnumList.add(VehicleEnum.CAR);
            vehicleEnumList.add(VehicleEnum.OTHER);
            final List<String> nameList = new ArrayList<>();
            nameList.add(VehicleEnum.PLANE.getMsg());
            nameList.add(VehicleEnum.TRAIN.getMsg());
            nameList.add(VehicleEnum.CAR.getMsg());
            nameList.add(VehicleEnum.OTHER.getMsg());
            //交通工具选择
            new OnClickSubscribeUtils().clickSubscribe(travelScheduleScheduleViewHolder.vehicleTv, new OnClickSubscribeUtils.OnClickSubscribeListener() {
                @Override
                public void onClick(View v) {
                    // The schedule stores the chosen display string itself, not the enum or its
                    // index.
                    SelectBtnUtils.showSelectPage(nameList, context, new SelectBtnUtils.SelectListener() {
                        @Override
                        public void getSelectResult(int position, String selectStr) {
                            travelSchedules.vehicle = selectStr;
                            TextViewSetColorAndContentUtils.setContentAndColorFF5C5E63(travelScheduleScheduleViewHolder.vehicleTv, selectStr);
                        }
                    });
                }
            });

            //格式化数据
            if (!TextUtils.isEmpty(travelSchedules.source)) {
                TextViewSetColorAndContentUtils.setContentAndColorFF5C5E63(travelScheduleScheduleViewHolder.originPlaceTv, travelSchedules.source);
            } else {
                travelScheduleScheduleViewHolder.originPlaceTv.setText("");
            }
            if (!TextUtils.isEmpty(travelSchedules.destination)) {
                TextViewSetColorAndContentUtils.setContentAndColorFF5C5E63(travelScheduleScheduleViewHolder.destionationTv, travelSchedules.destination);
            } else {
                travelScheduleScheduleViewHolder.destionationTv.setText("");
            }

            // 0 means the time was never chosen, so the placeholder is shown.
            if (travelSchedules.departureTime != 0) {
                Date date = new Date(travelSchedules.departureTime);
                String startTimeStr = format1.format(date);
                TextViewSetColorAndContentUtils.setContentAndColorFF5C5E63(travelScheduleScheduleViewHolder.startTime, startTimeStr);
            } else {
                TextViewSetColorAndContentUtils.setContentAndColorFFC1C2C5(travelScheduleScheduleViewHolder.startTime, "请选择");
            }
            if (travelSchedules.arrivalTime != 0) {
                Date date = new Date(travelSchedules.arrivalTime);
                String stopTimeStr = format1.format(date);
                TextViewSetColorAndContentUtils.setContentAndColorFF5C5E63(travelScheduleScheduleViewHolder.stopTime, stopTimeStr);
            } else {
                TextViewSetColorAndContentUtils.setContentAndColorFFC1C2C5(travelScheduleScheduleViewHolder.stopTime, "请选择");
            }
            //交通工具
            if (!TextUtils.isEmpty(travelSchedules.vehicle)) {
                TextViewSetColorAndContentUtils.setContentAndColorFF5C5E63(travelScheduleScheduleViewHolder.vehicleTv, travelSchedules.vehicle);
            } else {
                TextViewSetColorAndContentUtils.setContentAndColorFFC1C2C5(travelScheduleScheduleViewHolder.vehicleTv, "请选择");
            }
        }
        //添加行程
        else if (holder instanceof WorkOvertimeAddBtnItem) {
            WorkOvertimeAddBtnItem workOvertimeAddBtnItem = (WorkOvertimeAddBtnItem) holder;
            workOvertimeAddBtnItem.addMoreBtn.setText("+  添加多个行程");
            workOvertimeAddBtnItem.addMoreBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // At most five schedules; adding one rebuilds the rows and posts the
                    // scroll-to-bottom event so the new row is in view.
                    if (travelScheduleList.size() < 5) {
                        BusinessTripApplyRequest.TravelSchedules travelSchedules = new BusinessTripApplyRequest.TravelSchedules();
                        travelScheduleList.add(travelSchedules);
                        formatData(true);
                    } else {
                        ToastAlert.showShort("不能添加过多行程");
                    }


                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // One row per typeList entry: with n schedules that is n + 3 rows.
        return typeList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The stored constants are returned as is and match the cases in onCreateViewHolder.
        return typeList.get(position);
    }

    /**
     * recordTime 0 opens the picker without a preset time; any other value presets it. The chosen
     * date is passed to the callback when one is given.
     */
    private void showTimePicker(final TimeListenerCallBack timeListenerCallBack, long recordTime) {
        TimePickerUtils.showTimePicker(recordTime != 0 ? TimePickerUtils.initTimePicker(context, new TimePickerUtils.TimePickerListener() {
            @Override
            public void getTime(Date date) {
                if (timeListenerCallBack != null) {
                    timeListenerCallBack.callBack(date);
                }
            }
        }, recordTime) : TimePickerUtils.initTimePicker(context, new TimePickerUtils.TimePickerListener() {
            @Override
            public void getTime(Date date) {
                if (timeListenerCallBack != null) {
                    timeListenerCallBack.callBack(date);
                }
            }
        }), null);
    }

    /**
     * Same as showTimePicker but with the date-only picker, and -1 marks "no preset time" to match
     * startTime and stopTime.
     */
    private void showTimePickerToDate(final TextView timeTv, final TimeListenerCallBack timeListenerCallBack, long recordTime) {
        TimePickerUtils.showTimePicker(recordTime != -1 ? TimePickerUtilsToDate.initTimePickerToDate(context, new TimePickerUtilsToDate.TimePickerListener() {
            @Override
            public void getTime(Date date) {
                if (timeListenerCallBack != null) {
                    timeListenerCallBack.callBack(date);
                }
            }
        }, recordTime) : TimePickerUtilsToDate.initTimePickerToDate(context, new TimePickerUtilsToDate.TimePickerListener() {
            @Override
            public void getTime(Date date) {
                if (timeListenerCallBack != null) {
                    timeListenerCallBack.callBack(date);
                }
            }
        }), null);
    }

    /**
     * Shows the morning/afternoon picker from AmPmPickerUtils, anchored on amPmTv.
     */
    private void showAmPmPicker(TextView amPmTv, AmPmPickerUtils.IAmPmPickerListener iAmPmPickerListener) {
        AmPmPickerUtils.showTypePicker(AmPmPickerUtils.initTypePicker(context, iAmPmPickerListener), amPmTv);
    }

    /**
     * Callback used by the time picker helpers to hand back the chosen date.
     */
    public interface TimeListenerCallBack {
        void callBack(Date date);
    }

    /**
     * Sets total days from outside and writes the value into the header field if that row has been
     * bound; otherwise the value appears on the next bind.
     */
    public void setCalculateTime(double days) {
        totalDays = days;
        if (travelScheduleContentViewHolderTemp != null && travelScheduleContentViewHolderTemp.totoalTimeTv != null) {
            TextViewSetColorAndContentUtils.setContentAndColorFF5C5E63(travelScheduleContentViewHolderTemp.totoalTimeTv, String.valueOf(days));
        }
    }

    /**
     * Builds the request from the current state. The date and half-day fields go in as they are,
     * so -1 stays -1 for anything not chosen.
     */
    public BusinessTripApplyRequest getBusinessTripApplyRequest() {
        BusinessTripApplyRequest businessTripApplyRequest = new BusinessTripApplyRequest();
        //申请单id
        if (approvalId != -1) {
            businessTripApplyRequest.applyId = approvalId;
        }
        businessTripApplyRequest.staffId = BeanManager.getInstance().getUserInfo().userId;
        businessTripApplyRequest.beginTime = startTime;
        businessTripApplyRequest.endTime = stopTime;
        businessTripApplyRequest.beginType = startAmOrPm;
        businessTripApplyRequest.endType = endAmOrPm;
        // Total days are parsed from the field's current text, not taken from totalDays; empty or
        // unparsable text gives -1.
        if (travelScheduleContentViewHolderTemp != null && travelScheduleContentViewHolderTemp.totoalTimeTv != null
                && travelScheduleContentViewHolderTemp.totoalTimeTv.getText() != null && !TextUtils.isEmpty(travelScheduleContentViewHolderTemp.totoalTimeTv.getText().toString())) {
            try {
                businessTripApplyRequest.totalDays = Double.parseDouble(travelScheduleContentViewHolderTemp.totoalTimeTv.getText().toString());
            } catch (Exception e) {
                businessTripApplyRequest.totalDays = -1;
            }

        } else {
            businessTripApplyRequest.totalDays = -1;
        }
        // The reason is read from the bound EditText, so it is left unset if the reason row was
        // never bound.
        if (travelScheduleReasonViewHolder != null && travelScheduleReasonViewHolder.reasonEt != null && travelScheduleReasonViewHolder.reasonEt.getText() != null) {
            businessTripApplyRequest.reason = travelScheduleReasonViewHolder.reasonEt.getText().toString();
        }
        // The request holds this adapter's own list, not a copy, so later edits in the form also
        // change the request's schedules.
        businessTripApplyRequest.travelSchedulesList = travelScheduleList;
        return businessTripApplyRequest;

    }

    /**
     * Start date as midnight epoch milliseconds, or -1 if none is chosen.
     */
    public long getStartTime() {
        return startTime;
    }

    /**
     * End date as midnight epoch milliseconds, or -1 if none is chosen.
     */
    public long getStopTime() {
        return stopTime;
    }


    public void setCityInfo(String cityName) {

    }

    public String getDestination() {
        return null;
    }

    public String getSource() {
        return null;
    }

}
