/*
 * Drives an overtime application form in a RecyclerView: a main row, a task row, any number of
 * extra schedule rows and an add button, in the order held by the row type list that initTypeData
 * and formatData build. Edits in the main row and the task row write into one shared
 * OvertimeApplyRequest. Each schedule row writes into its own OvertimeApplyCellEntity, found by
 * adapter position through a position map. formReEditData can prefill both from a saved
 * application's JSON, and getCommitRequest gathers the task text and attaches the schedule list to
 * the request for submission. Any change to the schedule list has to be followed by formatData, so
 * the row types and the position map are rebuilt before rows bind again.
 */
package com.melnono.oa.ui.home.work.workovertime;

import android.content.Context;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.melnono.oa.R;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.manage.bean.BeanManager;
import com.melnono.oa.manage.entity.entity.ApplyDetailCellEntity;
import com.melnono.oa.manage.entity.entity.OvertimeApplyCellEntity;
import com.melnono.oa.manage.entity.entity.WorkOverTimeEntity;
import com.melnono.oa.manage.entity.request.OvertimeApplyRequest;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.work.workovertime.item.WorkOvertimeAddBtnItem;
import com.melnono.oa.ui.home.work.workovertime.item.WorkOvertimeContentItem;
import com.melnono.oa.ui.home.work.workovertime.item.WorkOvertimeContentScheduleItem;
import com.melnono.oa.ui.home.work.workovertime.item.WorkOvertimeTaskItem;
import com.melnono.oa.ui.utils.FormatEditInputStyleUtils;
import com.melnono.oa.ui.utils.TextViewSetColorAndContentUtils;
import com.melnono.oa.ui.utils.TextWatcherUtils;
import com.melnono.oa.ui.utils.TimePickerUtils;
import com.melnono.oa.ui.utils.ToChineseUtils;
import com.melnono.oa.ui.utils.WorkOverTimeTypePickerUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Desc: 加班申请
 */
public class WorkOvertimeAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    /**
     * Row view types. Each WorkOverTimeRecycleViewType in the list carries one of these values;
     * getItemViewType returns it, and onCreateViewHolder picks the layout and holder class by it.
     */
    private static final int WORK_OVER_TIME_CONTENT = 0;//加班内容
    private static final int WORK_OVER_TIME_TASK = 1;//当日工作任务完成情况
    private static final int WORK_OVER_TIME_ADDBTN = 2;//增加按钮
    private static final int WORK_OVER_TIME_CONTENT_SCHEDULE = 3;//加班日程
    /**
     * Shared by the main row and the schedule rows to show picked times to the minute; the time
     * pickers zero the seconds before storing, so nothing finer is lost from display.
     */
    private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");//用于展示日期
    /**
     * Passed only as the second argument of the main row's type object and not changed anywhere
     * shown.
     */
    private int contentAmount = 0;
    /**
     * Row model: main row, task row, one entry per schedule, then the add button. Its size is the
     * item count, and each entry's type picks the view.
     */
    private ArrayList<WorkOverTimeRecycleViewType> workOverTimeRecycleViewTypeArrayList = new ArrayList<>();
    /**
     * Main row data. beginTime and endTime of -1 mean "not chosen yet", and the time pickers treat
     * them that way. totalTime and mealCount are set to -1 when their input callbacks report
     * failure.
     */
    private OvertimeApplyRequest overtimeApplyRequestTotal = new OvertimeApplyRequest();
    /**
     * Filled with the main row's holder, keyed by position, on every bind of that row.
     */
    private Map<Integer, WorkOvertimeContentItem> workOvertimeContentItemMap = new HashMap<>();
    /**
     * The three fixed row type objects are created once in the constructor and reused each time
     * formatData rebuilds the list.
     */
    private WorkOverTimeRecycleViewType firstWorkOverTimeRecycleViewType = null;
    private WorkOverTimeRecycleViewType taskWorkOverTimeRecycleViewType = null;
    private WorkOverTimeRecycleViewType workOverTimeRecycleViewTypeAddBtn = null;
    private Context context;
    /**
     * Schedule entries in display order. The add button refuses a new entry once the size is above
     * 3, so the button alone can grow the list to 4; entries restored by formReEditData are not
     * capped.
     */
    private List<OvertimeApplyCellEntity> overtimeApplyCellEntityArrayList = new ArrayList<>();
    /**
     * Maps adapter position to schedule entity. Keys start at 2 because positions 0 and 1 hold the
     * main and task rows; with two schedules the keys are 2 and 3, and the add button sits at 4.
     */
    private Map<Integer, OvertimeApplyCellEntity> integerOvertimeApplyCellEntityMap = new HashMap<>();
    private ApplyDetailCellEntity applyDetailCellEntity;
    /**
     * Last task EditText that was bound; getCommitRequest reads its text directly.
     */
    private EditText taskEdit;//任务内容

    /**
     * Builds the three fixed row types, marks the main times as unchosen and lays out the initial
     * rows: main, task and add button.
     */
    public WorkOvertimeAdapter(Context context) {
        this.context = context;
        //初始化主界面
        firstWorkOverTimeRecycleViewType = new WorkOverTimeRecycleViewType(WORK_OVER_TIME_CONTENT, contentAmount);
        //初始化“当日任务完成情况”
        taskWorkOverTimeRecycleViewType = new WorkOverTimeRecycleViewType(WORK_OVER_TIME_TASK, 0);
        //初始化“添加加班计划”按钮
        workOverTimeRecycleViewTypeAddBtn = new WorkOverTimeRecycleViewType(WORK_OVER_TIME_ADDBTN, 0);
        // A -1 start and end make the main row show the "请选择" placeholder and let the first pick
        // of either end pass without an order check.
        overtimeApplyRequestTotal.beginTime = -1;
        overtimeApplyRequestTotal.endTime = -1;
        initTypeData();
    }

    /**
     * 表单重新编辑，进行数据的反填充
     *
     * @param applyDetailCellEntity
     */
    public void formReEditData(ApplyDetailCellEntity applyDetailCellEntity) {
        // The content JSON's more list is split: entry 0 fills the main request, and the remaining
        // entries become schedule entities. Any exception while parsing or copying is caught and
        // printed, and the rows are then rebuilt with whatever was copied so far. For example,
        // applyId and workTask stay set if more is empty and get(0) throws.
        this.applyDetailCellEntity = applyDetailCellEntity;
        if (applyDetailCellEntity != null) {//只有进行重写编辑时，才会对表单内容进行赋值
            try {
                // Dates in the stored content are parsed with this pattern into Date fields, which
                // are then turned into epoch milliseconds for the request and the cells.
                Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
                WorkOverTimeEntity workOverTimeEntity = gson.fromJson(applyDetailCellEntity.content, WorkOverTimeEntity.class);
                // Returning here skips formatData, so the rows stay as the constructor built them.
                if (workOverTimeEntity == null) {
                    return;
                }
                overtimeApplyRequestTotal.applyId = applyDetailCellEntity.id;
                overtimeApplyRequestTotal.workTask = workOverTimeEntity.workTask;
                // An empty or missing more list throws here; the catch below handles it, and
                // fields assigned on earlier lines remain set.
                overtimeApplyRequestTotal.mealCount = workOverTimeEntity.more.get(0).mealCount;
                overtimeApplyRequestTotal.beginTime = workOverTimeEntity.more.get(0).beginTime.getTime();
                overtimeApplyRequestTotal.endTime = workOverTimeEntity.more.get(0).endTime.getTime();
                overtimeApplyRequestTotal.totalTime = workOverTimeEntity.more.get(0).totalTime;
                overtimeApplyRequestTotal.type = workOverTimeEntity.more.get(0).type;
                // Dropping the first entry leaves only the extra schedules for the loop. For
                // example, a more list of three entries gives the main row entry 0 and two
                // schedule rows.
                workOverTimeEntity.more.remove(0);
                if (workOverTimeEntity.more != null) {
                    int length = workOverTimeEntity.more.size();
                    for (int i = 0; i < length; i++) {
                        OvertimeApplyCellEntity overtimeApplyCellEntity = new OvertimeApplyCellEntity();
                        WorkOverTimeEntity.WorkOverTimeMore workOverTimeMore = workOverTimeEntity.more.get(i);
                        if (workOverTimeMore != null) {
                            overtimeApplyCellEntity.mealCount = workOverTimeMore.mealCount;
                            overtimeApplyCellEntity.totalTime = workOverTimeMore.totalTime;
                            overtimeApplyCellEntity.endTime = workOverTimeMore.endTime.getTime();
                            overtimeApplyCellEntity.beginTime = workOverTimeMore.beginTime.getTime();
                            overtimeApplyCellEntity.type = workOverTimeMore.type;
                            // Entries are appended, not replacing earlier ones, so the list is not
                            // cleared before restoring.
                            overtimeApplyCellEntityArrayList.add(overtimeApplyCellEntity);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Rebuilds the row types and position map from the restored schedules and refreshes the
        // whole list.
        formatData();
    }

    /**
     * 初始化类型数据，通过此数据驱动View变化
     */
    private void initTypeData() {
        // Replaces the list with a new one holding the three fixed rows and no schedules.
        workOverTimeRecycleViewTypeArrayList = new ArrayList<>();
        workOverTimeRecycleViewTypeArrayList.add(firstWorkOverTimeRecycleViewType);
        workOverTimeRecycleViewTypeArrayList.add(taskWorkOverTimeRecycleViewType);
        workOverTimeRecycleViewTypeArrayList.add(workOverTimeRecycleViewTypeAddBtn);
    }

    /**
     * 格式化数据，再次刷新时数据变化
     */
    private void formatData() {
        // Rebuilds both the row list and the position map from scratch, so no stale position keys
        // remain after a removal. For example, deleting the first of three schedules leaves the
        // other two at keys 2 and 3, with the add button at 4.
        workOverTimeRecycleViewTypeArrayList = new ArrayList<>();
        workOverTimeRecycleViewTypeArrayList.add(firstWorkOverTimeRecycleViewType);
        workOverTimeRecycleViewTypeArrayList.add(taskWorkOverTimeRecycleViewType);
        integerOvertimeApplyCellEntityMap = new HashMap<>();
        //再次刷新Adapter
        int viewTag = 2;
        for (OvertimeApplyCellEntity mData : overtimeApplyCellEntityArrayList) {
            workOverTimeRecycleViewTypeArrayList.add(new WorkOverTimeRecycleViewType(WORK_OVER_TIME_CONTENT_SCHEDULE, 0));//添加其他加班日程
            integerOvertimeApplyCellEntityMap.put(viewTag, mData);
            viewTag++;
        }
        workOverTimeRecycleViewTypeArrayList.add(workOverTimeRecycleViewTypeAddBtn);
        // A full refresh rebinds every row, so each schedule row looks up its entity again by its
        // new position and gets a new number label.
        notifyDataSetChanged();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        BaseViewHolder baseViewHolder = null;
        switch (viewType) {
            case WORK_OVER_TIME_CONTENT://加班计划
                view = LayoutInflater.from(context).inflate(R.layout.workovertime_content_item, parent, false);
                baseViewHolder = new WorkOvertimeContentItem(view);
                break;
            case WORK_OVER_TIME_TASK://加班计划末尾任务完成情况
                view = LayoutInflater.from(context).inflate(R.layout.workovertime_task_item, parent, false);
                baseViewHolder = new WorkOvertimeTaskItem(view);
                break;
            case WORK_OVER_TIME_ADDBTN://加班计划增加按钮
                view = LayoutInflater.from(context).inflate(R.layout.workovertime_addbtn_item, parent, false);
                baseViewHolder = new WorkOvertimeAddBtnItem(view);
                break;
            case WORK_OVER_TIME_CONTENT_SCHEDULE://添加加班日程
                view = LayoutInflater.from(context).inflate(R.layout.workovertime_content_item_schedule, parent, false);
                baseViewHolder = new WorkOvertimeContentScheduleItem(view);
                break;
        }
        return baseViewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {

        //加班申请主内容项
        //默认：开始时间、结束时间、加班时长、加班类型、有几个加班日程？
        if (holder instanceof WorkOvertimeContentItem) {//加班申请主界面
            final WorkOvertimeContentItem workOvertimeContentItem = (WorkOvertimeContentItem) holder;
            // The main row's holder is recorded under its position on each bind.
            workOvertimeContentItemMap.put(position, workOvertimeContentItem);//给adapter赋值
            // The start and end pickers both write into the shared request, not a copy, so a later
            // getCommitRequest sees the picks.
            workOvertimeContentItem.startTimeTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showTimePickerContent(workOvertimeContentItem.startTimeTv, overtimeApplyRequestTotal, true);
                }
            });
            workOvertimeContentItem.stopTimeTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showTimePickerContent(workOvertimeContentItem.stopTimeTv, overtimeApplyRequestTotal, false);
                }
            });
            //选择加班类型
            workOvertimeContentItem.workTypeTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showWorkOverTimeTypePickerForContent(workOvertimeContentItem.workTypeTv, overtimeApplyRequestTotal);
                }
            });

            // The applicant name comes from the logged-in user info held by BeanManager.
            workOvertimeContentItem.userNameTv.setText(BeanManager.getInstance().getUserInfo().userName);

            // A type code of 0 is treated as "not chosen" and shows the placeholder in the lighter
            // color.
            if (overtimeApplyRequestTotal.type != 0) {
                TextViewSetColorAndContentUtils.setContentAndColorFF5C5E63(
                        workOvertimeContentItem.workTypeTv,
                        WorkOverTimeTypeEnum.getMsgById(overtimeApplyRequestTotal.type));
            } else {
                TextViewSetColorAndContentUtils.setContentAndColorFFC1C2C5(workOvertimeContentItem.workTypeTv, "请选择");
            }
            // -1 is the unchosen marker. Any other value is shown as a formatted date in the
            // darker color.
            if (overtimeApplyRequestTotal.beginTime != -1) {
                Date dateForBeginTime = new Date(overtimeApplyRequestTotal.beginTime);
                TextViewSetColorAndContentUtils.setContentAndColorFF5C5E63(
                        workOvertimeContentItem.startTimeTv, format.format(dateForBeginTime));
            } else {
                TextViewSetColorAndContentUtils.setContentAndColorFFC1C2C5(workOvertimeContentItem.startTimeTv, "请选择");
            }

            if (overtimeApplyRequestTotal.endTime != -1) {
                Date dateFormEndTime = new Date(overtimeApplyRequestTotal.endTime);
                TextViewSetColorAndContentUtils.setContentAndColorFF5C5E63(
                        workOvertimeContentItem.stopTimeTv, format.format(dateFormEndTime));
            } else {
                TextViewSetColorAndContentUtils.setContentAndColorFFC1C2C5(workOvertimeContentItem.stopTimeTv, "请选择");
            }

            //加班总时长
            if (overtimeApplyRequestTotal.totalTime != 0.0) {
                workOvertimeContentItem.workTimeTotalTimeEt.setText(String.valueOf(overtimeApplyRequestTotal.totalTime));
            } else {
                workOvertimeContentItem.workTimeTotalTimeEt.setText("");
                workOvertimeContentItem.workTimeTotalTimeEt.setHint("请输入时间");
            }
            // A valid duration is stored as a double in the shared request, and invalid input sets
            // totalTime to -1. Both callbacks write to the same shared object however many times
            // the row is bound.
            FormatEditInputStyleUtils.editTextInputUtils(workOvertimeContentItem.workTimeTotalTimeEt, new FormatEditInputStyleUtils.IFormatEditInputStyleUtilsListener() {
                @Override
                public void callBackSuccess(double money) {
                    overtimeApplyRequestTotal.totalTime = money;
                }

                @Override
                public void callBackFailure() {
                    overtimeApplyRequestTotal.totalTime = -1;
                }
            });
            //加班餐个数有多少？
            if (overtimeApplyRequestTotal.mealCount != -1) {
                workOvertimeContentItem.workOverMealAllowanceAmountEt.setText(String.valueOf(overtimeApplyRequestTotal.mealCount));
            } else {
                workOvertimeContentItem.workOverMealAllowanceAmountEt.setText("");
                workOvertimeContentItem.workOverMealAllowanceAmountEt.setHint("请输入个数");
            }
            // The integer input still reports a double, which is cast to int. For example, 2.0 is
            // stored as 2.
            FormatEditInputStyleUtils.editTextInputForInteger(workOvertimeContentItem.workOverMealAllowanceAmountEt, new FormatEditInputStyleUtils.IFormatEditInputStyleUtilsListener() {
                @Override
                public void callBackSuccess(double money) {
                    overtimeApplyRequestTotal.mealCount = (int) money;
                }

                @Override
                public void callBackFailure() {
                    overtimeApplyRequestTotal.mealCount = -1;
                }
            });
        } else if (holder instanceof WorkOvertimeTaskItem) {//当日工作完成情况
            final WorkOvertimeTaskItem workOvertimeTaskItem = (WorkOvertimeTaskItem) holder;
            // Kept so getCommitRequest can read the field's current text directly instead of
            // relying only on the watcher's last callback.
            taskEdit = workOvertimeTaskItem.workOverTaskEt;
            // The watcher is limited to 50 characters. It shows the returned counter text in
            // reasonAmountTv and stores the plain string as workTask.
            TextWatcherUtils.setListener(workOvertimeTaskItem.workOverTaskEt, 50, new TextWatcherUtils.ITextWatcherListener() {
                @Override
                public void listenerEdit(SpannableStringBuilder spannableStringBuilder, String string) {
                    workOvertimeTaskItem.reasonAmountTv.setText(spannableStringBuilder);
                    overtimeApplyRequestTotal.workTask = string;
                }
            });
            // The LengthFilter caps input at the same 50 characters the counter watcher is given.
            workOvertimeTaskItem.workOverTaskEt.setFilters(new InputFilter[]{TextWatcherUtils.inputFilter, new InputFilter.LengthFilter(50)});
            // Restores the saved task on rebind; a null or empty workTask shows an empty field.
            if (!TextUtils.isEmpty(overtimeApplyRequestTotal.workTask)) {
                workOvertimeTaskItem.workOverTaskEt.setText(overtimeApplyRequestTotal.workTask);
            } else {
                workOvertimeTaskItem.workOverTaskEt.setText("");
            }

        } else if (holder instanceof WorkOvertimeAddBtnItem) {//增加按钮
            ((WorkOvertimeAddBtnItem) holder).addMoreBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The check runs before adding, so sizes 0 to 3 accept one more entry. At size
                    // 3 the list grows to 4; at size 4 the toast is shown and nothing is added.
                    if (overtimeApplyCellEntityArrayList.size() > 3) {
                        ToastAlert.showShort("不能添加过多加班");
                    } else {
                        OvertimeApplyCellEntity overtimeApplyCellEntity = new OvertimeApplyCellEntity();
                        // New schedules start with unchosen times, so the row shows placeholders
                        // and the first pick of either end skips the order check.
                        overtimeApplyCellEntity.beginTime = -1;
                        overtimeApplyCellEntity.endTime = -1;
                        overtimeApplyCellEntityArrayList.add(overtimeApplyCellEntity);
                        // Inserts the new schedule row just before the add button and refreshes.
                        formatData();
                    }
                }
            });
        } else if (holder instanceof WorkOvertimeContentScheduleItem) {
            final WorkOvertimeContentScheduleItem workOvertimeContentScheduleItem = (WorkOvertimeContentScheduleItem) holder;
            // The entity is found by adapter position, which formatData keys from 2 upward. If no
            // entity is mapped, the row keeps whatever it showed before.
            final OvertimeApplyCellEntity overtimeApplyCellEntity = integerOvertimeApplyCellEntityMap.
                    get(position);
            if (overtimeApplyCellEntity == null) {
                return;
            }
            // The watchers added on earlier binds stay on this row's fields, so every one of them
            // writes into the entity kept here, the one the row shows now.
            workOvertimeContentScheduleItem.itemView.setTag(overtimeApplyCellEntity);
            // The row's heading number is derived from its adapter position, which starts at 2 for
            // the first schedule.
            workOvertimeContentScheduleItem.workOverNoTv.setText(ToChineseUtils.matchWorkOverTimeItem2(position));
            workOvertimeContentScheduleItem.workOverDeleteTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes the entity this row was bound with, then formatData renumbers the
                    // remaining rows and positions.
                    overtimeApplyCellEntityArrayList.remove(overtimeApplyCellEntity);
                    formatData();
                }
            });
            //添加日程，选择开始时间
            workOvertimeContentScheduleItem.startTimeTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The pickers are handed the entity captured at this bind, not the one held in
                    // the item view's tag.
                    showTimePickerSchedule(workOvertimeContentScheduleItem.startTimeTv, overtimeApplyCellEntity, true);
                }
            });
            //添加日程，选择结束时间
            workOvertimeContentScheduleItem.stopTimeTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showTimePickerSchedule(workOvertimeContentScheduleItem.stopTimeTv, overtimeApplyCellEntity, false);
                }
            });
            //添加日程，选择加班类型
            workOvertimeContentScheduleItem.workTypeTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showWorkOverTimeTypePickerRequestForSchedule(workOvertimeContentScheduleItem.workTypeTv, overtimeApplyCellEntity);
                }
            });

            //加班类型
            if (overtimeApplyCellEntity.type != 0) {
                TextViewSetColorAndContentUtils.setContentAndColorFF5C5E63(
                        workOvertimeContentScheduleItem.workTypeTv,
                        WorkOverTimeTypeEnum.getMsgById(overtimeApplyCellEntity.type));
            } else {
                TextViewSetColorAndContentUtils.setContentAndColorFFC1C2C5(
                        workOvertimeContentScheduleItem.workTypeTv,
                        "请选择");
            }

            //加班的开始时间
            if (overtimeApplyCellEntity.beginTime != -1) {
                TextViewSetColorAndContentUtils.setContentAndColorFF5C5E63(
                        workOvertimeContentScheduleItem.startTimeTv,
                        format.format(new Date(overtimeApplyCellEntity.beginTime)));
            } else {
                TextViewSetColorAndContentUtils.setContentAndColorFFC1C2C5(
                        workOvertimeContentScheduleItem.startTimeTv,
                        "请选择");
            }

            //加班的结束时间
            if (overtimeApplyCellEntity.endTime != -1) {
                TextViewSetColorAndContentUtils.setContentAndColorFF5C5E63(
                        workOvertimeContentScheduleItem.stopTimeTv,
                        format.format(new Date(overtimeApplyCellEntity.endTime)));
            } else {
                TextViewSetColorAndContentUtils.setContentAndColorFFC1C2C5(
                        workOvertimeContentScheduleItem.stopTimeTv,
                        "请选择");
            }
            //加班时长
            if (overtimeApplyCellEntity.totalTime != 0.0) {
                workOvertimeContentScheduleItem.workTimeTotalTimeEt.setText(
                        String.valueOf(overtimeApplyCellEntity.totalTime));
            } else {
                workOvertimeContentScheduleItem.workTimeTotalTimeEt.setText("");
                workOvertimeContentScheduleItem.workTimeTotalTimeEt.setHint("请输入时间");
            }
            // A valid duration is written to the entity in the row's tag, so older watchers on a
            // recycled row update the entity the row shows now. Invalid input leaves the last
            // stored value unchanged, unlike the main row, which sets -1.
            FormatEditInputStyleUtils.editTextInputUtils(workOvertimeContentScheduleItem.workTimeTotalTimeEt, new FormatEditInputStyleUtils.IFormatEditInputStyleUtilsListener() {
                @Override
                public void callBackSuccess(double money) {
                    ((OvertimeApplyCellEntity) workOvertimeContentScheduleItem.itemView.getTag()).totalTime = money;
                }

                @Override
                public void callBackFailure() {

                }
            });
            //加班餐个数
            if (overtimeApplyCellEntity.mealCount != -1) {
                workOvertimeContentScheduleItem.workOverMealAllowanceAmountEt.setText(String.valueOf(overtimeApplyCellEntity.mealCount));
            } else {
                workOvertimeContentScheduleItem.workOverMealAllowanceAmountEt.setText("");
                workOvertimeContentScheduleItem.workOverMealAllowanceAmountEt.setHint("请输入个数");
            }
            // Same tag-based write for the meal count, cast from double to int; invalid input
            // changes nothing.
            FormatEditInputStyleUtils.editTextInputForInteger(workOvertimeContentScheduleItem.workOverMealAllowanceAmountEt, new FormatEditInputStyleUtils.IFormatEditInputStyleUtilsListener() {
                @Override
                public void callBackSuccess(double money) {
                    ((OvertimeApplyCellEntity) workOvertimeContentScheduleItem.itemView.getTag()).mealCount = (int) money;
                }

                @Override
                public void callBackFailure() {

                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // One item per row type entry: three fixed rows plus one per schedule.
        return workOverTimeRecycleViewTypeArrayList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The row's type comes straight from the row list, so the list built by formatData decides
        // which holder each position gets.
        return workOverTimeRecycleViewTypeArrayList.get(position).type;
    }


    /**
     * 弹出时间选择器，用于加班日程
     *
     * @param textView
     * @param isBeginTime
     */
    private void showTimePickerSchedule(final TextView textView,
                                        final OvertimeApplyCellEntity overtimeApplyCellEntity, final boolean isBeginTime) {
        TimePickerUtils.showTimePicker(TimePickerUtils.initTimePicker(context, new TimePickerUtils.TimePickerListener() {
            @Override
            public void getTime(Date date) {
                date.setSeconds(0);//去除秒数
                if (isBeginTime) {
                    if (overtimeApplyCellEntity.endTime != -1) {
                        if (overtimeApplyCellEntity.endTime == -1 || date.getTime() < overtimeApplyCellEntity.endTime) {
                            overtimeApplyCellEntity.beginTime = date.getTime();
                        } else {
                            ToastAlert.showShort("开始时间必须小于结束时间，请重新选择");
                            return;
                        }
                    } else {
                        overtimeApplyCellEntity.beginTime = date.getTime();
                    }
                } else {
                    if (overtimeApplyCellEntity.beginTime != -1) {
                        if (overtimeApplyCellEntity.beginTime == -1 || overtimeApplyCellEntity.beginTime < date.getTime()) {
                            overtimeApplyCellEntity.endTime = date.getTime();
                        } else {
                            ToastAlert.showShort("开始时间必须小于结束时间，请重新选择");
                            return;
                        }
                    } else {
                        overtimeApplyCellEntity.endTime = date.getTime();
                    }
                }
                TextViewSetColorAndContentUtils.setContentAndColorFF5C5E63(textView, format.format(date));
            }
        }), null);
    }

    /**
     * 选择加班类型,用于添加加班日程
     *
     * @param textView
     */
    private void showWorkOverTimeTypePickerRequestForSchedule(final TextView textView, final OvertimeApplyCellEntity overtimeApplyCellEntity) {
        // Only the NORMAL and SPECIAL types are offered. The chosen one's message is shown in the
        // darker color, and its code is stored on the schedule entity.
        List<WorkOverTimeTypeEnum> workOverTimeTypeEnumList = new ArrayList<>();
        workOverTimeTypeEnumList.add(WorkOverTimeTypeEnum.NORMAL);
        workOverTimeTypeEnumList.add(WorkOverTimeTypeEnum.SPECIAL);
        WorkOverTimeTypePickerUtils.WorkOverTimePickerListener parkingPickerListenerUtils = new WorkOverTimeTypePickerUtils.WorkOverTimePickerListener() {
            @Override
            public void getSelectResult(WorkOverTimeTypeEnum workOverTimeTypeEnum) {
                TextViewSetColorAndContentUtils.setContentAndColorFF5C5E63(textView, workOverTimeTypeEnum.getMsg());
                overtimeApplyCellEntity.type = workOverTimeTypeEnum.getCode();
            }
        };
        WorkOverTimeTypePickerUtils.showTypePicker(WorkOverTimeTypePickerUtils.initTypePicker(context, workOverTimeTypeEnumList, parkingPickerListenerUtils), null);
    }

    /**
     * 进行提交之前，数据组装
     *
     * @return
     */
    public OvertimeApplyRequest getCommitRequest() {
        // Overwrites workTask with the trimmed text of the last bound task field, so surrounding
        // spaces typed by the user are dropped. If no task row was ever bound, the watcher's value
        // stays.
        if (taskEdit != null) {
            if (taskEdit.getText() != null) {
                String taskString = taskEdit.getText().toString();
                if (taskString != null) {
                    overtimeApplyRequestTotal.workTask = taskString.trim();
                }
            }
        }
        // The request is given the adapter's own schedule list rather than a copy, so later edits
        // in the form also change the request's list.
        overtimeApplyRequestTotal.overtimeApplyCellEntities = overtimeApplyCellEntityArrayList;
        return overtimeApplyRequestTotal;
    }

    /**
     * 弹出时间选择器，用于加班主内容
     *
     * @param textView     进行时间的编辑
     * @param isBeginTime  判断是否是开始时间
     *                     FF5C5E63
     *                     FFC1C2C5
     */
    private void showTimePickerContent(final TextView textView,
                                       final OvertimeApplyRequest overtimeApplyRequest, final boolean isBeginTime) {
        // Same rule as the schedule picker, applied to the shared main request: seconds are
        // zeroed, and a pick is refused when the start would not be strictly before an already
        // chosen end. For example, a start of 09:00 and an end pick of 08:30 shows the toast, and
        // the label is left unchanged.
        TimePickerUtils.showTimePicker(TimePickerUtils.initTimePicker(context, new TimePickerUtils.TimePickerListener() {
            @Override
            public void getTime(Date date) {
                date.setSeconds(0);//去除秒数
                if (isBeginTime) {
                    if (overtimeApplyRequest.endTime != -1) {
                        if (overtimeApplyRequest.endTime == -1 || date.getTime() < overtimeApplyRequest.endTime) {
                            overtimeApplyRequest.beginTime = date.getTime();
                        } else {
                            ToastAlert.showShort("开始时间必须小于结束时间，请重新选择");
                            return;
                        }
                    } else {
                        overtimeApplyRequest.beginTime = date.getTime();
                    }
                } else {
                    if (overtimeApplyRequest.beginTime != -1) {
                        if (overtimeApplyRequest.beginTime == -1 || overtimeApplyRequest.beginTime < date.getTime()) {
                            overtimeApplyRequest.endTime = date.getTime();
                        } else {
                            ToastAlert.showShort("开始时间必须小于结束时间，请重新选择");
                            return;
                        }
                    } else {
                        overtimeApplyRequest.endTime = date.getTime();
                    }
                }
                TextViewSetColorAndContentUtils.setContentAndColorFF5C5E63(textView, format.format(date));
            }
        }), null);
    }

    /**
     * 选择加班类型,用于加班主内容
     *
     * @param textView
     */
    private void showWorkOverTimeTypePickerForContent(final TextView textView, final OvertimeApplyRequest overtimeApplyRequest) {
        // Offers the same two types as the schedule picker, but writes the chosen code into the
        // main request's type, which the main row then shows on rebind.
        List<WorkOverTimeTypeEnum> workOverTimeTypeEnumList = new ArrayList<>();
        workOverTimeTypeEnumList.add(WorkOverTimeTypeEnum.NORMAL);
        workOverTimeTypeEnumList.add(WorkOverTimeTypeEnum.SPECIAL);
        WorkOverTimeTypePickerUtils.WorkOverTimePickerListener parkingPickerListenerUtils = new WorkOverTimeTypePickerUtils.WorkOverTimePickerListener() {
            @Override
            public void getSelectResult(WorkOverTimeTypeEnum workOverTimeTypeEnum) {
                TextViewSetColorAndContentUtils.setContentAndColorFF5C5E63(textView, workOverTimeTypeEnum.getMsg());
                overtimeApplyRequest.type = workOverTimeTypeEnum.getCode();
            }
        };
        WorkOverTimeTypePickerUtils.showTypePicker(WorkOverTimeTypePickerUtils.initTypePicker(context, workOverTimeTypeEnumList, parkingPickerListenerUtils), null);
    }

}
