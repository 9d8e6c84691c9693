/*
 * Drives a RecyclerView form for an overtime request: a header row with a start and end date, one
 * row per day in that range, a bottom row with a task text and computed totals, and an attachment
 * row for up to six pictures. The adapter holds the form state in a header entity, a list of
 * per-day entities and a bottom entity, and view listeners write user input straight into them.
 * Choosing a header date calls hadSelectTime, which rebuilds the per-day list and redraws
 * everything. Editing a row's hours or meal amount calls calculateTotalTimeAndMeals, which sums
 * all rows into the bottom entity and its cached views. Callers read the finished state back
 * through the getters and the current picture adapter.
 */
package com.melnono.oa.ui.home.work.newworkovertime;

import android.content.Context;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.manage.bean.BeanManager;
import com.melnono.oa.manage.entity.entity.newoa.NewOaEngravingStampReApply;
import com.melnono.oa.manage.entity.entity.newoa.UploadFile;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.NewOaUpDateFileViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.newoa.NewOaAddPicAdapter2;
import com.melnono.oa.ui.home.work.leave.LeavePicSpaceItemDecoration;
import com.melnono.oa.ui.home.work.newworkovertime.entity.BottomWorkOverTimeEntity;
import com.melnono.oa.ui.home.work.newworkovertime.entity.HeadWorkOverTimeEntity;
import com.melnono.oa.ui.home.work.newworkovertime.entity.MidWorkOverTimeEntity;
import com.melnono.oa.ui.home.work.newworkovertime.item.NewWorkOverTimeBottomViewHolder;
import com.melnono.oa.ui.home.work.newworkovertime.item.NewWorkOverTimeHeaderViewHolder;
import com.melnono.oa.ui.home.work.newworkovertime.item.NewWorkOverTimeMidViewHolder;
import com.melnono.oa.ui.home.work.travelschedule.TravelScheduleAdapter;
import com.melnono.oa.ui.home.work.workovertime.WorkOverTimeTypeEnum;
import com.melnono.oa.ui.utils.JudgeEditTextCompileInputUtils;
import com.melnono.oa.ui.utils.NumUtils;
import com.melnono.oa.ui.utils.OnClickSubscribeUtils;
import com.melnono.oa.ui.utils.TextViewSetColorAndContentUtils;
import com.melnono.oa.ui.utils.TextWatcherUtils;
import com.melnono.oa.ui.utils.TimePickerUtils;
import com.melnono.oa.ui.utils.TimePickerUtilsToDate;
import com.melnono.oa.ui.utils.WorkOverTimeTypePickerUtils;
import com.melnono.oa.ui.view.dialog.TimeDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class NewWorkOverTimeAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    /**
     * View type constants; the attachment row uses the literal type 48, which getItemViewType
     * returns and onCreateViewHolder matches.
     */
    public static final int HEAD_LAYOUT = 0;
    public static final int MID_LAYOUT = 1;
    public static final int BOTTOM_LAYOUT = 2;
    private Context mContext;
    /**
     * Per-day rows; entry i is shown at adapter position i + 1. hadSelectTime and
     * setMidWorkOverTimeEntities replace the list instance, so references taken earlier through
     * the getter stop tracking the adapter.
     */
    private List<MidWorkOverTimeEntity> midWorkOverTimeEntities = new ArrayList<>();
    /**
     * Header state: beginTime and endTime hold epoch millis at local midnight, or null when unset
     * or rejected.
     */
    private HeadWorkOverTimeEntity headNewWorkOverTimeEntity = null;
    /**
     * Bottom state: task text and the two totals; null totals are shown as placeholder text.
     */
    private BottomWorkOverTimeEntity bottomNewWorkOverTimeEntity = null;
    /**
     * Holder of the last bound attachment row, assigned on each bind.
     */
    private NewOaUpDateFileViewHolder newOaUpDateFileViewHolder1;
    /**
     * format renders header dates and row titles; format1 renders the hour and minute shown on
     * each day row.
     */
    public SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
    public SimpleDateFormat format1 = new SimpleDateFormat("HH:mm");
    private List<NewOaEngravingStampReApply.PicInfo> getPicInfos = new ArrayList<>();
    /**
     * A fresh picture adapter is made on every attachment bind and takes over the previous one's
     * picture list.
     */
    private NewOaAddPicAdapter2 newOaComputerAddPicAdapter1;//处理上传图片
    /**
     * Adapter returned by getNewOaComputerAddPicAdapter; set on each attachment bind and again
     * when its picture picker is clicked.
     */
    private NewOaAddPicAdapter2 currentNewOaComputerAddPicAdapter;
    /**
     * Anchor view handed to the overtime type picker.
     */
    private View view;
    private NewWorkOverTimePresenter newWorkOverTimePresenter;
    /**
     * Pictures to preload on the next attachment bind; cleared there so they are added only once.
     */
    private String[] imgsArr;//原先图片赋值
    /**
     * Cached on each bottom bind so calculateTotalTimeAndMeals can update the totals without a
     * rebind; null until the bottom row has been bound.
     */
    private NewWorkOverTimeBottomViewHolder newWorkOverTimeBottomViewHolder;

    /**
     * Starts with empty header and bottom entities and an empty row list, so the first layout
     * shows only the head, bottom and attachment rows.
     */
    public NewWorkOverTimeAdapter(Context mContext, NewWorkOverTimePresenter newWorkOverTimePresenter, View view) {
        this.mContext = mContext;
        this.headNewWorkOverTimeEntity = new HeadWorkOverTimeEntity();
        bottomNewWorkOverTimeEntity = new BottomWorkOverTimeEntity();
        this.newWorkOverTimePresenter = newWorkOverTimePresenter;
        this.view = view;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Maps each view type to its layout and holder; an unknown type leaves the holder null,
        // but getItemViewType only produces the four handled types.
        BaseViewHolder baseViewHolder = null;
        View view;
        switch (viewType) {
            case HEAD_LAYOUT:
                view = LayoutInflater.from(mContext).inflate(R.layout.newworkovertime_header_layout, parent, false);
                baseViewHolder = new NewWorkOverTimeHeaderViewHolder(view);
                break;
            case MID_LAYOUT:
                view = LayoutInflater.from(mContext).inflate(R.layout.newworkovertime_mid_layout, parent, false);
                baseViewHolder = new NewWorkOverTimeMidViewHolder(view);
                break;
            case BOTTOM_LAYOUT:
                view = LayoutInflater.from(mContext).inflate(R.layout.newworkovertime_bottom_layout, parent, false);
                baseViewHolder = new NewWorkOverTimeBottomViewHolder(view);
                break;
            case 48://附件
                view = LayoutInflater.from(mContext).inflate(R.layout.newoa_computer_add_pic, parent, false);
                baseViewHolder = new NewOaUpDateFileViewHolder(view);
                break;
            default:
                break;
        }
        return baseViewHolder;
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, final int position) {
        // Holders are marked not recyclable, so a holder whose listeners capture one entity is not
        // handed to another position.
        holder.setIsRecyclable(false);
        // Header row: shows the user name and wires two date pickers; each picked date is
        // truncated to midnight before it is compared with the other bound.
        if (holder instanceof NewWorkOverTimeHeaderViewHolder) {
            final NewWorkOverTimeHeaderViewHolder newWorkOverTimeHeaderViewHolder = (NewWorkOverTimeHeaderViewHolder) holder;
            newWorkOverTimeHeaderViewHolder.userNameTv.setText(BeanManager.getInstance().getUserInfo().userName);
            //yyyy-MM-dd
            new OnClickSubscribeUtils().clickSubscribe(newWorkOverTimeHeaderViewHolder.startTimeTv, new OnClickSubscribeUtils.OnClickSubscribeListener() {
                @Override
                public void onClick(View view) {
                    // The dialog opens on the current beginTime, or with null when none is set.
                    new TimeDialog(mContext, new TimeDialog.Callback() {
                        @Override
                        public void timeChosen(Calendar calendar, String time) {
                            // 选择了时间
                            calendar.set(Calendar.HOUR_OF_DAY, 0);
                            calendar.set(Calendar.MINUTE, 0);
                            calendar.set(Calendar.SECOND, 0);
                            calendar.set(Calendar.MILLISECOND, 0);
                            Date date = calendar.getTime();
                            //时间的合法性判断，最多20天
                            if (headNewWorkOverTimeEntity.endTime != null && headNewWorkOverTimeEntity.endTime - date.getTime() > 1728000000L) {
                                headNewWorkOverTimeEntity.beginTime = null;
                                ToastAlert.showShort("提交连续加班申请不超过20天");
                                TextViewSetColorAndContentUtils.setContentAndColorFFC1C2C5(newWorkOverTimeHeaderViewHolder.startTimeTv, "请选择");
                            } else if (headNewWorkOverTimeEntity.endTime != null && (headNewWorkOverTimeEntity.endTime == null || date.getTime() > headNewWorkOverTimeEntity.endTime)) {
                                headNewWorkOverTimeEntity.beginTime = null;
                                ToastAlert.showShort("开始时间必须小于结束时间，请重新选择");
                                TextViewSetColorAndContentUtils.setContentAndColorFFC1C2C5(newWorkOverTimeHeaderViewHolder.startTimeTv, "请选择");
                            } else {
                                headNewWorkOverTimeEntity.beginTime = date.getTime();
                                TextViewSetColorAndContentUtils.setContentAndColorFF5C5E63(newWorkOverTimeHeaderViewHolder.startTimeTv, format.format(date));
                            }
                            // Runs after every pick, accepted or not, so any header change
                            // discards all per-day rows with their input and resets the totals.
                            hadSelectTime();
                        }
                    }, 0, headNewWorkOverTimeEntity.beginTime, null).show();
                }
            });
            // The end picker mirrors the start picker with the comparisons reversed.
            new OnClickSubscribeUtils().clickSubscribe(newWorkOverTimeHeaderViewHolder.endTimeTv, new OnClickSubscribeUtils.OnClickSubscribeListener() {
                @Override
                public void onClick(View view) {
                    new TimeDialog(mContext, new TimeDialog.Callback() {
                        @Override
                        public void timeChosen(Calendar calendar, String time) {
                            // 选择了时间
                            calendar.set(Calendar.HOUR_OF_DAY, 0);
                            calendar.set(Calendar.MINUTE, 0);
                            calendar.set(Calendar.SECOND, 0);
                            calendar.set(Calendar.MILLISECOND, 0);
                            Date date = calendar.getTime();
                            //时间的合法性判断，最多20天
                            if (headNewWorkOverTimeEntity.beginTime != null && date.getTime() - headNewWorkOverTimeEntity.beginTime > 1728000000L) {
                                headNewWorkOverTimeEntity.endTime = null;
                                ToastAlert.showShort("提交连续加班申请不超过20天");
                                TextViewSetColorAndContentUtils.setContentAndColorFFC1C2C5(newWorkOverTimeHeaderViewHolder.endTimeTv, "请选择");
                            } else if (headNewWorkOverTimeEntity.beginTime != null && (headNewWorkOverTimeEntity.beginTime == null || date.getTime() < headNewWorkOverTimeEntity.beginTime)) {
                                headNewWorkOverTimeEntity.endTime = null;
                                ToastAlert.showShort("开始时间必须小于结束时间，请重新选择");
                                TextViewSetColorAndContentUtils.setContentAndColorFFC1C2C5(newWorkOverTimeHeaderViewHolder.endTimeTv, "请选择");
                            } else {
                                headNewWorkOverTimeEntity.endTime = date.getTime();
                                TextViewSetColorAndContentUtils.setContentAndColorFF5C5E63(newWorkOverTimeHeaderViewHolder.endTimeTv, format.format(date));
                            }
                            hadSelectTime();
                        }
                    }, 0, headNewWorkOverTimeEntity.endTime, null).show();
                }
            });
            // Header text is restored from the entity on every bind, since notifyDataSetChanged
            // redraws this row after each change.
            if (headNewWorkOverTimeEntity.beginTime != null) {
                TextViewSetColorAndContentUtils.setContentAndColorFF5C5E63(newWorkOverTimeHeaderViewHolder.startTimeTv, format.format(new Date(headNewWorkOverTimeEntity.beginTime)));
            } else {
                TextViewSetColorAndContentUtils.setContentAndColorFFC1C2C5(newWorkOverTimeHeaderViewHolder.startTimeTv, "请选择");
            }
            if (headNewWorkOverTimeEntity.endTime != null) {
                TextViewSetColorAndContentUtils.setContentAndColorFF5C5E63(newWorkOverTimeHeaderViewHolder.endTimeTv, format.format(new Date(headNewWorkOverTimeEntity.endTime)));
            } else {
                TextViewSetColorAndContentUtils.setContentAndColorFFC1C2C5(newWorkOverTimeHeaderViewHolder.endTimeTv, "请选择");
            }
        } else if (holder instanceof NewWorkOverTimeMidViewHolder) {
            final NewWorkOverTimeMidViewHolder newWorkOverTimeMidViewHolder = (NewWorkOverTimeMidViewHolder) holder;
            // Position 0 is the header, so list entry i sits at position i + 1.
            final MidWorkOverTimeEntity midWorkOverTimeEntity = midWorkOverTimeEntities.get(position - 1);
            newWorkOverTimeMidViewHolder.worktimeTitleTv.setText(midWorkOverTimeEntity.itemTitle);
            // Delete removes this row's entity by identity, recomputes both totals from the
            // remaining rows, and redraws everything so later rows shift up by one position.
            newWorkOverTimeMidViewHolder.workovertimeDeleteTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    midWorkOverTimeEntities.remove(midWorkOverTimeEntity);
                    //合计时间+餐补需要重新算
                    if (midWorkOverTimeEntities != null && midWorkOverTimeEntities.size() > 0) {
                        Integer mealInt = 0;
                        Double timeDouble = 0.0;
                        for (int i = 0; i < midWorkOverTimeEntities.size(); i++) {
                            if (midWorkOverTimeEntities.get(i) != null && midWorkOverTimeEntities.get(i).mealAmount != null) {
                                mealInt += midWorkOverTimeEntities.get(i).mealAmount;
                            }
                            if (midWorkOverTimeEntities.get(i) != null && midWorkOverTimeEntities.get(i).workOverTime != null) {
                                timeDouble += midWorkOverTimeEntities.get(i).workOverTime;
                            }
                        }
                        //最新餐补和时间
                        bottomNewWorkOverTimeEntity.totalMealAmount = mealInt;
                        bottomNewWorkOverTimeEntity.totalWorkOverTime = timeDouble;
                    } else {
                        bottomNewWorkOverTimeEntity.totalMealAmount = null;
                        bottomNewWorkOverTimeEntity.totalWorkOverTime = null;
                        headNewWorkOverTimeEntity.beginTime = null;
                        headNewWorkOverTimeEntity.endTime = null;
                    }
                    notifyDataSetChanged();
                }
            });
            //加班类型的选择
            newWorkOverTimeMidViewHolder.workOverTypeTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the type picker for this row's text view and entity.
                    showWorkOverTimeTypePickerRequestForSchedule(newWorkOverTimeMidViewHolder.workOverTypeTv, midWorkOverTimeEntity);
                }
            });
            //UI
            if (midWorkOverTimeEntity.workoverType != null) {
                // Shows the stored type code as its display text, or the placeholder when no type
                // was picked.
                TextViewSetColorAndContentUtils.setContentAndColorFF5C5E63(newWorkOverTimeMidViewHolder.workOverTypeTv, WorkOverTimeTypeEnum.getMsgById(midWorkOverTimeEntity.workoverType));
            } else {
                TextViewSetColorAndContentUtils.setContentAndColorFFC1C2C5(newWorkOverTimeMidViewHolder.workOverTypeTv, "请选择");
            }
            //选择加班时间的规则
            new OnClickSubscribeUtils().clickSubscribe(newWorkOverTimeMidViewHolder.startHourTimeTv, new OnClickSubscribeUtils.OnClickSubscribeListener() {
                @Override
                public void onClick(View v) {
                    // The start picker opens on the stored start, or on the row's own date when
                    // none is set, so a first pick lands on that day.
                    showTimePickerForTime(true, newWorkOverTimeMidViewHolder.startHourTimeTv,
                            midWorkOverTimeEntity, newWorkOverTimeMidViewHolder,
                            midWorkOverTimeEntity.workoverbeginTime == null ? midWorkOverTimeEntity.itemDateTime : midWorkOverTimeEntity.workoverbeginTime);
                }
            });
            new OnClickSubscribeUtils().clickSubscribe(newWorkOverTimeMidViewHolder.endHourTimeTv, new OnClickSubscribeUtils.OnClickSubscribeListener() {
                @Override
                public void onClick(View v) {
                    // Opens the picker on the stored end time moved back onto the row's own date,
                    // keeping its hour and minute. This undoes the one-day shift stored
                    // for an end before 05:00. Without it, reselecting would compare against a
                    // next-day value: an end stored as 02:00 on the next day opens as 02:00 on the
                    // row's day again. The stored end only changes when a time is chosen.
                    Long pickerEndTime = midWorkOverTimeEntity.workoverendTime;
                    if (pickerEndTime != null) {
                        Calendar calSl = Calendar.getInstance();
                        calSl.setTimeInMillis(midWorkOverTimeEntity.itemDateTime);
                        Calendar calSl2 = Calendar.getInstance();
                        calSl2.setTimeInMillis(pickerEndTime);
                        calSl2.set(calSl.get(Calendar.YEAR), calSl.get(Calendar.MONTH), calSl.get(Calendar.DATE));
                        pickerEndTime = calSl2.getTimeInMillis();
                    }
                    showTimePickerForTime(false, newWorkOverTimeMidViewHolder.endHourTimeTv,
                            midWorkOverTimeEntity, newWorkOverTimeMidViewHolder,
                            pickerEndTime == null ? midWorkOverTimeEntity.itemDateTime : pickerEndTime);
                }
            });
            //UI
            if (midWorkOverTimeEntity.workoverbeginTime != null) {
                // Row times are shown as HH:mm only; an end stored on the next day still shows
                // just its clock time.
                TextViewSetColorAndContentUtils.setContentAndColorFF5C5E63(newWorkOverTimeMidViewHolder.startHourTimeTv, format1.format(midWorkOverTimeEntity.workoverbeginTime));
            } else {
                TextViewSetColorAndContentUtils.setContentAndColorFFC1C2C5(newWorkOverTimeMidViewHolder.startHourTimeTv, "开始时间");
            }
            if (midWorkOverTimeEntity.workoverendTime != null) {
                TextViewSetColorAndContentUtils.setContentAndColorFF5C5E63(newWorkOverTimeMidViewHolder.endHourTimeTv, format1.format(midWorkOverTimeEntity.workoverendTime));
            } else {
                TextViewSetColorAndContentUtils.setContentAndColorFFC1C2C5(newWorkOverTimeMidViewHolder.endHourTimeTv, "结束时间");
            }
            //加班时间和餐补
            if (midWorkOverTimeEntity.workOverTime != null) {
                // Hours and meal amount are restored from the entity; when a value is missing its
                // hint view is shown and the input is cleared.
                newWorkOverTimeMidViewHolder.hintTv.setVisibility(View.GONE);
                TextViewSetColorAndContentUtils.setContentAndColorFF5C5E63(newWorkOverTimeMidViewHolder.totalHourTimeEt, String.valueOf(midWorkOverTimeEntity.workOverTime));
            } else {
                newWorkOverTimeMidViewHolder.hintTv.setVisibility(View.VISIBLE);
                newWorkOverTimeMidViewHolder.totalHourTimeEt.setText("");
            }
            if (midWorkOverTimeEntity.mealAmount != null) {
                newWorkOverTimeMidViewHolder.hintMealTv.setVisibility(View.GONE);
                TextViewSetColorAndContentUtils.setContentAndColorFF5C5E63(newWorkOverTimeMidViewHolder.mealAmountEt, String.valueOf(midWorkOverTimeEntity.mealAmount));
            } else {
                newWorkOverTimeMidViewHolder.hintMealTv.setVisibility(View.VISIBLE);
                newWorkOverTimeMidViewHolder.mealAmountEt.setText("");
            }
            // Hours input is accepted only in steps of 0.5, checked by doubling: 1.5 doubles to 3,
            // an integer, and is stored; 1.3 doubles to 2.6, so the field and the value are
            // cleared.
            new JudgeEditTextCompileInputUtils(new JudgeEditTextCompileInputUtils.EditInputListener() {
                @Override
                public void getText(String text) {
                    double value;
                    try {
                        value = Double.parseDouble(text);  // 尝试将输入的字符串转换为数值
                        double twoDouble = value * 2;
                        if (!NumUtils.isInteger(twoDouble)) {
                            // 如果不是0.5的倍数，提示用户并清空输入框
                            ToastAlert.showShort("合计时间请输入0.5的倍数");
                            newWorkOverTimeMidViewHolder.totalHourTimeEt.setText("");
                            midWorkOverTimeEntity.workOverTime = null;
                        } else {
                            // 输入的值是有效的0.5的倍数
                            midWorkOverTimeEntity.workOverTime = value;
                        }
                    } catch (Exception e1) {
                        // Text that does not parse clears the field with a toast; empty text only
                        // clears the value, so erasing the field is not reported.
                        if (!TextUtils.isEmpty(text)) {
                            ToastAlert.showShort("加班时间输入不合法");
                            newWorkOverTimeMidViewHolder.totalHourTimeEt.setText("");
                        }
                        midWorkOverTimeEntity.workOverTime = null;
                    }
                    //合计时间+餐补需要重新算
                    calculateTotalTimeAndMeals();
                }
            }, newWorkOverTimeMidViewHolder.hintTv).setListener(newWorkOverTimeMidViewHolder.totalHourTimeEt, false);
            // On focus the cursor goes to the end of existing text, or to 0 when empty; the call
            // is posted so it runs after the focus change has been handled.
            newWorkOverTimeMidViewHolder.totalHourTimeEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        String str = newWorkOverTimeMidViewHolder.totalHourTimeEt.getText().toString();
                        if (str != null && str.length() > 0) {
                            newWorkOverTimeMidViewHolder.totalHourTimeEt.post(new Runnable() {
                                @Override
                                public void run() {
                                    newWorkOverTimeMidViewHolder.totalHourTimeEt.setSelection(str.length());
                                }
                            });
                        } else {
                            newWorkOverTimeMidViewHolder.totalHourTimeEt.post(new Runnable() {
                                @Override
                                public void run() {
                                    newWorkOverTimeMidViewHolder.totalHourTimeEt.setSelection(0);
                                }
                            });
                        }
                    }
                }
            });
            // Meal input takes whole numbers through Integer.parseInt: "12" is stored as 12, while
            // "12.5" fails, clears the field and stores null.
            new JudgeEditTextCompileInputUtils(new JudgeEditTextCompileInputUtils.EditInputListener() {
                @Override
                public void getText(String text) {
                    try {
                        midWorkOverTimeEntity.mealAmount = Integer.parseInt(text);
                    } catch (Exception e1) {
                        if (!TextUtils.isEmpty(text)) {
                            ToastAlert.showShort("加班餐补输入不合法");
                            newWorkOverTimeMidViewHolder.mealAmountEt.setText("");
                        }
                        midWorkOverTimeEntity.mealAmount = null;
                    }
                    //合计时间+餐补需要重新算
                    calculateTotalTimeAndMeals();
                }
            }, newWorkOverTimeMidViewHolder.hintMealTv).setListener(newWorkOverTimeMidViewHolder.mealAmountEt, true);
            // Same cursor placement as the hours field.
            newWorkOverTimeMidViewHolder.mealAmountEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        String str = newWorkOverTimeMidViewHolder.mealAmountEt.getText().toString();
                        if (str != null && str.length() > 0) {
                            newWorkOverTimeMidViewHolder.mealAmountEt.post(new Runnable() {
                                @Override
                                public void run() {
                                    newWorkOverTimeMidViewHolder.mealAmountEt.setSelection(str.length());
                                }
                            });
                        } else {
                            newWorkOverTimeMidViewHolder.mealAmountEt.post(new Runnable() {
                                @Override
                                public void run() {
                                    newWorkOverTimeMidViewHolder.mealAmountEt.setSelection(0);
                                }
                            });
                        }
                    }
                }
            });
        } else if (holder instanceof NewOaUpDateFileViewHolder) {
            // Attachment row: sets the labels, then rebuilds the picture grid with a new adapter.
            newOaUpDateFileViewHolder1 = (NewOaUpDateFileViewHolder) holder;
            newOaUpDateFileViewHolder1.tipTv.setVisibility(View.GONE);
            newOaUpDateFileViewHolder1.boldView.setVisibility(View.GONE);
            newOaUpDateFileViewHolder1.redstarTv.setVisibility(View.GONE);
            newOaUpDateFileViewHolder1.titleTv.setText("附件");
            newOaUpDateFileViewHolder1.tips_tv.setVisibility(View.GONE);
            newOaUpDateFileViewHolder1.computerpicInfoTv.setText("单张图片大小不能超过10MB");

            // The old adapter's picture list is read before a new adapter replaces it, so pictures
            // already chosen survive each notifyDataSetChanged.
            List<String> getpicInfos1 = null;
            if (null != newOaComputerAddPicAdapter1) {
                getpicInfos1 = newOaComputerAddPicAdapter1.getPicInfoList();
            }
            newOaComputerAddPicAdapter1 = new NewOaAddPicAdapter2(mContext, null);
            currentNewOaComputerAddPicAdapter = newOaComputerAddPicAdapter1;
            if (getpicInfos1 != null && getpicInfos1.size() > 0) {
                newOaComputerAddPicAdapter1.rechangePicInfo(getpicInfos1);
            }
            // Caps the grid at six pictures, laid out four per row by the grid manager below.
            newOaComputerAddPicAdapter1.setImageAmount(6);
            // When this grid's picker is clicked, it becomes the adapter returned to callers.
            newOaComputerAddPicAdapter1.setPicClickLister(new NewOaAddPicAdapter2.PicClickLister() {//获取到点击的是哪个图片选择器
                @Override
                public void click() {
                    currentNewOaComputerAddPicAdapter = newOaComputerAddPicAdapter1;
                }
            });
            GridLayoutManager gridLayoutManager1 = new GridLayoutManager(mContext, 4);
            newOaUpDateFileViewHolder1.computerRecycleview.addItemDecoration(new LeavePicSpaceItemDecoration(mContext));
            newOaUpDateFileViewHolder1.computerRecycleview.setLayoutManager(gridLayoutManager1);
            newOaUpDateFileViewHolder1.computerRecycleview.setAdapter(newOaComputerAddPicAdapter1);

            // URLs passed through setImgs are wrapped as UploadFile entries; imgsArr is cleared
            // before they are handed over, so later rebinds do not add them again.
            if (imgsArr != null && imgsArr.length > 0) {
                int size = imgsArr.length;
                List<UploadFile> data = new ArrayList<>();
                for (int i = 0; i < size; i++) {
                    UploadFile uploadFile = new UploadFile();
                    uploadFile.url = imgsArr[i];
                    data.add(uploadFile);
                }
                imgsArr = null;
                newOaComputerAddPicAdapter1.setPicPathList(data);
            }
        } else {
            // Bottom row: the remaining branch, since the other three holder types are matched
            // above.
            newWorkOverTimeBottomViewHolder = (NewWorkOverTimeBottomViewHolder) holder;
            // The watcher stores each task edit in the bottom entity and shows the counter text
            // built by TextWatcherUtils for the 200-character limit.
            TextWatcherUtils.setListener(newWorkOverTimeBottomViewHolder.workTaskEt, 200, new TextWatcherUtils.ITextWatcherListener() {
                @Override
                public void listenerEdit(SpannableStringBuilder spannableStringBuilder, String resultStr) {
                    newWorkOverTimeBottomViewHolder.taskWordAccountTv.setText(spannableStringBuilder);
                    bottomNewWorkOverTimeEntity.task = resultStr;
                }
            });
            // Input passes TextWatcherUtils.inputFilter and is capped at 200 characters.
            newWorkOverTimeBottomViewHolder.workTaskEt.setFilters(new InputFilter[]{TextWatcherUtils.inputFilter, new
                    InputFilter.LengthFilter(200)});
            // Restores the saved task text and its counter on rebind; without a saved task the
            // field and counter are reset.
            if (!TextUtils.isEmpty(bottomNewWorkOverTimeEntity.task)) {
                newWorkOverTimeBottomViewHolder.workTaskEt.setText(bottomNewWorkOverTimeEntity.task);
                newWorkOverTimeBottomViewHolder.taskWordAccountTv.setText(TextWatcherUtils.afterTask(bottomNewWorkOverTimeEntity.task));
            } else {
                newWorkOverTimeBottomViewHolder.workTaskEt.setText("");
                newWorkOverTimeBottomViewHolder.taskWordAccountTv.setText(TextWatcherUtils.afterTask(""));
            }
            //UI
            if (bottomNewWorkOverTimeEntity.totalWorkOverTime != null) {
                // Totals come from the bottom entity; null totals, as after a header change, show
                // the placeholder text.
                TextViewSetColorAndContentUtils.setContentAndColorFF5C5E63(newWorkOverTimeBottomViewHolder.totalTimeEt, String.valueOf(bottomNewWorkOverTimeEntity.totalWorkOverTime));
            } else {
                TextViewSetColorAndContentUtils.setContentAndColorFFC1C2C5(newWorkOverTimeBottomViewHolder.totalTimeEt, "系统计算不可修改");
            }
            if (bottomNewWorkOverTimeEntity.totalMealAmount != null) {
                TextViewSetColorAndContentUtils.setContentAndColorFF5C5E63(newWorkOverTimeBottomViewHolder.totalMealAmountEt, String.valueOf(bottomNewWorkOverTimeEntity.totalMealAmount));
            } else {
                TextViewSetColorAndContentUtils.setContentAndColorFFC1C2C5(newWorkOverTimeBottomViewHolder.totalMealAmountEt, "系统计算不可修改");
            }
        }
    }

    /**
     * Picture info list kept for callers; the adapter itself only stores and returns it.
     */
    public List<NewOaEngravingStampReApply.PicInfo> getGetPicInfos() {
        return getPicInfos;
    }

    public void setGetPicInfos(List<NewOaEngravingStampReApply.PicInfo> getPicInfos) {
        this.getPicInfos = getPicInfos;
    }

    public NewOaAddPicAdapter2 getNewOaComputerAddPicAdapter() {
        // Returns the adapter last bound or last clicked; null before the attachment row has been
        // bound.
        return currentNewOaComputerAddPicAdapter;
    }

    public void setImgs(String[] imgsArr) {
        // Held until the next attachment bind, which consumes it, so it must be set before that
        // bind, for example before a notifyDataSetChanged.
        this.imgsArr = imgsArr;
    }

    @Override
    public int getItemViewType(int position) {
        // With n day rows: 0 is the head, 1..n are day rows, n + 1 the bottom and n + 2 the
        // attachment. With n = 2, positions 0, 1, 2, 3, 4 give head, mid, mid, bottom, attachment.
        if (position == 0) {
            return HEAD_LAYOUT;
        } else if (position == midWorkOverTimeEntities.size() + 1) {
            return BOTTOM_LAYOUT;
        } else if (position == midWorkOverTimeEntities.size() + 2) {
            return 48;
        } else {
            return MID_LAYOUT;
        }
    }

    @Override
    public int getItemCount() {
        // Three fixed rows plus one per day, so an empty list still yields 3 items.
        return midWorkOverTimeEntities.size() + 3;
    }

    private void showTimePickerToDate(final TextView dateTv, final TravelScheduleAdapter.TimeListenerCallBack callBack, Long date) {
        // Opens a date picker seeded with date and passes the chosen Date to callBack when
        // callBack is not null; dateTv is not touched.
        TimePickerUtils.showTimePicker(TimePickerUtilsToDate.initTimePickerToDate(mContext, new TimePickerUtilsToDate.TimePickerListener() {
            @Override
            public void getTime(Date date) {
                if (null != callBack) {
                    callBack.callBack(date);
                }
            }
        }, date), null);
    }

    //当时间被选择时刷新中间的条目
    private void hadSelectTime() {
        // Only a complete, ordered range builds rows; any other state empties the list.
        if (headNewWorkOverTimeEntity.beginTime != null && headNewWorkOverTimeEntity.endTime != null && headNewWorkOverTimeEntity.beginTime <= headNewWorkOverTimeEntity.endTime) {
            Long begin = headNewWorkOverTimeEntity.beginTime;
            //刷新时重新赋值
            midWorkOverTimeEntities = new ArrayList<>();
            do {
                final MidWorkOverTimeEntity midWorkOverTimeEntity = new MidWorkOverTimeEntity();
                // Each row's itemDateTime is the row's day at the current clock hour and minute,
                // so the row pickers open on that day near the present time.
                Calendar calSl = Calendar.getInstance();
                int hour = calSl.get(Calendar.HOUR_OF_DAY);
                int min = calSl.get(Calendar.MINUTE);
                calSl.setTimeInMillis(begin);
                calSl.set(Calendar.HOUR_OF_DAY, hour);
                calSl.set(Calendar.MINUTE, min);
                calSl.set(Calendar.SECOND, 0);
                // The row title is the day in yyyy-MM-dd form.
                midWorkOverTimeEntity.itemTitle = format.format(calSl.getTime());
                midWorkOverTimeEntity.itemDateTime = calSl.getTimeInMillis();
                midWorkOverTimeEntities.add(midWorkOverTimeEntity);
                // Steps one day per row with both ends included: begin on day D and end on day D +
                // 2 give three rows.
                begin += 86400000L;
            } while (begin <= headNewWorkOverTimeEntity.endTime);
            //最新餐补和时间
            bottomNewWorkOverTimeEntity.totalMealAmount = null;
            bottomNewWorkOverTimeEntity.totalWorkOverTime = null;
            notifyDataSetChanged();
        } else {
            midWorkOverTimeEntities = new ArrayList<>();
            //最新餐补和时间
            bottomNewWorkOverTimeEntity.totalMealAmount = null;
            bottomNewWorkOverTimeEntity.totalWorkOverTime = null;
            notifyDataSetChanged();
        }
    }

    private void showWorkOverTimeTypePickerRequestForSchedule(final TextView workOverTypeTv, final MidWorkOverTimeEntity midWorkOverTimeEntity) {
        // Offers the NORMAL and SPECIAL types; the pick updates the text view and stores the
        // type's code on the entity, without recomputing totals.
        List<WorkOverTimeTypeEnum> workOverTimeTypeEnumList = new ArrayList<>();
        workOverTimeTypeEnumList.add(WorkOverTimeTypeEnum.NORMAL);
        workOverTimeTypeEnumList.add(WorkOverTimeTypeEnum.SPECIAL);
        WorkOverTimeTypePickerUtils.showTypePicker(WorkOverTimeTypePickerUtils.initTypePicker(mContext, workOverTimeTypeEnumList, new WorkOverTimeTypePickerUtils.WorkOverTimePickerListener() {
            @Override
            public void getSelectResult(WorkOverTimeTypeEnum workOverTimeTypeEnum) {
                TextViewSetColorAndContentUtils.setContentAndColorFF5C5E63(workOverTypeTv, workOverTimeTypeEnum.getMsg());
                midWorkOverTimeEntity.workoverType = workOverTimeTypeEnum.getCode();
            }
        }), view);
    }

    //展示时间时间刷新,开始时间+结束时间的关系
    public void showTimePickerForTime(final boolean isStartTime, final TextView dateTv, final MidWorkOverTimeEntity midWorkOverTimeEntity,
                                      final NewWorkOverTimeMidViewHolder newWorkOverTimeMidViewHolder, Long date) {
        // Picks a clock time for one day row and keeps start before end, letting an end before
        // 05:00 fall on the next day. Picked times are not turned into hours; the row's hours stay
        // as typed. Both branches below apply the same end-time rules and differ in the
        // start-not-before-end case.
        if (midWorkOverTimeEntity == null) {
            return;
        }
        // Callers pass the stored time or the row's date, so this branch runs whenever the row has
        // a non-zero time.
        if (date != null && date != 0) {
            new TimeDialog(mContext, new TimeDialog.Callback() {
                @Override
                public void timeChosen(Calendar cals, String datetostr) {
                    // Seconds and millis are zeroed so that equal clock times compare equal.
                    cals.set(Calendar.SECOND, 0);
                    cals.set(Calendar.MILLISECOND, 0);
                    Date date = cals.getTime();
                    if (isStartTime) {//开始
                        // A start is taken as is when no end is set or when it is earlier than the
                        // end.
                        if (midWorkOverTimeEntity.workoverendTime == null) {
                            midWorkOverTimeEntity.workoverbeginTime = date.getTime();
                            TextViewSetColorAndContentUtils.setContentAndColorFF5C5E63(dateTv, format1.format(date));
                        } else if (date.getTime() < midWorkOverTimeEntity.workoverendTime) {
                            midWorkOverTimeEntity.workoverbeginTime = date.getTime();
                            TextViewSetColorAndContentUtils.setContentAndColorFF5C5E63(dateTv, format1.format(date));
                        } else {//选择开时间大于结束时间的时候
                            // Start not before end: if the stored end is before 05:00 it is moved
                            // one day later and the start kept; an end at 02:00 and a start at
                            // 22:00 on the same day make the end 02:00 on the next day. An end at
                            // 05:00 or later clears the start with a toast.
                            midWorkOverTimeEntity.workoverbeginTime = date.getTime();
                            if (midWorkOverTimeEntity.workoverendTime == null) {
                                midWorkOverTimeEntity.workoverbeginTime = 0L;
                            }
                            Calendar calSl = Calendar.getInstance();
                            calSl.setTimeInMillis(midWorkOverTimeEntity.workoverendTime);
                            if (calSl.get(Calendar.HOUR_OF_DAY) < 5) {//结束选择了凌晨五点之前允许开始时间跑到结束时间后面
                                midWorkOverTimeEntity.workoverendTime = midWorkOverTimeEntity.workoverendTime + 86400000L;
                                TextViewSetColorAndContentUtils.setContentAndColorFF5C5E63(dateTv, format1.format(date));
                            } else {
                                midWorkOverTimeEntity.workoverbeginTime = null;
                                ToastAlert.showShort("开始时间段必须小于结束时间段，请重新选择");
                                TextViewSetColorAndContentUtils.setContentAndColorFFC1C2C5(dateTv, "开始时间");
                            }
                        }
                    } else { //结束
                        // An end is taken as is when no start is set or when it is later than the
                        // start.
                        if (midWorkOverTimeEntity.workoverbeginTime == null || date.getTime() > midWorkOverTimeEntity.workoverbeginTime) {
                            midWorkOverTimeEntity.workoverendTime = date.getTime();
                            TextViewSetColorAndContentUtils.setContentAndColorFF5C5E63(dateTv, format1.format(date));
                        } else {//选择结束时间小于开始时间的时候
                            if (midWorkOverTimeEntity.workoverendTime == null) {
                                midWorkOverTimeEntity.workoverendTime = 0L;
                            }
                            // End not after start: an end before 05:00 is stored one day later, so
                            // a start at 20:00 and an end at 02:00 store 02:00 on the next day; an
                            // end at 05:00 or later is cleared with a toast.
                            Calendar calSl = Calendar.getInstance();
                            calSl.setTime(date);
                            if (calSl.get(Calendar.HOUR_OF_DAY) < 5) {//结束选择了凌晨五点之前允许开始时间跑到结束时间后面
                                midWorkOverTimeEntity.workoverendTime = date.getTime() + 86400000L;
                                TextViewSetColorAndContentUtils.setContentAndColorFF5C5E63(dateTv, format1.format(date));
                            } else {
                                midWorkOverTimeEntity.workoverendTime = null;
                                ToastAlert.showShort("开始时间段必须小于结束时间段，请重新选择");
                                TextViewSetColorAndContentUtils.setContentAndColorFFC1C2C5(dateTv, "结束时间");
                            }
                        }
                    }
                }
            }, 3, date, null).show();
        } else {
            // Reached when date is null or 0; the dialog receives that value as its initial time.
            new TimeDialog(mContext, new TimeDialog.Callback() {
                @Override
                public void timeChosen(Calendar cals, String datetostr) {
                    cals.set(Calendar.SECOND, 0);
                    cals.set(Calendar.MILLISECOND, 0);
                    Date date = cals.getTime();
                    if (isStartTime) {//开始
                        if (midWorkOverTimeEntity.workoverendTime == null) {
                            midWorkOverTimeEntity.workoverbeginTime = date.getTime();
                            TextViewSetColorAndContentUtils.setContentAndColorFF5C5E63(dateTv, format1.format(date));
                        } else if (date.getTime() < midWorkOverTimeEntity.workoverendTime) {
                            midWorkOverTimeEntity.workoverbeginTime = date.getTime();
                            TextViewSetColorAndContentUtils.setContentAndColorFF5C5E63(dateTv, format1.format(date));
                        } else {//选择开时间大于结束时间的时候
                            if (midWorkOverTimeEntity.workoverendTime == null) {
                                midWorkOverTimeEntity.workoverbeginTime = 0L;
                            }
                            // In this branch the start-not-before-end case checks the chosen
                            // time's own hour: below 5 the end becomes that time plus one day;
                            // otherwise the start is cleared with a toast.
                            Calendar calSl = Calendar.getInstance();
                            calSl.setTime(date);
                            if (calSl.get(Calendar.HOUR_OF_DAY) < 5) {//结束选择了凌晨五点之前允许开始时间跑到结束时间后面
                                midWorkOverTimeEntity.workoverendTime = date.getTime() + 86400000L;
                                TextViewSetColorAndContentUtils.setContentAndColorFF5C5E63(dateTv, format1.format(date));
                            } else {
                                midWorkOverTimeEntity.workoverbeginTime = null;
                                ToastAlert.showShort("开始时间段必须小于结束时间段，请重新选择");
                                TextViewSetColorAndContentUtils.setContentAndColorFFC1C2C5(dateTv, "开始时间");
                            }
                        }
                    } else { //结束
                        // Same end rules as the seeded branch above.
                        if (midWorkOverTimeEntity.workoverbeginTime == null || date.getTime() > midWorkOverTimeEntity.workoverbeginTime) {
                            midWorkOverTimeEntity.workoverendTime = date.getTime();
                            TextViewSetColorAndContentUtils.setContentAndColorFF5C5E63(dateTv, format1.format(date));
                        } else {//选择结束时间小于开始时间的时候
                            if (midWorkOverTimeEntity.workoverendTime == null) {
                                midWorkOverTimeEntity.workoverendTime = 0L;
                            }
                            Calendar calSl = Calendar.getInstance();
                            calSl.setTime(date);
                            if (calSl.get(Calendar.HOUR_OF_DAY) < 5) {//结束选择了凌晨五点之前允许开始时间跑到结束时间后面
                                midWorkOverTimeEntity.workoverendTime = date.getTime() + 86400000L;
                                TextViewSetColorAndContentUtils.setContentAndColorFF5C5E63(dateTv, format1.format(date));
                            } else {
                                midWorkOverTimeEntity.workoverendTime = null;
                                ToastAlert.showShort("开始时间段必须小于结束时间段，请重新选择");
                                TextViewSetColorAndContentUtils.setContentAndColorFFC1C2C5(dateTv, "结束时间");
                            }
                        }
                    }
                }
            }, 3, date, null).show();
        }
    }

    //合计时间+餐补需要重新算
    public void calculateTotalTimeAndMeals() {
        // Sums only non-null hours and meals, so blank rows count as 0: rows with 1.5, blank and
        // 2.0 hours total 3.5. An empty list leaves the previous totals untouched.
        if (midWorkOverTimeEntities != null && midWorkOverTimeEntities.size() > 0) {
            Double totalTimeDou = 0.0;
            Integer totalMealIn = 0;
            for (int i = 0; i < midWorkOverTimeEntities.size(); i++) {
                if (midWorkOverTimeEntities.get(i) != null && midWorkOverTimeEntities.get(i).mealAmount != null) {
                    totalMealIn += midWorkOverTimeEntities.get(i).mealAmount;
                }
                if (midWorkOverTimeEntities.get(i) != null && midWorkOverTimeEntities.get(i).workOverTime != null) {
                    totalTimeDou += midWorkOverTimeEntities.get(i).workOverTime;
                }
            }
            if (bottomNewWorkOverTimeEntity.totalMealAmount == null) {
                bottomNewWorkOverTimeEntity.totalMealAmount = 0;
            }
            if (bottomNewWorkOverTimeEntity.totalWorkOverTime == null) {
                bottomNewWorkOverTimeEntity.totalWorkOverTime = 0.0;
            }
            bottomNewWorkOverTimeEntity.totalMealAmount = totalMealIn;
            bottomNewWorkOverTimeEntity.totalWorkOverTime = totalTimeDou;
        }
        // Writes to the cached bottom holder directly rather than calling notifyDataSetChanged, so
        // the row being typed in is not rebound; before the bottom row is first bound, only the
        // entity changes.
        if (bottomNewWorkOverTimeEntity != null && newWorkOverTimeBottomViewHolder != null) {
            //最新餐补和时间
            //UI
            if (bottomNewWorkOverTimeEntity.totalWorkOverTime != null) {
                TextViewSetColorAndContentUtils.setContentAndColorFF5C5E63(newWorkOverTimeBottomViewHolder.totalTimeEt, String.valueOf(bottomNewWorkOverTimeEntity.totalWorkOverTime));
            } else {
                TextViewSetColorAndContentUtils.setContentAndColorFFC1C2C5(newWorkOverTimeBottomViewHolder.totalTimeEt, "系统计算不可修改");
            }
            if (bottomNewWorkOverTimeEntity.totalMealAmount != null) {
                TextViewSetColorAndContentUtils.setContentAndColorFF5C5E63(newWorkOverTimeBottomViewHolder.totalMealAmountEt, String.valueOf(bottomNewWorkOverTimeEntity.totalMealAmount));
            } else {
                TextViewSetColorAndContentUtils.setContentAndColorFFC1C2C5(newWorkOverTimeBottomViewHolder.totalMealAmountEt, "系统计算不可修改");
            }
        }
    }

    //items数据
    public List<MidWorkOverTimeEntity> getMidWorkOverTimeEntities() {
        // Returns the live list; changes made through it show up after the next refresh.
        return midWorkOverTimeEntities;
    }

    public HeadWorkOverTimeEntity getHeadNewWorkOverTimeEntity() {
        // Live header entity with the chosen date range.
        return headNewWorkOverTimeEntity;
    }

    public BottomWorkOverTimeEntity getBottomNewWorkOverTimeEntity() {
        // Live bottom entity with the task text and totals.
        return bottomNewWorkOverTimeEntity;
    }

    public void setMidWorkOverTimeEntities(List<MidWorkOverTimeEntity> midWorkOverTimeEntities) {
        // Replaces the row list without notifying, so the caller must refresh for the item count
        // and rows to follow; the list must not be null, since getItemCount calls size on it.
        this.midWorkOverTimeEntities = midWorkOverTimeEntities;
    }
}
