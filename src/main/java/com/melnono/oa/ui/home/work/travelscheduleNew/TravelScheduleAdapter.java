/*
 * Drives a RecyclerView form for a business-trip application. It shows a header row with the
 * applicant, the trip's start and end day each with a morning or afternoon half, and total days;
 * then a reason row; then a row for budget unit, cost type and class number; then one row per
 * travel schedule; then an add-schedule button. typeList gives the view type at each position, and
 * travelSchedulMap gives each schedule row its schedule object; formatData rebuilds both from
 * travelScheduleList. Pickers write trip days and schedule times straight into fields, while
 * tagged text views are read back by getBusinessTripApplyRequest, which also copies row values
 * into the schedules. keepViewValues must run before any rebuild so that row edits survive it.
 */
package com.melnono.oa.ui.home.work.travelscheduleNew;

import android.content.Context;
import android.content.Intent;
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
import com.melnono.oa.common.utils.TextViewUtil;
import com.melnono.oa.manage.bean.BeanManager;
import com.melnono.oa.manage.entity.entity.ApplyDetailCellEntity;
import com.melnono.oa.manage.entity.entity.BussinessNewTripEntity;
import com.melnono.oa.manage.entity.entity.newoa.NewOaSealCase;
import com.melnono.oa.manage.entity.request.BusinessTripApplyRequest;
import com.melnono.oa.manage.entity.request.BusinessTripNewApplyRequest;
import com.melnono.oa.manage.entity.response.NewBusinessTravelListResponse;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.work.travelscheduleNew.item.TravelScheduleContentViewHolder;
import com.melnono.oa.ui.home.work.travelscheduleNew.item.TravelScheduleReasonViewHolder;
import com.melnono.oa.ui.home.work.travelscheduleNew.item.TravelScheduleScheduleNewViewHolder;
import com.melnono.oa.ui.home.work.travelscheduleNew.item.TravelScheduleSelectViewHolder;
import com.melnono.oa.ui.home.work.travelscheduleNew.selectCity.PreSelectCityActivity;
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * The views passed to ClickItemLister are the same views whose text and tags
 * getBusinessTripApplyRequest later reads. City picks come back through
 * setNewBusinessTravelListItem, a computed total through setCalculateTime, and the return-block
 * toggle through setFanCheng.
 */
public class TravelScheduleAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    /**
     * View type for each adapter position, in display order; getItemCount and getItemViewType read
     * it directly. The order is content, reason, select, one schedule entry per schedule, then the
     * add button.
     */
    private List<Integer> typeList;
    private Context context;
    private static final int TRAVEL_SHCEDULE_CONTENT = 0;//出差申请信息
    private static final int TRAVEL_SHCEDULE_REASON  = 1;//出差事由
    /**
     * The select row's type is 4 but it sits at position 2, so view-type values do not equal
     * positions. Only the schedule rows depend on position, and the first of them is always at
     * position 3.
     */
    private static final int TRAVEL_SHCEDULE_SELECT  = 4;//出差申请非行程项
    private static final int TRAVEL_SHCEDULE_SHCEDULE = 2;//行程项
    private static final int TRAVEL_SHCEDULE_ADDBTN = 3; //添加按钮

    private String bussinessTask;
    /**
     * Trip start and end day in epoch milliseconds at local midnight, or -1 while not chosen. Both
     * pickers and the class-number click compare the two.
     */
    private long startTime = -1;
    private long stopTime = -1;
    private boolean isOriginPlace = true;
    /**
     * Maps the adapter position of a row to its schedule object, not the list index to it. With
     * two schedules the keys are 3 and 4.
     */
    private Map<Integer, BusinessTripNewApplyRequest.TravelSchedules> travelSchedulMap = new HashMap<>();
    /**
     * Half of the start or end day: 0 is morning, 1 is afternoon and -1 is not chosen. For a
     * same-day trip these decide the order, so an afternoon start with a morning end is refused.
     */
    private int startAmOrPm = -1;
    private int endAmOrPm = -1;
    private BusinessTripNewApplyRequest.CostType costType = null;
    private BusinessTripNewApplyRequest.BudgetUnit budgetUnit = null;
    private String classNo = null;
    /**
     * Total days as last typed or as set by setCalculateTime. -1 means empty and makes the header
     * show its hint.
     */
    private double totalDays = -1;
    /**
     * format renders trip days as day only, and format1 renders schedule times down to the minute.
     */
    private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
    private SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    /**
     * Id of the application being re-edited, parsed from orderId. It is -1 for a new form, and the
     * request's applyId is then left unset.
     */
    private long approvalId = -1;
    /**
     * Schedule row holders keyed by adapter position. They are filled on bind and cleared by
     * formatData, and getBusinessTripApplyRequest reads each row's current picks from them.
     */
    private HashMap<Integer, TravelScheduleScheduleNewViewHolder> travelScheduleScheduleNewViewHolderHashMap = new HashMap<>();
    //行程项数据
    private List<BusinessTripNewApplyRequest.TravelSchedules> travelScheduleList = new ArrayList<>();
    private BusinessTripApplyRequest.TravelSchedules travelScheduleTemp;
    /**
     * Host callbacks for picker taps. Every call site checks it for null, so those taps do nothing
     * until setClickItemLister has run.
     */
    private ClickItemLister clickItemLister;

    private TextView cityTextView;


    /**
     * The address field tapped last among the four place views of a schedule row.
     * setNewBusinessTravelListItem writes the chosen city into it.
     */
    private TextView clickAddressTextView;

    /**
     * Last bound instances of the three single rows. Holders are never recycled, so these keep
     * pointing at the live rows. A null value means the row has not been bound yet, and the
     * readers then skip that row's views.
     */
    private TravelScheduleContentViewHolder travelScheduleContentViewHolderTemp;
    private TravelScheduleReasonViewHolder travelScheduleReasonViewHolder;
    private TravelScheduleSelectViewHolder travelScheduleSelectViewHolder;
    //是否是老师出差 false 为职工类
    private boolean isTeacher = false;
    /**
     * Starts with one empty schedule, so the form shows a first schedule row before any data is
     * loaded.
     */
    public TravelScheduleAdapter(Context context) {
        this.context = context;
        initTypeData();
    }

    //上午下午标识
    public int getStartAmOrPm(){
        return startAmOrPm;
    }

    public int getEndAmOrPm() {
        return endAmOrPm;
    }

    /**
     * Entity given to setReEditData. Its content field is a JSON string that is parsed into
     * BussinessNewTripEntity.
     */
    private ApplyDetailCellEntity applyDetailCellEntity;
    /**
     * 设置二次编辑数据
     */
    public void setReEditData(ApplyDetailCellEntity applyDetailCellEntity1){
        // The list is replaced once the content has parsed, so a null entity or content keeps the
        // current schedule list.
        this.applyDetailCellEntity=applyDetailCellEntity1;
        // Any exception in the reload is caught below. Fields assigned before it keep their new
        // values, and travelScheduleList holds only the schedules copied so far. formatData is then
        // not called, so the rows are not rebuilt. A missing date is no such failure: it is left
        // unchosen (-1 for the trip, 0 in a schedule), as a new form has it.
        try {
            // A null entity leaves the form as it was.
            if(applyDetailCellEntity!=null){
                // Dates in the JSON must match this pattern, seconds included. A value in another
                // form makes Gson throw, and the outer catch handles it.
                Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
                BussinessNewTripEntity newTripEntity = gson.fromJson(applyDetailCellEntity.content, BussinessNewTripEntity.class);
                if(newTripEntity==null){
                    return;
                }
                travelScheduleList=new ArrayList<>();
                try {
                    // A missing or non-numeric orderId makes parseLong throw, so approvalId keeps
                    // its current value, which is -1 on a fresh adapter.
                    approvalId = Long.parseLong(newTripEntity.orderId);
                }catch (Exception e){

                }
                startTime = newTripEntity.beginTime == null ? -1 : newTripEntity.beginTime.getTime();
                stopTime = newTripEntity.endTime == null ? -1 : newTripEntity.endTime.getTime();
                // The halves are taken as stored. When a day is set, the header shows 上午 for 0 and
                // 下午 for any other value, including -1.
                startAmOrPm = newTripEntity.beginType;
                endAmOrPm = newTripEntity.endType;
                totalDays = newTripEntity.totalDays;
                bussinessTask = newTripEntity.reason;
                costType = newTripEntity.costType;
                budgetUnit = newTripEntity.budgetUnit;
                classNo = newTripEntity.classNo;
                if(newTripEntity.travelSchedules!=null){
                    for(int i=0;i<newTripEntity.travelSchedules.size();i++){
                        BussinessNewTripEntity.TravelSchedules travelSchedules = newTripEntity.travelSchedules.get(i);
                        // Null schedule entries are skipped. Missing dates stay 0 (unset).
                        if(travelSchedules!=null){
                            BusinessTripNewApplyRequest.TravelSchedules temp=
                                    new BusinessTripNewApplyRequest.TravelSchedules();
                            temp.vehicle=travelSchedules.vehicle;
                            temp.returnVehicle =travelSchedules.returnVehicle ;
                            temp.arrivalTime = travelSchedules.arrivalTime == null ? 0 : travelSchedules.arrivalTime.getTime();
                            temp.departureTime = travelSchedules.departureTime == null ? 0 : travelSchedules.departureTime.getTime();
                            temp.returnArrivalTime = travelSchedules.returnArrivalTime == null ? 0 : travelSchedules.returnArrivalTime.getTime();
                            temp.returnDepartureTime = travelSchedules.returnDepartureTime == null ? 0 : travelSchedules.returnDepartureTime.getTime();
                            temp.destination = travelSchedules.destination;
                            temp.destinationName = travelSchedules.destinationName;
                            temp.source = travelSchedules.source;
                            temp.sourceName = travelSchedules.sourceName;
                            temp.returnDestination = travelSchedules.returnDestination;
                            temp.returnDestinationName = travelSchedules.returnDestinationName;
                            temp.returnSource = travelSchedules.returnSource;
                            temp.returnSourceName = travelSchedules.returnSourceName;
                            temp.isHotel = travelSchedules.isHotel;
                            temp.travelPlan = travelSchedules.travelPlan;
                            travelScheduleList.add(temp);
                        }
                    }
                }
                // Rebuilds the positions without posting the scroll-to-bottom event.
                formatData(false);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Sets up the layout for one schedule. The schedule is stored under key 3 through the
     * add-button constant. That key equals the first schedule row's position, which is the same
     * key formatData would give it.
     */
    private void initTypeData() {
        typeList = new ArrayList<>();
        typeList.add(TRAVEL_SHCEDULE_CONTENT);//出差申请
        typeList.add(TRAVEL_SHCEDULE_REASON);//出差事由
        typeList.add(TRAVEL_SHCEDULE_SELECT);//非行程项选择
        typeList.add(TRAVEL_SHCEDULE_SHCEDULE);//填写行程
        BusinessTripNewApplyRequest.TravelSchedules travelSchedules = new BusinessTripNewApplyRequest.TravelSchedules();
        travelScheduleList.add(travelSchedules);
        travelSchedulMap.put(TRAVEL_SHCEDULE_ADDBTN, travelSchedules);
        typeList.add(TRAVEL_SHCEDULE_ADDBTN);//添加按钮
    }

    /**
     * Saves the current picks first because notifyDataSetChanged rebinds every row. The select
     * row's rebind redraws budget unit, cost type and class number from the fields, and shows or
     * hides the class-number line.
     */
    public void setTeacher(boolean teacher) {
        isTeacher = teacher;
        keepViewValues();
        notifyDataSetChanged();
    }

    /**
     * Copies the values shown in the bound rows back into the fields and schedules before a rebind.
     */
    private void keepViewValues() {
        // Also called for its side effect. Building the request copies each bound schedule row's
        // places, vehicles, hotel and plan choices into the schedule objects, so they survive
        // formatData clearing the holder map. Once the select row is bound, budget unit and cost
        // type come back as new objects even when their views have no tag. Their names are then
        // null, so the select row's rebind skips them.
        BusinessTripNewApplyRequest request = getBusinessTripApplyRequest();
        if (travelScheduleSelectViewHolder != null) {
            budgetUnit = request.budgetUnit;
            costType = request.costType;
            classNo = request.classNo;
        }
    }

    public void setClickItemLister(ClickItemLister clickItemLister) {
        this.clickItemLister = clickItemLister;
    }

    /**
     * 重新组织数据
     * @param isScollToBottom
     */
    private void formatData(boolean isScollToBottom) {
        // A rebuild drops every position after the select row and lays them out again. onBind then
        // finds each schedule row's data by its position.
        typeList = new ArrayList<>();
        typeList.add(TRAVEL_SHCEDULE_CONTENT);//出差申请
        typeList.add(TRAVEL_SHCEDULE_REASON);//出差事由
        typeList.add(TRAVEL_SHCEDULE_SELECT);//非行程项选择
        // Both maps are reset because every schedule position may change. This also drops keys
        // left over from a longer list before a deletion.
        travelSchedulMap = new HashMap<>();
        travelScheduleScheduleNewViewHolderHashMap.clear();
        // Keys start at 3. With three schedules, list items 0, 1 and 2 get keys 3, 4 and 5, and
        // the add button lands at position 6.
        int type = 2;
        for (int i = 0; i < travelScheduleList.size(); i++) {
            type++;
            typeList.add(TRAVEL_SHCEDULE_SHCEDULE);//填写行程
            travelSchedulMap.put(type, travelScheduleList.get(i));
        }
        typeList.add(TRAVEL_SHCEDULE_ADDBTN);//添加按钮
        // notifyDataSetChanged rebinds every row, which refills the holder map.
        notifyDataSetChanged();
        // Posts a NOTIFY_SCROLL_TO_BOTTOM_MSG entity on the default EventBus for any subscriber to
        // that message. Add and delete pass true; a reload passes false.
        if (isScollToBottom) {
            EventBus.getDefault().post(new EventBusEntity("NOTIFY_SCROLL_TO_BOTTOM_MSG", null));
        }
    }

    /**
     * Delivers a chosen city to the address field tapped last. The tag holds the item so
     * getBusinessTripApplyRequest can copy its code and name into the schedule; the text shows
     * only the name. Nothing happens if no address field has been tapped yet.
     */
    public void setNewBusinessTravelListItem(NewBusinessTravelListResponse.NewBusinessTravelListItem newBusinessTravelListItem) {
        if (clickAddressTextView != null) {
            clickAddressTextView.setTag(newBusinessTravelListItem);
            clickAddressTextView.setText(newBusinessTravelListItem.name);
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Every view type that typeList can hold has a case here; any other type would return
        // null.
        BaseViewHolder baseViewHolder = null;
        switch (viewType) {
            case TRAVEL_SHCEDULE_CONTENT:
                View scheduleDetailItem = LayoutInflater.from(context)
                        .inflate(R.layout.travelschedule_content_new_item, parent, false);
                baseViewHolder = new TravelScheduleContentViewHolder(scheduleDetailItem);

                break;
            case TRAVEL_SHCEDULE_REASON:
                View reasonitem = LayoutInflater.from(context)
                        .inflate(R.layout.travelschedule_reason_item, parent, false);
                baseViewHolder = new TravelScheduleReasonViewHolder(reasonitem);
                break;
            case TRAVEL_SHCEDULE_SHCEDULE:
                View scheduleNewitem = LayoutInflater.from(context)
                        .inflate(R.layout.travelschedule_schedule_new_item, parent, false);
                baseViewHolder = new TravelScheduleScheduleNewViewHolder(scheduleNewitem);
                break;
            case TRAVEL_SHCEDULE_ADDBTN:
                View addBtnItem = LayoutInflater.from(context)
                        .inflate(R.layout.workovertime_addbtn_item, parent, false);
                baseViewHolder = new WorkOvertimeAddBtnItem(addBtnItem);
                break;
            case TRAVEL_SHCEDULE_SELECT:
                View selectItem = LayoutInflater.from(context)
                        .inflate(R.layout.travelschedule_select_item, parent, false);
                baseViewHolder = new TravelScheduleSelectViewHolder(selectItem);
                break;

            default:
                break;
        }
        return baseViewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        // Holders are never recycled, so each holder kept in a field or in the holder map stays
        // tied to the row it was bound for.
        holder.setIsRecyclable(false);

        if (holder instanceof TravelScheduleContentViewHolder) {
            final TravelScheduleContentViewHolder travelScheduleContentViewHolder =
                    (TravelScheduleContentViewHolder) holder;

            // Kept so that setCalculateTime and getBusinessTripApplyRequest can reach the
            // total-days field.
            this.travelScheduleContentViewHolderTemp =travelScheduleContentViewHolder;
            //出差开始时间
            new OnClickSubscribeUtils().clickSubscribe(travelScheduleContentViewHolder.startTimeTv, new OnClickSubscribeUtils.OnClickSubscribeListener() {
                @Override
                public void onClick(View view) {
                    // A new dialog is built on each tap. It is seeded with the current start day
                    // (null when unset) and its half.
                    TimeDialog calendarDialog = new TimeDialog(context, new TimeDialog.Callback() {
                        @Override
                        public void timeChosen(Calendar calendar, String str) {

                            // Clearing the time of day makes start and stop comparable as whole
                            // days.
                            calendar.set(Calendar.HOUR_OF_DAY, 0);
                            calendar.set(Calendar.MINUTE, 0);
                            calendar.set(Calendar.SECOND, 0);
                            calendar.set(Calendar.MILLISECOND, 0);
                            Date date = calendar.getTime();
                            String strs = format.format(date);
                            // Any label other than 上午 counts as afternoon.
                            if("上午".equals(str)){
                                startAmOrPm=0;
                            }else{
                                startAmOrPm=1;
                            }
                            // Refuses only when a stop day exists and the start day is after it,
                            // or falls on the same day with the start in the afternoon and the
                            // stop in the morning. Example with a stop on day D in the morning
                            // (0): a start on D afternoon gives 1 > 0 and is refused; a start on D
                            // morning gives 0 > 0, false, and is accepted; any start on D+1 is
                            // refused. With no stop day, any start is accepted.
                            if (stopTime!=-1&&(stopTime==-1 || date.getTime()>=stopTime)
                                    &&(stopTime==-1||date.getTime()!=stopTime||endAmOrPm!=-1&&startAmOrPm!=-1&&startAmOrPm>endAmOrPm)) {
                                ToastAlert.showShort("开始时间必须小于结束时间，请重新选择");
                                travelScheduleContentViewHolder.startTimeTv.setText("");
                            } else {
                                startTime = date.getTime();
                                travelScheduleContentViewHolder.startTimeTv.setText(strs + " " + str);
                            }
                        }
                    }, 1, startTime==-1?null:startTime,startAmOrPm);

                    calendarDialog.show();

                }
            });
                //出差结束时间
            new OnClickSubscribeUtils().clickSubscribe(travelScheduleContentViewHolder.endTimeTv, new OnClickSubscribeUtils.OnClickSubscribeListener() {
                    @Override
                    public void onClick(View view) {

                        // Mirrors the start picker: the time of day is cleared, the half is
                        // recorded, and the day is then checked against startTime.
                        TimeDialog calendarDialog = new TimeDialog(context, new TimeDialog.Callback() {
                            @Override
                            public void timeChosen(Calendar calendar, String str) {

                                calendar.set(Calendar.HOUR_OF_DAY, 0);
                                calendar.set(Calendar.MINUTE, 0);
                                calendar.set(Calendar.SECOND, 0);
                                calendar.set(Calendar.MILLISECOND, 0);
                                Date date = calendar.getTime();
                                String strs = format.format(date);
                                if("上午".equals(str)){
                                    endAmOrPm=0;
                                }else{
                                    endAmOrPm=1;
                                }
                                // Refuses when a start day exists and the chosen day is before it,
                                // or falls on the same day with the start in the afternoon and the
                                // end in the morning. With no start day, any end is accepted.
                                // Example: with a start on D afternoon (1), an end on D morning
                                // (0) is refused and an end on D afternoon is kept.
                                if (startTime!=-1&&(startTime==-1 || startTime>=date.getTime())
                                        &&(startTime==-1||date.getTime()!=startTime||endAmOrPm!=-1&&startAmOrPm!=-1&&startAmOrPm>endAmOrPm)) {
                                    ToastAlert.showShort("开始时间必须小于结束时间，请重新选择");
                                    travelScheduleContentViewHolder.endTimeTv.setText("");
                                } else {
                                    stopTime = date.getTime();
                                    travelScheduleContentViewHolder.endTimeTv.setText(strs + " " + str);
                                }

                            }
                        }, 1, stopTime==-1?null:stopTime,endAmOrPm);

                        calendarDialog.show();
                    }
                });
                // The applicant name comes from the logged-in user held by BeanManager, not from
                // the form data.
                travelScheduleContentViewHolder.userNameTv.setText(BeanManager.getInstance().getUserInfo().userName);
                // Days and halves are redrawn from the fields on every bind, so a rebind shows
                // what is stored rather than what the views held before.
                if (startTime != -1) {
                    travelScheduleContentViewHolder.startTimeTv.setText(format.format(startTime) +" "+ (startAmOrPm==0?"上午":"下午"));
                }else{
                    travelScheduleContentViewHolder.startTimeTv.setText("");
                }
                if (stopTime != -1) {
                    travelScheduleContentViewHolder.endTimeTv.setText(format.format(stopTime)+" "+ (endAmOrPm==0?"上午":"下午"));
                }else{
                    travelScheduleContentViewHolder.endTimeTv.setText("");
                }

                // -1 means no total yet: the hint is shown and the field is empty.
                if (totalDays != -1) {
                    travelScheduleContentViewHolder.hintTv.setVisibility(View.GONE);
                    travelScheduleContentViewHolder.totoalTimeTv.setText(String.valueOf(totalDays));
                }else{
                    travelScheduleContentViewHolder.hintTv.setVisibility(View.VISIBLE);
                    travelScheduleContentViewHolder.totoalTimeTv.setText("");
                }


                // Each edit the utility reports as valid updates totalDays through the callback; a
                // failure leaves totalDays unchanged.
                FormatEditInputStyleUtils.editTextInputUtils(travelScheduleContentViewHolder.totoalTimeTv,new FormatEditInputStyleUtils.IFormatEditInputStyleUtilsListener(){

            @Override
            public void callBackSuccess(double result) {
                totalDays = result;
            }

            @Override
            public void callBackFailure() {

            }
        },travelScheduleContentViewHolder.hintTv);
                // When the field gains focus, moves the cursor to the end of the current text, or
                // to 0 when it is empty. Posting runs setSelection later on the UI thread, after
                // the focus change has been handled.
                travelScheduleContentViewHolder.totoalTimeTv.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View view, boolean b) {
                        if(b){
                            final String lengthStr = travelScheduleContentViewHolder.totoalTimeTv.getText().toString();
                            if(lengthStr==null||lengthStr.length()<=0){
                                travelScheduleContentViewHolder.totoalTimeTv.post(new Runnable() {
                                    public void run() {
                                        travelScheduleContentViewHolder.totoalTimeTv.setSelection(0);
                                    }
                                });
                            }else{
                                travelScheduleContentViewHolder.totoalTimeTv.post(new Runnable() {
                                    public void run() {
                                        travelScheduleContentViewHolder.totoalTimeTv.setSelection(lengthStr.length());
                                    }
                                });
                            }
                        }
                    }
                });
        } else if (holder instanceof TravelScheduleReasonViewHolder) {
            // Kept so that getBusinessTripApplyRequest can read the reason text.
            travelScheduleReasonViewHolder = (TravelScheduleReasonViewHolder) holder;
            travelScheduleReasonViewHolder.reasonEt.setHint("请填写出差事由");
            // Applies a limit of 200 characters plus the shared TextWatcherUtils filter. The same
            // 200 is passed to the watcher, whose counter text is shown in reasonAmountTv.
            travelScheduleReasonViewHolder.reasonEt.setFilters(new InputFilter[]{TextWatcherUtils.inputFilter,new InputFilter.LengthFilter(200)});
            // bussinessTask keeps the emoji-filtered text so a rebind can restore it; the request
            // itself reads reasonEt directly.
            TextWatcherUtils.setListener(travelScheduleReasonViewHolder.reasonEt, 200, new TextWatcherUtils.ITextWatcherListener() {
                @Override
                public void listenerEdit(SpannableStringBuilder spannableStringBuilder, String resultStr) {
                    bussinessTask = TextWatcherUtils.filterEmoji(resultStr);
                    travelScheduleReasonViewHolder.reasonAmountTv.setText(spannableStringBuilder);
                }
            });
            if(!TextUtils.isEmpty(bussinessTask)) {
                travelScheduleReasonViewHolder.reasonEt.setText(bussinessTask);
            }else{
                travelScheduleReasonViewHolder.reasonEt.setText("");
            }



        }else if (holder instanceof TravelScheduleSelectViewHolder) {
            travelScheduleSelectViewHolder = (TravelScheduleSelectViewHolder) holder;
            // The class-number line shows only for teacher trips; setTeacher sets this flag and
            // rebinds.
            if(isTeacher){
                travelScheduleSelectViewHolder.bh_rl.setVisibility(View.VISIBLE);
            }else{
                travelScheduleSelectViewHolder.bh_rl.setVisibility(View.GONE);
            }
            travelScheduleSelectViewHolder.ysdw_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(clickItemLister!=null){
                        clickItemLister.clickBudgetUnit(v);
                    }
                }
            });

            travelScheduleSelectViewHolder.fylx_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(clickItemLister!=null){
                        clickItemLister.clickFeeType(v);
                    }
                }
            });
            // Picking a class number needs both trip days and passes the same order rule as the
            // day pickers. On success the host receives both days.
            travelScheduleSelectViewHolder.bh_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if(startTime==-1){
                        ToastAlert.showShort("请选择开始时间");
                        return;
                    }
                    if(stopTime==-1){
                        ToastAlert.showShort("请选择结束时间");
                        return;
                    }

                    // The same test as the pickers, with both days set: refused when the start day
                    // is after the stop day, or on the same day with a start in the afternoon and
                    // a stop in the morning.
                    if(startTime!=-1&&(startTime==-1 || startTime>=stopTime)
                            &&(startTime==-1||stopTime!=startTime||endAmOrPm!=-1&&startAmOrPm!=-1&&startAmOrPm>endAmOrPm)) {
                        ToastAlert.showShort("开始时间必须小于结束时间，请重新选择");
                        return;
                    }

                    if (clickItemLister != null) {
                        clickItemLister.clickClassNum(v,startTime,stopTime);
                    }

                }
            });
            // Restores saved picks as tags in the NewOaSealCaseEntity shape that
            // getBusinessTripApplyRequest reads: valuekey holds the id or code and valueshow the
            // name. A budget unit without a name is not restored.
            if(budgetUnit!=null&&budgetUnit.secondBudgetUnitName!=null){
                NewOaSealCase.NewOaSealCaseEntity newOaSealCaseEntity = new NewOaSealCase.NewOaSealCaseEntity();
                newOaSealCaseEntity.valueshow = budgetUnit.secondBudgetUnitName;
                newOaSealCaseEntity.valuekey = budgetUnit.secondBudgetUnitId;
                travelScheduleSelectViewHolder.ysdw_tv.setTag(newOaSealCaseEntity);
                travelScheduleSelectViewHolder.ysdw_tv.setText(newOaSealCaseEntity.valueshow);
            }
            if(costType!=null&&costType.name!=null){
                NewOaSealCase.NewOaSealCaseEntity newOaSealCaseEntity = new NewOaSealCase.NewOaSealCaseEntity();
                newOaSealCaseEntity.valueshow = costType.name;
                newOaSealCaseEntity.valuekey = costType.code;
                travelScheduleSelectViewHolder.fylx_tv.setTag(newOaSealCaseEntity);
                travelScheduleSelectViewHolder.fylx_tv.setText(newOaSealCaseEntity.valueshow);
            }
            // The class-number tag carries only the key, and the view shows the number itself.
            if(classNo!=null){
                NewOaSealCase.NewOaSealCaseEntity newOaSealCaseEntity = new NewOaSealCase.NewOaSealCaseEntity();
                newOaSealCaseEntity.valuekey = classNo;
                travelScheduleSelectViewHolder.bh_tv.setTag(newOaSealCaseEntity);
                travelScheduleSelectViewHolder.bh_tv.setText(classNo);
            }
        } else if (holder instanceof TravelScheduleScheduleNewViewHolder) {
            // Schedule for this position; a row without one is left unbound.
            final BusinessTripNewApplyRequest.TravelSchedules travelSchedules = travelSchedulMap.get(position);
            if (travelSchedules == null) return;
            final TravelScheduleScheduleNewViewHolder travelScheduleScheduleViewHolder = (TravelScheduleScheduleNewViewHolder) holder;
            // Registers the holder so getBusinessTripApplyRequest can read this row back.
            travelScheduleScheduleNewViewHolderHashMap.put(position,travelScheduleScheduleViewHolder);
            // The row label is numbered from its position: position 3 gives item 1 and position 4
            // gives item 2.
            travelScheduleScheduleViewHolder.scheduleNoTv.setText(ToChineseUtils.matchScheduleItem(position - 2));
            // The first schedule row gets no delete action, so the first schedule cannot be
            // deleted here.
            if (position == 3) {
                travelScheduleScheduleViewHolder.scheduleDeleteTv.setVisibility(View.GONE);
            } else {
                travelScheduleScheduleViewHolder.scheduleDeleteTv.setVisibility(View.VISIBLE);
                travelScheduleScheduleViewHolder.scheduleDeleteTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Saves every bound row into its schedule before the removal, because
                        // formatData clears the holder map and the rebind redraws rows from the
                        // schedules only. Removal is by object, so the rows after it move up one
                        // position and are renumbered.
                        keepViewValues();
                        travelScheduleList.remove(travelSchedules);
                        formatData(true);
                    }
                });
            }
            //出发地
            travelScheduleScheduleViewHolder.cfdTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // All four place views share this handler, which records the tapped view and
                    // opens the city picker.
                    setClickAddressAction(view);
                }
            });

            //目的地
            travelScheduleScheduleViewHolder.mddTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setClickAddressAction(view);
                }
            });


            //返程出发地
            travelScheduleScheduleViewHolder.fcCfdTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setClickAddressAction(view);
                }
            });

            //返程目的地
            travelScheduleScheduleViewHolder.fcMddTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setClickAddressAction(view);
                }
            });



            //出差出发时间 开始时间
            final TimeDialog calendarDialogStart = new TimeDialog(context, new TimeDialog.Callback() {
                @Override
                public void timeChosen(Calendar calendar, String str) {

                    // Seconds and milliseconds are zeroed so that times compare at whole minutes.
                    // The dialog was built during bind and seeded with the stored departure time.
                    calendar.set(Calendar.SECOND, 0);
                    calendar.set(Calendar.MILLISECOND, 0);
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                    String strs = sdf.format(calendar.getTime());
                    // Departure must be strictly before a set arrival. With an arrival at 10:00,
                    // choosing 10:00 or later is refused: the view resets to the 请选择 placeholder
                    // and the stored departure stays as it was. With no arrival yet, any departure
                    // is kept.
                    if (travelSchedules.arrivalTime != 0 && (travelSchedules.arrivalTime == 0 || calendar.getTimeInMillis() >= travelSchedules.arrivalTime)) {
                        ToastAlert.showShort("出发时间必须小于到达时间，请重新选择");
                        TextViewSetColorAndContentUtils.setContentAndColorFFC1C2C5(travelScheduleScheduleViewHolder.startTime,"请选择");
                    } else {
                        travelSchedules.departureTime = calendar.getTimeInMillis();
                        TextViewSetColorAndContentUtils.setContentAndColorFF5C5E63(travelScheduleScheduleViewHolder.startTime, strs);
                    }


                }
            }, 2, travelSchedules.departureTime,null);
            new OnClickSubscribeUtils().clickSubscribe(travelScheduleScheduleViewHolder.startTime, new OnClickSubscribeUtils.OnClickSubscribeListener() {
                @Override
                public void onClick(View view) {
                    calendarDialogStart.show();
                }
            });


            //出差出发时间 结束时间
            final TimeDialog calendarDialogStop = new TimeDialog(context, new TimeDialog.Callback() {
                @Override
                public void timeChosen(Calendar calendar, String str) {

                    calendar.set(Calendar.SECOND, 0);
                    calendar.set(Calendar.MILLISECOND, 0);
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                    String strs = sdf.format(calendar.getTime());
                    // Arrival must be strictly after a set departure. With a departure at 08:30,
                    // an arrival at 08:30 is refused.
                    if (travelSchedules.departureTime != 0 && (travelSchedules.departureTime == 0 || travelSchedules.departureTime >= calendar.getTimeInMillis())) {
                        ToastAlert.showShort("出发时间必须小于到达时间，请重新选择");
                        TextViewSetColorAndContentUtils.setContentAndColorFFC1C2C5(travelScheduleScheduleViewHolder.stopTime,"请选择");
                    } else {
                        travelSchedules.arrivalTime = calendar.getTimeInMillis();
                        TextViewSetColorAndContentUtils.setContentAndColorFF5C5E63(travelScheduleScheduleViewHolder.stopTime, strs);
                    }


                }
            }, 2, travelSchedules.arrivalTime,null);
            new OnClickSubscribeUtils().clickSubscribe(travelScheduleScheduleViewHolder.stopTime, new OnClickSubscribeUtils.OnClickSubscribeListener() {
                @Override
                public void onClick(View view) {
                    calendarDialogStop.show();
                }
            });


            //返程出差出发时间

            final TimeDialog fcCalendarDialogStart = new TimeDialog(context, new TimeDialog.Callback() {
                @Override
                public void timeChosen(Calendar calendar, String str) {

                    calendar.set(Calendar.SECOND, 0);
                    calendar.set(Calendar.MILLISECOND, 0);
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                    String strs = sdf.format(calendar.getTime());
                    // The return leg applies the same rule to its own pair of times. Outbound
                    // times are not compared with return times.
                    if (travelSchedules.returnArrivalTime != 0 && (travelSchedules.returnArrivalTime == 0 || calendar.getTimeInMillis() >= travelSchedules.returnArrivalTime)) {
                        ToastAlert.showShort("出发时间必须小于到达时间，请重新选择");
                        TextViewSetColorAndContentUtils.setContentAndColorFFC1C2C5(travelScheduleScheduleViewHolder.fcCfsjTv,"请选择");
                    } else {
                        travelSchedules.returnDepartureTime = calendar.getTimeInMillis();
                        TextViewSetColorAndContentUtils.setContentAndColorFF5C5E63(travelScheduleScheduleViewHolder.fcCfsjTv, strs);
                    }


                }
            }, 2, travelSchedules.returnDepartureTime,null);

            new OnClickSubscribeUtils().clickSubscribe(travelScheduleScheduleViewHolder.fcCfsjTv, new OnClickSubscribeUtils.OnClickSubscribeListener() {
                @Override
                public void onClick(View view) {
                    fcCalendarDialogStart.show();
                }
            });

            //返程出差结束时间

            final TimeDialog fcCalendarDialogStop = new TimeDialog(context, new TimeDialog.Callback() {
                @Override
                public void timeChosen(Calendar calendar, String str) {

                    calendar.set(Calendar.SECOND, 0);
                    calendar.set(Calendar.MILLISECOND, 0);
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                    String strs = sdf.format(calendar.getTime());
                    // A return arrival must be strictly after the return departure, when that
                    // departure is set.
                    if (travelSchedules.returnDepartureTime != 0 && (travelSchedules.returnDepartureTime == 0 || travelSchedules.returnDepartureTime >= calendar.getTimeInMillis())) {
                        ToastAlert.showShort("出发时间必须小于到达时间，请重新选择");
                        TextViewSetColorAndContentUtils.setContentAndColorFFC1C2C5(travelScheduleScheduleViewHolder.fcDdsjTv,"请选择");
                    } else {
                        travelSchedules.returnArrivalTime = calendar.getTimeInMillis();
                        TextViewSetColorAndContentUtils.setContentAndColorFF5C5E63(travelScheduleScheduleViewHolder.fcDdsjTv, strs);
                    }


                }
            }, 2, travelSchedules.returnArrivalTime,null);

            new OnClickSubscribeUtils().clickSubscribe(travelScheduleScheduleViewHolder.fcDdsjTv, new OnClickSubscribeUtils.OnClickSubscribeListener() {
                @Override
                public void onClick(View view) {
                    fcCalendarDialogStop.show();
                }
            });


            // The outbound and return vehicle views share clickVehicle, which receives the tapped
            // view.
            travelScheduleScheduleViewHolder.vehicleTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (clickItemLister != null) {
                        clickItemLister.clickVehicle(view);
                    }

                }
            });

            travelScheduleScheduleViewHolder.fcJtgjTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (clickItemLister != null) {
                        clickItemLister.clickVehicle(view);
                    }

                }
            });


            travelScheduleScheduleViewHolder.sfzjdTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (clickItemLister != null) {
                        clickItemLister.clickHotel(view);
                    }
                }
            });

            travelScheduleScheduleViewHolder.xcjhTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Attaches the row's holder under tag_position; setFanCheng takes such a
                    // holder to show or hide its return block.
                    v.setTag(R.id.tag_position, travelScheduleScheduleViewHolder);
                    if (clickItemLister != null) {
                        clickItemLister.clickReturn(v);
                    }

                }
            });


            // Times are shown from the schedule. 0 means unset and is shown as an empty field.
            if (travelSchedules.departureTime != 0) {
                Date date  = new Date(travelSchedules.departureTime);
                String timeStr = format1.format(date);
                travelScheduleScheduleViewHolder.startTime.setText(timeStr);
            }else{
                travelScheduleScheduleViewHolder.startTime.setText("");
            }

            if (travelSchedules.arrivalTime != 0) {
                Date date  = new Date(travelSchedules.arrivalTime);
                String timeStr = format1.format(date);
                travelScheduleScheduleViewHolder.stopTime.setText(timeStr);
            }else{
                travelScheduleScheduleViewHolder.stopTime.setText("");
            }

            if (travelSchedules.returnDepartureTime != 0) {
                Date date  = new Date(travelSchedules.returnDepartureTime);
                String timeStr = format1.format(date);
                travelScheduleScheduleViewHolder.fcCfsjTv.setText(timeStr);
            }else{
                travelScheduleScheduleViewHolder.fcCfsjTv.setText("");
            }

            if (travelSchedules.returnArrivalTime != 0) {
                Date date  = new Date(travelSchedules.returnArrivalTime);
                String timeStr = format1.format(date);
                travelScheduleScheduleViewHolder.fcDdsjTv.setText(timeStr);
            }else{
                travelScheduleScheduleViewHolder.fcDdsjTv.setText("");
            }

            // The vehicle tag is rebuilt from the label through jiaoTongGongJu, so a saved label
            // maps back to its key.
            if (!TextUtils.isEmpty(travelSchedules.vehicle)) {
                travelScheduleScheduleViewHolder.vehicleTv.setTag(jiaoTongGongJu(travelSchedules.vehicle));
                travelScheduleScheduleViewHolder.vehicleTv.setText(travelSchedules.vehicle);
            }else{
                travelScheduleScheduleViewHolder.vehicleTv.setTag(null);
                travelScheduleScheduleViewHolder.vehicleTv.setText("");
            }

            if (!TextUtils.isEmpty(travelSchedules.returnVehicle)) {
                travelScheduleScheduleViewHolder.fcJtgjTv.setTag(jiaoTongGongJu(travelSchedules.returnVehicle));
                travelScheduleScheduleViewHolder.fcJtgjTv.setText(travelSchedules.returnVehicle);
            }else{
                travelScheduleScheduleViewHolder.fcJtgjTv.setTag(null);
                travelScheduleScheduleViewHolder.fcJtgjTv.setText("");
            }

            // isHotel 0 shows 否 with key 0, and any other value shows 是 with key 1.
            // getBusinessTripApplyRequest maps back from the text: 是 gives 1 and anything else
            // gives 0.
            if(travelSchedules.isHotel!=null){
                NewOaSealCase.NewOaSealCaseEntity  newOaSealCaseEntity = new NewOaSealCase.NewOaSealCaseEntity();
                if(travelSchedules.isHotel==0){
                    newOaSealCaseEntity.valuekey = "0";
                    newOaSealCaseEntity.valueshow = "否";
                    travelScheduleScheduleViewHolder.sfzjdTv.setText("否");
                }else{
                    newOaSealCaseEntity.valuekey = "1";
                    newOaSealCaseEntity.valueshow = "是";
                    travelScheduleScheduleViewHolder.sfzjdTv.setText("是");
                }
                travelScheduleScheduleViewHolder.sfzjdTv.setTag(newOaSealCaseEntity);
            }else{
                travelScheduleScheduleViewHolder.sfzjdTv.setText("");
                travelScheduleScheduleViewHolder.sfzjdTv.setTag(null);
            }

            // travelPlan 0 is a round trip and shows the return block; any other value is one-way
            // and hides it. Reading back from the text, 往返 gives 0 and anything else gives 1.
            if(travelSchedules.travelPlan!=null){
                NewOaSealCase.NewOaSealCaseEntity  newOaSealCaseEntity = new NewOaSealCase.NewOaSealCaseEntity();
                if(travelSchedules.travelPlan==0){
                    newOaSealCaseEntity.valuekey = "0";
                    newOaSealCaseEntity.valueshow = "往返";
                    travelScheduleScheduleViewHolder.xcjhTv.setText("往返");
                    travelScheduleScheduleViewHolder.fcLl.setVisibility(View.VISIBLE);
                }else{
                    newOaSealCaseEntity.valuekey = "1";
                    newOaSealCaseEntity.valueshow = "单程";
                    travelScheduleScheduleViewHolder.xcjhTv.setText("单程");
                    travelScheduleScheduleViewHolder.fcLl.setVisibility(View.GONE);
                }
                travelScheduleScheduleViewHolder.xcjhTv.setTag(newOaSealCaseEntity);
            }else{
                travelScheduleScheduleViewHolder.xcjhTv.setText("");
                travelScheduleScheduleViewHolder.xcjhTv.setTag(null);
            }

            // A place is restored only when its code is non-null. The name is shown, and both code
            // and name ride in the tag that getBusinessTripApplyRequest reads back.
            if (travelSchedules.source != null) {
                NewBusinessTravelListResponse.NewBusinessTravelListItem newBusinessTravelListItem =
                        new NewBusinessTravelListResponse.NewBusinessTravelListItem();
                newBusinessTravelListItem.name = travelSchedules.sourceName;
                newBusinessTravelListItem.code = travelSchedules.source;
                travelScheduleScheduleViewHolder.cfdTv.setText(travelSchedules.sourceName);
                travelScheduleScheduleViewHolder.cfdTv.setTag(newBusinessTravelListItem);
            }else{
                travelScheduleScheduleViewHolder.cfdTv.setText("");
                travelScheduleScheduleViewHolder.cfdTv.setTag(null);
            }
            if (travelSchedules.destination != null) {
                NewBusinessTravelListResponse.NewBusinessTravelListItem newBusinessTravelListItem =
                        new NewBusinessTravelListResponse.NewBusinessTravelListItem();
                newBusinessTravelListItem.name = travelSchedules.destinationName;
                newBusinessTravelListItem.code = travelSchedules.destination;
                travelScheduleScheduleViewHolder.mddTv.setText(travelSchedules.destinationName);
                travelScheduleScheduleViewHolder.mddTv.setTag(newBusinessTravelListItem);
            }else{
                travelScheduleScheduleViewHolder.mddTv.setText("");
                travelScheduleScheduleViewHolder.mddTv.setTag(null);
            }

            if (travelSchedules.returnSource != null) {
                NewBusinessTravelListResponse.NewBusinessTravelListItem newBusinessTravelListItem =
                        new NewBusinessTravelListResponse.NewBusinessTravelListItem();
                newBusinessTravelListItem.name = travelSchedules.returnSourceName;
                newBusinessTravelListItem.code = travelSchedules.returnSource;
                travelScheduleScheduleViewHolder.fcCfdTv.setText(travelSchedules.returnSourceName);
                travelScheduleScheduleViewHolder.fcCfdTv.setTag(newBusinessTravelListItem);
            }else{
                travelScheduleScheduleViewHolder.fcCfdTv.setText("");
                travelScheduleScheduleViewHolder.fcCfdTv.setTag(null);
            }
            if (travelSchedules.returnDestination != null) {
                NewBusinessTravelListResponse.NewBusinessTravelListItem newBusinessTravelListItem =
                        new NewBusinessTravelListResponse.NewBusinessTravelListItem();
                newBusinessTravelListItem.name = travelSchedules.returnDestinationName;
                newBusinessTravelListItem.code = travelSchedules.returnDestination;
                travelScheduleScheduleViewHolder.fcMddTv.setText(travelSchedules.returnDestinationName);
                travelScheduleScheduleViewHolder.fcMddTv.setTag(newBusinessTravelListItem);
            }else{
                travelScheduleScheduleViewHolder.fcMddTv.setText("");
                travelScheduleScheduleViewHolder.fcMddTv.setTag(null);
            }

        } else if (holder instanceof WorkOvertimeAddBtnItem) {
            WorkOvertimeAddBtnItem workOvertimeAddBtnItem = (WorkOvertimeAddBtnItem) holder;
            ((WorkOvertimeAddBtnItem) holder).addMoreBtn.setText("+  添加多个行程");
            workOvertimeAddBtnItem.addMoreBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Allows at most five schedules: with four, a fifth is added; with five, a
                    // toast refuses. Values are saved first for the same reason as on delete.
                    if (travelScheduleList.size() < 5) {
                        keepViewValues();
                        BusinessTripNewApplyRequest.TravelSchedules travelSchedules = new BusinessTripNewApplyRequest.TravelSchedules();
                        travelScheduleList.add(travelSchedules);
                        formatData(true);
                    } else {
                        ToastAlert.showShort("不能添加过多行程");
                    }
                }
            });

        }
    }

    /**
     * Maps a vehicle label to its key: 飞机 0, 火车 1, 汽车 2, 其他 3. Any other label is kept as
     * valueshow and no key is assigned. The label must not be null, because a switch on a null
     * string throws; both callers pass only non-empty labels.
     */
    private NewOaSealCase.NewOaSealCaseEntity jiaoTongGongJu(String vehicle) {
        NewOaSealCase.NewOaSealCaseEntity newOaSealCaseEntity = new NewOaSealCase.NewOaSealCaseEntity();
        newOaSealCaseEntity.valueshow = vehicle;
        switch (vehicle) {
            case "飞机":
                newOaSealCaseEntity.valuekey = "0";
                break;
            case "火车":
                newOaSealCaseEntity.valuekey = "1";
                break;
            case "汽车":
                newOaSealCaseEntity.valuekey = "2";
                break;
            case "其他":
                newOaSealCaseEntity.valuekey = "3";
                break;
            default:
                break;
        }
        return newOaSealCaseEntity;
    }

    /**
     * Shows or hides the return block of one schedule row. It changes visibility only; the plan
     * value is read from the text of xcjhTv.
     */
    public void setFanCheng(TravelScheduleScheduleNewViewHolder travelScheduleScheduleNewViewHolder,boolean isFanCheng){
        if(isFanCheng){
            travelScheduleScheduleNewViewHolder.fcLl.setVisibility(View.VISIBLE);
        }else{
            travelScheduleScheduleNewViewHolder.fcLl.setVisibility(View.GONE);
        }

    }

    /**
     * Starts PreSelectCityActivity with no extras. setNewBusinessTravelListItem later writes into
     * the view stored here.
     */
    private void setClickAddressAction(View view) {
        clickAddressTextView = (TextView) view;
        Intent intent = new Intent(context, PreSelectCityActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        return typeList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return typeList.get(position);
    }

    /**
     * Chooses between a picker seeded with time and an unseeded one; 0 counts as no time here.
     */
    private void showTimePicker(final TimeListenerCallBack timeListenerCallBack, long time) {
        TimePickerUtils.showTimePicker(time != 0
                ? TimePickerUtils.initTimePicker(context, new TimePickerUtils.TimePickerListener() {
                    @Override
                    public void getTime(Date date) {
                        if (timeListenerCallBack != null) {
                            timeListenerCallBack.callBack(date);
                        }
                    }

                }, time)
                : TimePickerUtils.initTimePicker(context, new TimePickerUtils.TimePickerListener() {
                    @Override
                    public void getTime(Date date) {
                        if (timeListenerCallBack != null) {
                            timeListenerCallBack.callBack(date);
                        }
                    }

                }), null);
    }

    /**
     * Works like showTimePicker but uses TimePickerUtilsToDate, and treats -1 rather than 0 as no
     * time.
     */
    private void showTimePickerToDate(final TextView textView, final TimeListenerCallBack timeListenerCallBack, long time) {
        TimePickerUtils.showTimePicker(time != -1
                ? TimePickerUtilsToDate.initTimePickerToDate(context, new TimePickerUtilsToDate.TimePickerListener() {
                    @Override
                    public void getTime(Date date) {
                        if (timeListenerCallBack != null) {
                            timeListenerCallBack.callBack(date);
                        }
                    }

                }, time)
                : TimePickerUtilsToDate.initTimePickerToDate(context, new TimePickerUtilsToDate.TimePickerListener() {
                    @Override
                    public void getTime(Date date) {
                        if (timeListenerCallBack != null) {
                            timeListenerCallBack.callBack(date);
                        }
                    }

                }), null);
    }

    /**
     * Builds the am/pm picker with the given listener and shows it for textView.
     */
    private void showAmPmPicker(final TextView textView, final AmPmPickerUtils.IAmPmPickerListener iAmPmPickerListener) {
        AmPmPickerUtils.showTypePicker(AmPmPickerUtils.initTypePicker(context, iAmPmPickerListener), textView);

    }

    /**
     * Stores a computed total and writes it into the total-days field if the content row is bound;
     * otherwise the next bind shows it from totalDays.
     */
    public void setCalculateTime(double calculateTime) {
        totalDays = calculateTime;
        if(travelScheduleContentViewHolderTemp!=null&&travelScheduleContentViewHolderTemp.totoalTimeTv!=null){
            TextViewSetColorAndContentUtils.setContentAndColorFF5C5E63(travelScheduleContentViewHolderTemp.totoalTimeTv, String.valueOf(calculateTime));
        }
    }

    /**
     * Builds a fresh request from the fields and the bound views. It also writes view values into
     * the schedule objects and hands out travelScheduleList itself, so changes to the returned
     * list reach the adapter's data.
     */
    public BusinessTripNewApplyRequest getBusinessTripApplyRequest() {
        BusinessTripNewApplyRequest businessTripApplyRequest = new BusinessTripNewApplyRequest();
        // applyId is set only for a re-edit.
        if(approvalId!=-1){
            businessTripApplyRequest.applyId = approvalId;
        }
        businessTripApplyRequest.staffId = BeanManager.getInstance().getUserInfo().userId;
        businessTripApplyRequest.beginTime = startTime;
        businessTripApplyRequest.endTime = stopTime;
        businessTripApplyRequest.beginType = startAmOrPm;
        businessTripApplyRequest.endType = endAmOrPm;
        // Total days comes from the field text, not from totalDays: empty or unparsable text gives
        // -1. If the content row has never been bound, the result is -1 even when setCalculateTime
        // stored a value.
        if(travelScheduleContentViewHolderTemp!=null&&travelScheduleContentViewHolderTemp.totoalTimeTv!=null
                &&travelScheduleContentViewHolderTemp.totoalTimeTv.getText()!=null
                &&!TextUtils.isEmpty(travelScheduleContentViewHolderTemp.totoalTimeTv.getText().toString())) {
            try {
                businessTripApplyRequest.totalDays = Double.parseDouble(travelScheduleContentViewHolderTemp.totoalTimeTv.getText().toString());
            }catch (Exception e){
                businessTripApplyRequest.totalDays = -1;
            }
        }else{
            businessTripApplyRequest.totalDays = -1;
        }
        // The reason is read raw from the field, not from the emoji-filtered bussinessTask. It
        // stays unset while the reason row is unbound.
        if(travelScheduleReasonViewHolder!=null&&travelScheduleReasonViewHolder.reasonEt!=null
                &&travelScheduleReasonViewHolder.reasonEt.getText()!=null){
            businessTripApplyRequest.reason = travelScheduleReasonViewHolder.reasonEt.getText().toString();
        }
        // Once the select row has been bound, budget unit and cost type are non-null objects, with
        // null members when no tag is set. While the row is unbound they stay unset.
        if(travelScheduleSelectViewHolder!=null){
            businessTripApplyRequest.budgetUnit = new BusinessTripNewApplyRequest.BudgetUnit();
            NewOaSealCase.NewOaSealCaseEntity newOaSealCaseEntity=(NewOaSealCase.NewOaSealCaseEntity)travelScheduleSelectViewHolder.ysdw_tv.getTag();
            if(newOaSealCaseEntity!=null) {
                businessTripApplyRequest.budgetUnit.secondBudgetUnitId = newOaSealCaseEntity.valuekey;
                businessTripApplyRequest.budgetUnit.secondBudgetUnitName = newOaSealCaseEntity.valueshow;
            }

            businessTripApplyRequest.costType = new BusinessTripNewApplyRequest.CostType();
            NewOaSealCase.NewOaSealCaseEntity newOaSealCase=(NewOaSealCase.NewOaSealCaseEntity)travelScheduleSelectViewHolder.fylx_tv.getTag();
            if(newOaSealCase!=null){
                businessTripApplyRequest.costType.code = newOaSealCase.valuekey;
                businessTripApplyRequest.costType.name = newOaSealCase.valueshow;
            }

            NewOaSealCase.NewOaSealCaseEntity newOaSealCaseClassNum=(NewOaSealCase.NewOaSealCaseEntity)travelScheduleSelectViewHolder.bh_tv.getTag();
            if(newOaSealCaseClassNum!=null){
                businessTripApplyRequest.classNo = newOaSealCaseClassNum.valuekey;
            }
        }
        if(travelScheduleList!=null){
            int size = travelScheduleList.size();
            int gradeNum = 0;
            // Position i holds list item i - 3, the same mapping formatData uses. A schedule row
            // not bound since the last rebuild has no holder entry, so its schedule keeps the
            // values it already holds. formatData clears the holder map on each rebuild.
            for(int i=3;i<size+3;i++){
                TravelScheduleScheduleNewViewHolder travelScheduleScheduleNewViewHolder =
                        travelScheduleScheduleNewViewHolderHashMap.get(i);
                // gradeNum equals i - 3 at every step, because both branches increment it.
                final BusinessTripNewApplyRequest.TravelSchedules travelSchedules = travelScheduleList.get(gradeNum);
                if (travelScheduleScheduleNewViewHolder == null) {
                    gradeNum++;
                    continue;
                }
                NewBusinessTravelListResponse.NewBusinessTravelListItem newBusinessTravelListItem =
                        (NewBusinessTravelListResponse.NewBusinessTravelListItem) travelScheduleScheduleNewViewHolder.cfdTv.getTag();
                if (newBusinessTravelListItem != null) {
                    travelSchedules.source = newBusinessTravelListItem.code;
                    travelSchedules.sourceName = newBusinessTravelListItem.name;
                }

                newBusinessTravelListItem =
                        (NewBusinessTravelListResponse.NewBusinessTravelListItem) travelScheduleScheduleNewViewHolder.mddTv.getTag();
                if (newBusinessTravelListItem != null) {
                    travelSchedules.destination = newBusinessTravelListItem.code;
                    travelSchedules.destinationName = newBusinessTravelListItem.name;
                }
                // Vehicle names are copied from the text when TextViewUtil.isHaveValueForTextView
                // reports a value; the keys in the tags are not read here.
                if(TextViewUtil.isHaveValueForTextView(travelScheduleScheduleNewViewHolder.vehicleTv)){
                    travelSchedules.vehicle = travelScheduleScheduleNewViewHolder.vehicleTv.getText().toString();
                }

                if(TextViewUtil.isHaveValueForTextView(travelScheduleScheduleNewViewHolder.sfzjdTv)){
                    if("是".equals(travelScheduleScheduleNewViewHolder.sfzjdTv.getText().toString())){
                        travelSchedules.isHotel = 1;
                    }else{
                        travelSchedules.isHotel = 0;
                    }
                }

                if(TextViewUtil.isHaveValueForTextView(travelScheduleScheduleNewViewHolder.xcjhTv)){
                    if("往返".equals(travelScheduleScheduleNewViewHolder.xcjhTv.getText().toString())){
                        travelSchedules.travelPlan = 0;
                    }else{
                        travelSchedules.travelPlan = 1;
                    }
                }

                newBusinessTravelListItem =
                        (NewBusinessTravelListResponse.NewBusinessTravelListItem) travelScheduleScheduleNewViewHolder.fcCfdTv.getTag();
                if (newBusinessTravelListItem != null) {
                    travelSchedules.returnSource = newBusinessTravelListItem.code;
                    travelSchedules.returnSourceName = newBusinessTravelListItem.name;
                }

                newBusinessTravelListItem =
                        (NewBusinessTravelListResponse.NewBusinessTravelListItem) travelScheduleScheduleNewViewHolder.fcMddTv.getTag();
                if (newBusinessTravelListItem != null) {
                    travelSchedules.returnDestination = newBusinessTravelListItem.code;
                    travelSchedules.returnDestinationName = newBusinessTravelListItem.name;
                }

                if(TextViewUtil.isHaveValueForTextView(travelScheduleScheduleNewViewHolder.fcJtgjTv)){
                    travelSchedules.returnVehicle = travelScheduleScheduleNewViewHolder.fcJtgjTv.getText().toString();
                }

                gradeNum++;
            }
        }
        // The request shares the adapter's own list, not a copy.
        businessTripApplyRequest.travelSchedulesList = travelScheduleList;
        return businessTripApplyRequest;

    }

    public long getStartTime() {
        return startTime;
    }

    public long getStopTime() {
        return stopTime;
    }

    public String getDestination() {
        return null;
    }

    public String getSource() {
        return null;
    }

    public void setCityInfo(String userInfo) {

    }


    /**
     * Callback of the two time-picker helpers, called with the picked date.
     */
    public interface TimeListenerCallBack {
        void callBack(Date date);
    }

    /**
     * Picker taps handed to the host. Each one receives the tapped view, whose text or tag
     * getBusinessTripApplyRequest reads back.
     */
    public interface ClickItemLister {

        void clickBudgetUnit(View view);//预算单位

        void clickFeeType(View view);//费用类型

        /**
         * Fires only after the day checks pass, so both times are set and in order.
         */
        void clickClassNum(View view,long startTime,long stopTime);//班号

        void clickVehicle(View view);//交通工具

        void clickHotel(View view);//是否住酒店

        /**
         * Fired by the travel-plan view, which carries its row holder under tag_position.
         */
        void clickReturn(View view);
    }
}
