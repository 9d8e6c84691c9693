/*
 * Renders an overtime request form as a single RecyclerView: a header (user name, grid of chosen
 * staff, begin and end dates), one editable row per day in that date range, a bottom section with
 * a task text and computed totals, and an attachment picture grid last. Picking a header date
 * calls hadSelectTime, which rebuilds the day rows and clears the totals. Edits in a day row are
 * written straight into that row's MidWorkOverTimeEntity, and calculateTotalTimeAndMeals then sums
 * every row into the bottom entity and repaints its totals. The three entity objects and the
 * cached header, bottom and attachment holders are shared between binding and the dialog and text
 * callbacks that fire later. setFollowDataItems does nothing until the header has been bound, and
 * setImgs must be called before the attachment row is bound.
 */
package com.melnono.oa.ui.home.work.workOverTime2021v1;

import android.content.Context;
import android.content.Intent;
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
import com.melnono.oa.common.utils.DensityUtil;
import com.melnono.oa.manage.bean.BeanManager;
import com.melnono.oa.manage.entity.entity.newoa.NewOaEngravingStampReApply;
import com.melnono.oa.manage.entity.entity.newoa.UploadFile;
import com.melnono.oa.manage.entity.response.FollowDataResponse;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.NewOaUpDateFileViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.newoa.NewOaAddPicAdapter2;
import com.melnono.oa.ui.home.work.leave.LeavePicSpaceItemDecoration;
import com.melnono.oa.ui.home.work.newworkovertime.entity.BottomWorkOverTimeEntity;
import com.melnono.oa.ui.home.work.newworkovertime.entity.HeadWorkOverTimeEntity;
import com.melnono.oa.ui.home.work.newworkovertime.entity.MidWorkOverTimeEntity;
import com.melnono.oa.ui.home.work.newworkovertime.item.NewWorkOverTimeBottomViewHolder;
import com.melnono.oa.ui.home.work.newworkovertime.item.NewWorkOverTimeMidViewHolder;
import com.melnono.oa.ui.home.work.travelschedule.TravelScheduleAdapter;
import com.melnono.oa.ui.home.work.workOverTime2021v1.item.NewWorkOverTimeHeaderViewHolder;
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

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Adapter positions follow the row list: with n day rows, position 0 is the header, 1 to n are the
 * rows, n + 1 is the bottom section and n + 2 is the attachment grid. For example, with n = 3 the
 * rows sit at 1–3, the bottom at 4 and attachments at 5, for 6 items in all.
 */
public class NewWorkOverTimeAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * View type ids 0, 1 and 2 are chained from HEAD_LAYOUT. The attachment row uses the literal
     * 48 instead, in getItemViewType and onCreateViewHolder, so any new constant must not collide
     * with it.
     */
    public static final int HEAD_LAYOUT = 0;
    public static final int MID_LAYOUT = HEAD_LAYOUT + 1;
    public static final int BOTTOM_LAYOUT = MID_LAYOUT + 1;


    /**
     * Element i is bound at adapter position i + 1. hadSelectTime and setMidWorkOverTimeEntities
     * replace the whole list rather than editing it in place.
     */
    private List<MidWorkOverTimeEntity> midWorkOverTimeEntities = new ArrayList<>();
    /**
     * The constructor creates the head and bottom entities and nothing reassigns them, so the
     * getters always hand out these same objects. Dates stored here are midnight-truncated epoch
     * milliseconds, or null while unset.
     */
    private HeadWorkOverTimeEntity headNewWorkOverTimeEntity = null;
    private BottomWorkOverTimeEntity bottomNewWorkOverTimeEntity = null;
    private Context mContext;
    private NewWorkOverTimePresenter newWorkOverTimePresenter;

    /**
     * format renders the day (header dates and day-row titles), and format1 renders hour:minute
     * (row start and end times). Both use the device's default time zone.
     */
    public SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
    public SimpleDateFormat format1 = new SimpleDateFormat("HH:mm");
    /**
     * Set on each header bind. setFollowDataItems, the date-dialog callbacks and the row delete
     * handler use it to update header views outside of binding.
     */
    private NewWorkOverTimeHeaderViewHolder newWorkOverTimeHeaderViewHolder;
    /**
     * Stays null until the first header bind. onBindViewHolder uses that null state to run the
     * header's one-time wiring.
     */
    private OverTimeListViewAdapter overTimeListViewAdapter;
    /**
     * Cached on bind so calculateTotalTimeAndMeals can repaint the totals while a row is being
     * edited, without rebinding the list.
     */
    private NewWorkOverTimeBottomViewHolder newWorkOverTimeBottomViewHolder;
    /**
     * Current staff selection. It is sent to the staff picker as the "selected" extra, and its
     * size decides the height of the header grid.
     */
    private List<FollowDataResponse.FollowDataItem> followDataItems = new ArrayList<>();
    /**
     * Anchor view handed to the overtime-type picker when it is shown.
     */
    private View view;

    /**
     * Picture grid adapter of the attachment row. A new instance is built on each bind of that
     * row, and the previous instance's picture list is copied into it.
     */
    private NewOaAddPicAdapter2 newOaComputerAddPicAdapter1;

    /**
     * The adapter that getNewOaComputerAddPicAdapter returns. It is set on each attachment bind
     * and again whenever its picture grid reports a click.
     */
    private NewOaAddPicAdapter2 currentNewOaComputerAddPicAdapter;

    /**
     * The supplied view becomes the anchor for the type picker. Head and bottom entities start
     * empty, so every date and total starts as null.
     */
    public NewWorkOverTimeAdapter(Context mContext, NewWorkOverTimePresenter newWorkOverTimePresenter, View view) {
        this.mContext = mContext;
        this.headNewWorkOverTimeEntity = new HeadWorkOverTimeEntity();
        this.bottomNewWorkOverTimeEntity = new BottomWorkOverTimeEntity();
        this.newWorkOverTimePresenter = newWorkOverTimePresenter;
        this.view = view;
    }

    /**
     * Returns the held PicInfo list, which starts as an empty ArrayList until setGetPicInfos
     * replaces it.
     */
    public List<NewOaEngravingStampReApply.PicInfo> getGetPicInfos() {
        return getPicInfos;
    }

    /**
     * Replaces the stored PicInfo list reference as given; nothing in this adapter copies it.
     */
    public void setGetPicInfos(List<NewOaEngravingStampReApply.PicInfo> getPicInfos) {
        this.getPicInfos = getPicInfos;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        BaseViewHolder baseViewHolder = null;
        switch (viewType) {
            case HEAD_LAYOUT:
                view = LayoutInflater.from(mContext).inflate(R.layout.newworkovertime_header_2021v1_layout, parent, false);
                // Once a header holder is cached it is returned again, and the newly inflated
                // header view is not used. This keeps the listeners wired on the first bind
                // attached to the view that is on screen.
                baseViewHolder = newWorkOverTimeHeaderViewHolder == null ? new NewWorkOverTimeHeaderViewHolder(view) : newWorkOverTimeHeaderViewHolder;
                break;
            case MID_LAYOUT:
                view = LayoutInflater.from(mContext).inflate(R.layout.newworkovertime_mid_layout, parent, false);
                baseViewHolder = new NewWorkOverTimeMidViewHolder(view);
                break;
            case BOTTOM_LAYOUT:
                view = LayoutInflater.from(mContext).inflate(R.layout.newworkovertime_bottom_layout, parent, false);
                baseViewHolder = new NewWorkOverTimeBottomViewHolder(view);

                break;
            // The attachment-grid type, returned by getItemViewType for the last position.
            case 48:
                view = LayoutInflater.from(mContext).inflate(R.layout.newoa_computer_add_pic, parent, false);
                baseViewHolder = new NewOaUpDateFileViewHolder(view);
                break;
            default:
                break;
        }
        return baseViewHolder;
    }

    /**
     * Only acts once the header has been bound; before that, the incoming list is not even stored.
     * The 6-column grid gets 60dp for up to 6 people (one line) and 120dp beyond that. For
     * example, 7 people give 120dp. Here an empty list still gets 60dp, while the inner adapter's
     * action callback collapses it to 0.
     */
    public void setFollowDataItems(List<FollowDataResponse.FollowDataItem> followDataItems) {
        if (newWorkOverTimeHeaderViewHolder != null) {
            this.followDataItems = followDataItems;
            ViewGroup.LayoutParams layoutParams = newWorkOverTimeHeaderViewHolder.recyclerView.getLayoutParams();
            if (followDataItems.size() <= 6) {
                layoutParams.height = DensityUtil.dip2px(mContext, 60);
            } else {
                layoutParams.height = DensityUtil.dip2px(mContext, 120);
            }
            newWorkOverTimeHeaderViewHolder.recyclerView.setLayoutParams(layoutParams);

            // overTimeListViewAdapter is non-null here, because the header bind that cached the
            // holder also created it.
            overTimeListViewAdapter.setFollowDataItems(followDataItems);
        }
    }

    public List<FollowDataResponse.FollowDataItem> getFollowDataItems() {
        return followDataItems;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        // Keeps each holder out of the recycle pool. Every holder's listeners capture one row's
        // entity and view references, so reusing a holder for another position would route edits
        // to the wrong entity.
        holder.setIsRecyclable(false);
        if (holder instanceof NewWorkOverTimeHeaderViewHolder) {
            // Cached so that later callbacks and setFollowDataItems update this header instance.
            newWorkOverTimeHeaderViewHolder = (NewWorkOverTimeHeaderViewHolder) holder;

            // The user name is read from the shared BeanManager user info on every header bind,
            // not only the first.
            newWorkOverTimeHeaderViewHolder.userNameTv.setText(BeanManager.getInstance().getUserInfo().userName);
            // Header listeners and date texts are set up only on the first bind. Later binds
            // refresh just the user name, and the date texts are kept current by the dialog
            // callbacks and by deleting the last day row.
            if (null == overTimeListViewAdapter) {
                overTimeListViewAdapter = new OverTimeListViewAdapter(mContext);
                // Six columns per line. The 60dp and 120dp heights used elsewhere assume one or
                // two lines of this grid.
                newWorkOverTimeHeaderViewHolder.recyclerView.setLayoutManager(new GridLayoutManager(mContext, 6));
                newWorkOverTimeHeaderViewHolder.recyclerView.setAdapter(overTimeListViewAdapter);
                // When the staff grid adapter fires its action, the grid height is recomputed from
                // this adapter's followDataItems: 0 people collapse it to height 0, 1–6 give 60dp
                // and more give 120dp. The list is then pushed back into the grid.
                overTimeListViewAdapter.setClickActionListener(new OverTimeListViewAdapter.ClickActionListener() {
                    @Override
                    public void action() {
                        if (newWorkOverTimeHeaderViewHolder != null) {
                            ViewGroup.LayoutParams layoutParams = newWorkOverTimeHeaderViewHolder.recyclerView.getLayoutParams();
                            int size = followDataItems.size();
                            if (size == 0) {
                                layoutParams.height = 0;
                            } else if (size > 0 && size <= 6) {
                                layoutParams.height = DensityUtil.dip2px(mContext, 60);
                            } else {
                                layoutParams.height = DensityUtil.dip2px(mContext, 120);
                            }
                            newWorkOverTimeHeaderViewHolder.recyclerView.setLayoutParams(layoutParams);

                            overTimeListViewAdapter.setFollowDataItems(followDataItems);

                        }
                    }
                });
                overTimeListViewAdapter.setFollowDataItems(followDataItems);
                newWorkOverTimeHeaderViewHolder.addPersonLl.setTag(newWorkOverTimeHeaderViewHolder);
                newWorkOverTimeHeaderViewHolder.addPersonLl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the staff selector in multiple-choice mode, preselected with the
                        // current list. The result comes back to the hosting activity under
                        // request code 111, and the cast requires mContext to be a
                        // NewWorkOverTimeActivity.
                        Intent intent = new Intent(mContext, SelectOverTimeStaffActivity.class);
                        intent.putExtra("head_title", "选择加班人");
                        intent.putExtra("is_multiple_choice", true);
                        intent.putExtra("selected", (Serializable) followDataItems);
                        ((NewWorkOverTimeActivity) mContext).startActivityForResult(intent, 111);
                    }

                });


                // Begin-date picker. A pick is validated against the stored end date, then the day
                // rows are rebuilt.
                new OnClickSubscribeUtils().clickSubscribe(newWorkOverTimeHeaderViewHolder.startTimeTv, new OnClickSubscribeUtils.OnClickSubscribeListener() {
                    @Override
                    public void onClick(View view) {
                        new TimeDialog(mContext, new TimeDialog.Callback() {
                            @Override
                            public void timeChosen(Calendar calendar, String subfields) {

                                // Truncating to midnight makes the begin–end difference a whole
                                // number of days and makes hadSelectTime step from the start of a
                                // day.
                                calendar.set(Calendar.HOUR_OF_DAY, 0);
                                calendar.set(Calendar.MINUTE, 0);
                                calendar.set(Calendar.SECOND, 0);
                                calendar.set(Calendar.MILLISECOND, 0);

                                Date selectTime = calendar.getTime();

                                // Rejects ranges longer than 20 days (20 × 86,400,000 =
                                // 1,728,000,000 ms, which still fits in an int). For example, with
                                // the end on the 21st, a begin on the 1st is exactly 20 days and
                                // passes, giving 21 rows, while the 31st of the prior month is
                                // rejected. A rejection clears beginTime and shows the placeholder
                                // again.
                                if (headNewWorkOverTimeEntity.endTime != null && headNewWorkOverTimeEntity.endTime - selectTime.getTime() > 1000 * 60 * 60 * 24 * 20) {
                                    headNewWorkOverTimeEntity.beginTime = null;
                                    ToastAlert.showShort("提交连续加班申请不超过20天");
                                    TextViewSetColorAndContentUtils.setContentAndColorFFC1C2C5(newWorkOverTimeHeaderViewHolder.startTimeTv, "请选择");
                                } else if (headNewWorkOverTimeEntity.endTime != null && (headNewWorkOverTimeEntity.endTime == null || selectTime.getTime() > headNewWorkOverTimeEntity.endTime)) {
                                    headNewWorkOverTimeEntity.beginTime = null;
                                    ToastAlert.showShort("开始时间必须小于结束时间，请重新选择");
                                    TextViewSetColorAndContentUtils.setContentAndColorFFC1C2C5(newWorkOverTimeHeaderViewHolder.startTimeTv, "请选择");
                                } else {
                                    headNewWorkOverTimeEntity.beginTime = selectTime.getTime();
                                    TextViewSetColorAndContentUtils.setContentAndColorFF5C5E63(newWorkOverTimeHeaderViewHolder.startTimeTv, format.format(selectTime));

                                }

                                // Runs after accepted and rejected picks alike. A rejection leaves
                                // beginTime null, which empties the day rows and the totals.
                                hadSelectTime();
                            }
                        }, 0, headNewWorkOverTimeEntity.beginTime, null).show();
                    }

                });


                // End-date picker, the mirror of the begin picker: it truncates to midnight,
                // checks the 20-day limit and the order, then rebuilds the rows.
                new OnClickSubscribeUtils().clickSubscribe(newWorkOverTimeHeaderViewHolder.endTimeTv, new OnClickSubscribeUtils.OnClickSubscribeListener() {
                    @Override
                    public void onClick(View view) {
                        new TimeDialog(mContext, new TimeDialog.Callback() {
                            @Override
                            public void timeChosen(Calendar calendar, String subfields) {

                                calendar.set(Calendar.HOUR_OF_DAY, 0);
                                calendar.set(Calendar.MINUTE, 0);
                                calendar.set(Calendar.SECOND, 0);
                                calendar.set(Calendar.MILLISECOND, 0);
                                Date selectTime = calendar.getTime();

                                // Same 20-day limit as the begin picker, measured from the stored
                                // begin. Without a stored begin, any end is accepted.
                                if (headNewWorkOverTimeEntity.beginTime != null && selectTime.getTime() - headNewWorkOverTimeEntity.beginTime > 1000 * 60 * 60 * 24 * 20) {
                                    headNewWorkOverTimeEntity.endTime = null;
                                    ToastAlert.showShort("提交连续加班申请不超过20天");
                                    TextViewSetColorAndContentUtils.setContentAndColorFFC1C2C5(newWorkOverTimeHeaderViewHolder.endTimeTv, "请选择");
                                } else if (headNewWorkOverTimeEntity.beginTime != null && (headNewWorkOverTimeEntity.beginTime == null || selectTime.getTime() < headNewWorkOverTimeEntity.beginTime)) {
                                    headNewWorkOverTimeEntity.endTime = null;
                                    ToastAlert.showShort("开始时间必须小于结束时间，请重新选择");
                                    TextViewSetColorAndContentUtils.setContentAndColorFFC1C2C5(newWorkOverTimeHeaderViewHolder.endTimeTv, "请选择");
                                } else {
                                    headNewWorkOverTimeEntity.endTime = selectTime.getTime();
                                    TextViewSetColorAndContentUtils.setContentAndColorFF5C5E63(newWorkOverTimeHeaderViewHolder.endTimeTv, format.format(selectTime));

                                }

                                // A rejected end is null here, so hadSelectTime takes its else
                                // branch and clears all rows and totals.
                                hadSelectTime();
                            }
                        }, 0, headNewWorkOverTimeEntity.endTime, null).show();
                    }

                });


                // Initial header date texts, shown only on the first bind. Later changes are
                // painted directly by the dialog callbacks and by the row delete handler.
                if (null != headNewWorkOverTimeEntity.beginTime) {
                    TextViewSetColorAndContentUtils.setContentAndColorFF5C5E63(newWorkOverTimeHeaderViewHolder.startTimeTv, format.format(new Date(headNewWorkOverTimeEntity.beginTime)));
                } else {
                    TextViewSetColorAndContentUtils.setContentAndColorFFC1C2C5(newWorkOverTimeHeaderViewHolder.startTimeTv, "请选择");
                }

                if (null != headNewWorkOverTimeEntity.endTime) {
                    TextViewSetColorAndContentUtils.setContentAndColorFF5C5E63(newWorkOverTimeHeaderViewHolder.endTimeTv, format.format(new Date(headNewWorkOverTimeEntity.endTime)));
                } else {
                    TextViewSetColorAndContentUtils.setContentAndColorFFC1C2C5(newWorkOverTimeHeaderViewHolder.endTimeTv, "请选择");
                }
            }

        } else if (holder instanceof NewWorkOverTimeMidViewHolder) {

            final NewWorkOverTimeMidViewHolder newWorkOverTimeMidViewHolder = (NewWorkOverTimeMidViewHolder) holder;
            // position - 1 skips the header. getItemViewType returns MID_LAYOUT only for positions
            // 1 to n, so the index stays within the list.
            final MidWorkOverTimeEntity midWorkOverTimeEntity = midWorkOverTimeEntities.get(position - 1);

            newWorkOverTimeMidViewHolder.worktimeTitleTv.setText(midWorkOverTimeEntity.itemTitle);
            // Deleting a row removes this exact entity object, recomputes the totals from the
            // remaining rows, and then rebinds everything.
            newWorkOverTimeMidViewHolder.workovertimeDeleteTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    midWorkOverTimeEntities.remove(midWorkOverTimeEntity);

                    //算出合计加班费时间和餐补
                    if (midWorkOverTimeEntities != null && midWorkOverTimeEntities.size() > 0) {
                        // The same summation as calculateTotalTimeAndMeals: null rows and null
                        // fields are skipped. With rows of 2.0h/15 and null/10, the totals become
                        // 2.0 and 25.
                        Integer totalCount = 0;
                        Double totalHour = 0d;
                        for (int i = 0; i < midWorkOverTimeEntities.size(); i++) {
                            if (midWorkOverTimeEntities.get(i) != null && midWorkOverTimeEntities.get(i).mealAmount != null) {
                                totalCount = totalCount + midWorkOverTimeEntities.get(i).mealAmount;
                            }
                            if (midWorkOverTimeEntities.get(i) != null && midWorkOverTimeEntities.get(i).workOverTime != null) {
                                totalHour = totalHour + midWorkOverTimeEntities.get(i).workOverTime;
                            }
                        }

                        //合计加班费时间和餐补
                        bottomNewWorkOverTimeEntity.totalMealAmount = totalCount;
                        bottomNewWorkOverTimeEntity.totalWorkOverTime = totalHour;
                    } else {
                        //设置为默认值
                        bottomNewWorkOverTimeEntity.totalMealAmount = null;
                        bottomNewWorkOverTimeEntity.totalWorkOverTime = null;
                        // Removing the last row also clears the header dates. Header rebinds do
                        // not repaint the date texts, so the two placeholders are reset by hand
                        // just below.
                        headNewWorkOverTimeEntity.beginTime = null;
                        headNewWorkOverTimeEntity.endTime = null;
                        if (newWorkOverTimeHeaderViewHolder != null) {
                            TextViewSetColorAndContentUtils.setContentAndColorFFC1C2C5(newWorkOverTimeHeaderViewHolder.startTimeTv, "请选择");
                            TextViewSetColorAndContentUtils.setContentAndColorFFC1C2C5(newWorkOverTimeHeaderViewHolder.endTimeTv, "请选择");
                        }
                    }

                    // A full refresh is needed because the bottom and attachment rows shift up one
                    // position after a removal.
                    notifyDataSetChanged();
                }
            });


            newWorkOverTimeMidViewHolder.workOverTypeTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The picker writes the chosen type's code into this row's entity and its text
                    // into the tapped view.
                    showWorkOverTimeTypePickerRequestForSchedule(newWorkOverTimeMidViewHolder.workOverTypeTv, midWorkOverTimeEntity);
                }
            });


            if (midWorkOverTimeEntity.workoverType != null) {
                // workoverType holds a type code, which getMsgById turns back into the label
                // shown.
                TextViewSetColorAndContentUtils.setContentAndColorFF5C5E63(newWorkOverTimeMidViewHolder.workOverTypeTv, WorkOverTimeTypeEnum.getMsgById(midWorkOverTimeEntity.workoverType));
            } else {
                TextViewSetColorAndContentUtils.setContentAndColorFFC1C2C5(newWorkOverTimeMidViewHolder.workOverTypeTv, "请选择");
            }


            new OnClickSubscribeUtils().clickSubscribe(newWorkOverTimeMidViewHolder.startHourTimeTv, new OnClickSubscribeUtils.OnClickSubscribeListener() {
                @Override
                public void onClick(View view) {
                    // Without a stored start, the picker opens on itemDateTime, the row's day
                    // carrying the clock time captured when the rows were built.
                    showTimePickerForTime(true, newWorkOverTimeMidViewHolder.startHourTimeTv, midWorkOverTimeEntity, newWorkOverTimeMidViewHolder, midWorkOverTimeEntity.workoverbeginTime == null ? midWorkOverTimeEntity.itemDateTime : midWorkOverTimeEntity.workoverbeginTime);
                }
            });

            new OnClickSubscribeUtils().clickSubscribe(newWorkOverTimeMidViewHolder.endHourTimeTv, new OnClickSubscribeUtils.OnClickSubscribeListener() {
                @Override
                public void onClick(View view) {

                    // The end time may have been pushed one day ahead by an earlier cross-midnight
                    // pick. The picker opens on it moved back onto the row's own date; the stored
                    // end only changes when a time is chosen.
                    Long pickerEndTime = midWorkOverTimeEntity.workoverendTime;
                    if (pickerEndTime != null) {
                        Calendar calendar01 = Calendar.getInstance();
                        calendar01.setTimeInMillis(midWorkOverTimeEntity.itemDateTime);

                        Calendar calendar02 = Calendar.getInstance();
                        calendar02.setTimeInMillis(pickerEndTime);

                        // Only the year, month and day are replaced, and the hour and minute are
                        // kept. For example, a row for 3 March with a stored end of 4 March 02:00
                        // opens the picker at 3 March 02:00.
                        calendar02.set(calendar01.get(Calendar.YEAR), calendar01.get(Calendar.MONTH), calendar01.get(Calendar.DAY_OF_MONTH));

                        pickerEndTime = calendar02.getTimeInMillis();
                    }

                    showTimePickerForTime(false, newWorkOverTimeMidViewHolder.endHourTimeTv, midWorkOverTimeEntity, newWorkOverTimeMidViewHolder, pickerEndTime == null ? midWorkOverTimeEntity.itemDateTime : pickerEndTime);
                }
            });


            // Start and end show only hour:minute. An end that was pushed to the next day still
            // displays its clock time, such as 02:00.
            if (midWorkOverTimeEntity.workoverbeginTime != null) {
                TextViewSetColorAndContentUtils.setContentAndColorFF5C5E63(newWorkOverTimeMidViewHolder.startHourTimeTv, format1.format(midWorkOverTimeEntity.workoverbeginTime));
            } else {
                TextViewSetColorAndContentUtils.setContentAndColorFFC1C2C5(newWorkOverTimeMidViewHolder.startHourTimeTv, "开始时间");
            }

            if (midWorkOverTimeEntity.workoverendTime != null) {
                TextViewSetColorAndContentUtils.setContentAndColorFF5C5E63(newWorkOverTimeMidViewHolder.endHourTimeTv, format1.format(midWorkOverTimeEntity.workoverendTime));
            } else {
                TextViewSetColorAndContentUtils.setContentAndColorFFC1C2C5(newWorkOverTimeMidViewHolder.endHourTimeTv, "结束时间");
            }

            // The hint views are visible only while the matching field has no stored value.
            if (midWorkOverTimeEntity.workOverTime != null) {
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


            //合计时间
            final JudgeEditTextCompileInputUtils step1LoseControlJudgeEditTextUtils
                    = new JudgeEditTextCompileInputUtils(new JudgeEditTextCompileInputUtils.EditInputListener() {
                @Override
                public void getText(String text) {
                    try {
                        Double hourCount = Double.parseDouble(text);
                        if (!NumUtils.isInteger(hourCount * 2)) {
                            ToastAlert.showShort("合计时间请输入0.5的倍数");
                            newWorkOverTimeMidViewHolder.totalHourTimeEt.setText("");
                            midWorkOverTimeEntity.workOverTime = null;
                        } else {
                            midWorkOverTimeEntity.workOverTime = hourCount;
                        }
                    } catch (Exception e) {
                        if (!TextUtils.isEmpty(text)) {
                            ToastAlert.showShort("加班时间输入不合法");
                            newWorkOverTimeMidViewHolder.totalHourTimeEt.setText("");
                        }
                        midWorkOverTimeEntity.workOverTime = null;
                    }
                    calculateTotalTimeAndMeals();
                }
            }, newWorkOverTimeMidViewHolder.hintTv);
            // The second argument differs between the two fields here (false for hours, true for
            // meals); its effect is decided inside JudgeEditTextCompileInputUtils.
            step1LoseControlJudgeEditTextUtils.setListener(newWorkOverTimeMidViewHolder.totalHourTimeEt, false);
            // On focus, the cursor moves to the end of any existing text, or to 0 when the field
            // is empty. The change is posted so that it runs after the focus change has finished
            // being handled.
            newWorkOverTimeMidViewHolder.totalHourTimeEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        String str = newWorkOverTimeMidViewHolder.totalHourTimeEt.getText().toString();
                        if (str != null && str.length() > 0) {
                            final String lengthStr = str;
                            newWorkOverTimeMidViewHolder.totalHourTimeEt.post(new Runnable() {
                                @Override
                                public void run() {
                                    newWorkOverTimeMidViewHolder.totalHourTimeEt.setSelection(lengthStr.length());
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


            //加班餐补
            final JudgeEditTextCompileInputUtils step2LoseControlJudgeEditTextUtils
                    = new JudgeEditTextCompileInputUtils(new JudgeEditTextCompileInputUtils.EditInputListener() {
                // Meal allowance accepts any text that Integer.parseInt parses, including negative
                // values. Unparseable non-empty text is cleared with an error, and every outcome
                // recomputes the totals.
                @Override
                public void getText(String text) {

                    try {
                        Integer mealAmount = Integer.parseInt(text);
                        midWorkOverTimeEntity.mealAmount = mealAmount;
                    } catch (Exception e) {
                        if (!TextUtils.isEmpty(text)) {
                            ToastAlert.showShort("加班餐补输入不合法");
                            newWorkOverTimeMidViewHolder.mealAmountEt.setText("");
                        }
                        midWorkOverTimeEntity.mealAmount = null;
                    }
                    calculateTotalTimeAndMeals();
                }
            }, newWorkOverTimeMidViewHolder.hintMealTv);
            step2LoseControlJudgeEditTextUtils.setListener(newWorkOverTimeMidViewHolder.mealAmountEt, true);
            newWorkOverTimeMidViewHolder.mealAmountEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        String str = newWorkOverTimeMidViewHolder.mealAmountEt.getText().toString();
                        if (str != null && str.length() > 0) {
                            final String lengthStr = str;
                            newWorkOverTimeMidViewHolder.mealAmountEt.post(new Runnable() {
                                @Override
                                public void run() {
                                    newWorkOverTimeMidViewHolder.mealAmountEt.setSelection(lengthStr.length());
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
        } else if (holder instanceof NewWorkOverTimeBottomViewHolder) {

            // Cached so that calculateTotalTimeAndMeals can repaint the totals while a day row is
            // being edited.
            newWorkOverTimeBottomViewHolder = (NewWorkOverTimeBottomViewHolder) holder;


            // Each edit updates the counter view and stores the processed text into the bottom
            // entity's task, which is the value the caller reads on submit.
            TextWatcherUtils.setListener(newWorkOverTimeBottomViewHolder.workTaskEt, 200, new TextWatcherUtils.ITextWatcherListener() {
                @Override
                public void listenerEdit(SpannableStringBuilder sBuilder, String resultStr) {
                    newWorkOverTimeBottomViewHolder.taskWordAccountTv.setText(sBuilder);
                    bottomNewWorkOverTimeEntity.task = resultStr;
                }
            });


            // LengthFilter caps the task at 200 characters, matching the limit passed to the
            // watcher and shown in the counter.
            newWorkOverTimeBottomViewHolder.workTaskEt.setFilters(new InputFilter[]{
                    TextWatcherUtils.inputFilter, new InputFilter.LengthFilter(200)//长度限制
            });

            if (!TextUtils.isEmpty(bottomNewWorkOverTimeEntity.task)) {
                // Restores the stored task on rebind. For example, a 35-character task shows the
                // counter text "35/200".
                newWorkOverTimeBottomViewHolder.workTaskEt.setText(bottomNewWorkOverTimeEntity.task);
                newWorkOverTimeBottomViewHolder.taskWordAccountTv.setText(bottomNewWorkOverTimeEntity.task.length() + "/" + 200);
            } else {
                newWorkOverTimeBottomViewHolder.workTaskEt.setText("");
                newWorkOverTimeBottomViewHolder.taskWordAccountTv.setText("0/" + 200);
            }


            // Totals are display-only. Null shows the "system-computed" placeholder, which is the
            // state hadSelectTime leaves after rebuilding rows and before any row value is
            // entered.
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


        } else if (holder instanceof NewOaUpDateFileViewHolder) {
            // Cached attachment holder, set each time the attachment row is bound.
            newOaUpDateFileViewHolder1 = (NewOaUpDateFileViewHolder) holder;


            newOaUpDateFileViewHolder1.tipTv.setVisibility(View.GONE);
            newOaUpDateFileViewHolder1.boldView.setVisibility(View.GONE);
            newOaUpDateFileViewHolder1.redstarTv.setVisibility(View.GONE);

            newOaUpDateFileViewHolder1.titleTv.setText("附件");
            newOaUpDateFileViewHolder1.tips_tv.setVisibility(View.GONE);


            newOaUpDateFileViewHolder1.computerpicInfoTv.setText("单张图片大小不能超过10MB");

            // Pictures survive rebinds because the previous grid adapter's path list is read
            // before the new adapter replaces it. Without this, every notifyDataSetChanged would
            // drop the chosen pictures.
            List<String> picInfoList = null;

            if (newOaComputerAddPicAdapter1 != null) {
                picInfoList = newOaComputerAddPicAdapter1.getPicInfoList();
            }

            newOaComputerAddPicAdapter1 = new NewOaAddPicAdapter2(mContext, null);
            // The newly built adapter becomes the one that getNewOaComputerAddPicAdapter returns.
            currentNewOaComputerAddPicAdapter = newOaComputerAddPicAdapter1;
            if (null != picInfoList && picInfoList.size() > 0) {
                newOaComputerAddPicAdapter1.rechangePicInfo(picInfoList);
            }

            newOaComputerAddPicAdapter1.setImageAmount(6);

            newOaComputerAddPicAdapter1.setPicClickLister(new NewOaAddPicAdapter2.PicClickLister() {
                @Override
                public void click() {
                    // The click resets the current adapter to this row's grid adapter, so a later
                    // picture result is applied to it.
                    currentNewOaComputerAddPicAdapter = newOaComputerAddPicAdapter1;
                }
            });
            // Four pictures per line in the attachment grid.
            GridLayoutManager gridLayoutManager1 = new GridLayoutManager(mContext, 4);
            newOaUpDateFileViewHolder1.computerRecycleview.addItemDecoration(new LeavePicSpaceItemDecoration(mContext));

            newOaUpDateFileViewHolder1.computerRecycleview.setLayoutManager(gridLayoutManager1);
            newOaUpDateFileViewHolder1.computerRecycleview.setAdapter(newOaComputerAddPicAdapter1);


            // Preset image URLs are applied once. Each becomes an UploadFile carrying only its
            // url, and the array is then cleared so later binds rely on the carried-over list
            // instead of reloading. setImgs therefore has to be called before this row is first
            // bound.
            if (null != imgsArr && imgsArr.length > 0) {
                int length = imgsArr.length;
                List<UploadFile> datas = new ArrayList<>();
                for (int i = 0; i < length; i++) {
                    UploadFile uploadFile = new UploadFile();
                    uploadFile.url = imgsArr[i];
                    datas.add(uploadFile);
                }
                imgsArr = null;
                newOaComputerAddPicAdapter1.setPicPathList(datas);
            }
        }


    }


    /**
     * Returns null until the attachment row has been bound at least once.
     */
    public NewOaAddPicAdapter2 getNewOaComputerAddPicAdapter() {
        return currentNewOaComputerAddPicAdapter;
    }


    @Override
    public int getItemViewType(int position) {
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
        // Three fixed rows (header, bottom, attachment) plus one per day.
        return midWorkOverTimeEntities.size() + 3;
    }


    /**
     * Opens a date picker starting at defaultDate and forwards the picked Date to the callback,
     * doing nothing when the callback is null.
     */
    private void showTimePickerToDate(final TextView textView, final TravelScheduleAdapter.TimeListenerCallBack timeListenerCallBack, Long defaultDate) {
        TimePickerUtilsToDate.TimePickerListener timePickerListener = new TimePickerUtilsToDate.TimePickerListener() {
            @Override
            public void getTime(Date date) {
                if (timeListenerCallBack != null) {
                    timeListenerCallBack.callBack(date);
                }

            }
        };

        TimePickerUtils.showTimePicker(TimePickerUtilsToDate.initTimePickerToDate(mContext, timePickerListener, defaultDate), null);
    }


    /**
     * Rebuilds the day rows, one per day from beginTime to endTime inclusive, stepping 86,400,000
     * ms at a time. For example, begin 1 March 00:00 and end 3 March 00:00 produce rows for 1, 2
     * and 3 March. The do-while always yields at least one row, because begin ≤ end is checked
     * first. Values already entered in earlier rows are discarded, and the totals reset to null.
     */
    private void hadSelectTime() {
        // 开始时间必须小于等于结束时间
        if (headNewWorkOverTimeEntity.beginTime != null && headNewWorkOverTimeEntity.endTime != null && headNewWorkOverTimeEntity.beginTime <= headNewWorkOverTimeEntity.endTime) {
            Long beginTime = headNewWorkOverTimeEntity.beginTime;
            midWorkOverTimeEntities = new ArrayList<>();
            do {

                MidWorkOverTimeEntity midWorkOverTimeEntity = new MidWorkOverTimeEntity();
                Calendar calendar = Calendar.getInstance();
                // The current hour and minute are read before setTimeInMillis replaces the date.
                // Each row's itemDateTime is therefore its day at the present clock time, which
                // the row time pickers use as their default.
                int hour = calendar.get(Calendar.HOUR_OF_DAY);
                int minute = calendar.get(Calendar.MINUTE);
                calendar.setTimeInMillis(beginTime);
                calendar.set(Calendar.HOUR_OF_DAY, hour);
                calendar.set(Calendar.MINUTE, minute);
                calendar.set(Calendar.SECOND, 0);
                midWorkOverTimeEntity.itemTitle = format.format(calendar.getTime());
                midWorkOverTimeEntity.itemDateTime = calendar.getTimeInMillis();
                midWorkOverTimeEntities.add(midWorkOverTimeEntity);

                beginTime = beginTime + 1000 * 60 * 60 * 24;

            } while (beginTime <= headNewWorkOverTimeEntity.endTime);

            //设置为默认值
            bottomNewWorkOverTimeEntity.totalMealAmount = null;
            bottomNewWorkOverTimeEntity.totalWorkOverTime = null;
            notifyDataSetChanged();
        } else {
            //设置为默认值
            midWorkOverTimeEntities = new ArrayList<>();
            bottomNewWorkOverTimeEntity.totalMealAmount = null;
            bottomNewWorkOverTimeEntity.totalWorkOverTime = null;
            notifyDataSetChanged();
        }

    }


    /**
     * Offers exactly two types, NORMAL and SPECIAL. A pick stores the type's code in the row
     * entity and shows its message in the tapped view.
     */
    private void showWorkOverTimeTypePickerRequestForSchedule(final TextView textView, final MidWorkOverTimeEntity midWorkOverTimeEntity) {
        List<WorkOverTimeTypeEnum> mDatas = new ArrayList<>();
        mDatas.add(WorkOverTimeTypeEnum.NORMAL);
        mDatas.add(WorkOverTimeTypeEnum.SPECIAL);

        WorkOverTimeTypePickerUtils.WorkOverTimePickerListener workOverTimePickerListener = new WorkOverTimeTypePickerUtils.WorkOverTimePickerListener() {
            @Override
            public void getSelectResult(WorkOverTimeTypeEnum workOverTimeTypeEnum) {
                TextViewSetColorAndContentUtils.setContentAndColorFF5C5E63(textView, workOverTimeTypeEnum.getMsg());
                midWorkOverTimeEntity.workoverType = workOverTimeTypeEnum.getCode();
            }

        };

        // Shown against the view passed to the constructor.
        WorkOverTimeTypePickerUtils.showTypePicker(WorkOverTimeTypePickerUtils.initTypePicker(mContext, mDatas, workOverTimePickerListener), view);
    }

    /**
     * Picks a clock time for a day row's start or end, and stores it with seconds and milliseconds
     * zeroed. An end whose hour is before 05:00 and that falls at or before the start is taken to
     * cross midnight and is stored one day later. For example, a start of 22:00 and an end picked
     * at 02:00 on the same date stores the end at 02:00 on the next date. An end picked at 08:00
     * is instead rejected with a toast. Returns without a dialog when the entity is null.
     */
    public void showTimePickerForTime(final boolean isStartTime, final TextView textView, final MidWorkOverTimeEntity midWorkOverTimeEntity, final NewWorkOverTimeMidViewHolder newWorkOverTimeMidViewHolder, Long defaultDate) {
        if (midWorkOverTimeEntity == null) return;

        TimeDialog timeDialog = null;

        // Both branches pass mode 3 and the same defaultDate; they differ only in how a start at
        // or after the stored end is handled.
        if (defaultDate != null && defaultDate != 0) {
            timeDialog = new TimeDialog(mContext, new TimeDialog.Callback() {
                @Override
                public void timeChosen(Calendar calendar, String subfields) {

                    calendar.set(Calendar.SECOND, 0);
                    calendar.set(Calendar.MILLISECOND, 0);
                    Date selectTime = calendar.getTime();

                    if (isStartTime) {

                        // A start is accepted as is when no end exists yet or when it is earlier
                        // than the end.
                        if (midWorkOverTimeEntity.workoverendTime == null) {
                            midWorkOverTimeEntity.workoverbeginTime = selectTime.getTime();
                            TextViewSetColorAndContentUtils.setContentAndColorFF5C5E63(textView, format1.format(selectTime));
                        } else if (selectTime.getTime() < midWorkOverTimeEntity.workoverendTime) {
                            midWorkOverTimeEntity.workoverbeginTime = selectTime.getTime();
                            TextViewSetColorAndContentUtils.setContentAndColorFF5C5E63(textView, format1.format(selectTime));
                        } else {
                            midWorkOverTimeEntity.workoverbeginTime = selectTime.getTime();

                            if (midWorkOverTimeEntity.workoverendTime == null) {
                                midWorkOverTimeEntity.workoverbeginTime = 0l;
                            }

                            // Here the start is at or after the end. If the stored end's hour is
                            // before 05:00, the end is moved one day later and the new start is
                            // kept. For example, an end of 01:00 and a start of 23:00 move the end
                            // to 01:00 on the next day. Otherwise the start is cleared and a toast
                            // asks for a new choice.
                            calendar.setTimeInMillis(midWorkOverTimeEntity.workoverendTime);
                            if (calendar.get(Calendar.HOUR_OF_DAY) < 5) {
                                //时间段跨天，增加一天时间
                                midWorkOverTimeEntity.workoverendTime = midWorkOverTimeEntity.workoverendTime + 1000 * 60 * 60 * 24;
                                TextViewSetColorAndContentUtils.setContentAndColorFF5C5E63(textView, format1.format(selectTime));
                            } else {
                                midWorkOverTimeEntity.workoverbeginTime = null;
                                ToastAlert.showShort("开始时间段必须小于结束时间段，请重新选择");
                                TextViewSetColorAndContentUtils.setContentAndColorFFC1C2C5(textView, "开始时间");
                            }
                        }

                    } else {

                        // An end at or before the start is only accepted when its hour is before
                        // 05:00, in which case it is stored one day later; otherwise it is cleared
                        // with a toast. An end after the start, or picked before any start exists,
                        // is stored directly.
                        if (midWorkOverTimeEntity.workoverbeginTime != null && selectTime.getTime() <= midWorkOverTimeEntity.workoverbeginTime) {
                            if (selectTime.getTime() > midWorkOverTimeEntity.workoverbeginTime) {
                                midWorkOverTimeEntity.workoverendTime = selectTime.getTime();
                                TextViewSetColorAndContentUtils.setContentAndColorFF5C5E63(textView, format1.format(selectTime));
                            } else {
                                if (midWorkOverTimeEntity.workoverendTime == null) {
                                    midWorkOverTimeEntity.workoverendTime = 0l;
                                }
                                calendar.setTime(selectTime);
                                if (calendar.get(Calendar.HOUR_OF_DAY) < 5) {
                                    //时间段跨天，增加一天时间
                                    midWorkOverTimeEntity.workoverendTime = selectTime.getTime() + 1000 * 60 * 60 * 24;
                                    TextViewSetColorAndContentUtils.setContentAndColorFF5C5E63(textView, format1.format(selectTime));
                                } else {
                                    midWorkOverTimeEntity.workoverendTime = null;
                                    ToastAlert.showShort("开始时间段必须小于结束时间段，请重新选择");
                                    TextViewSetColorAndContentUtils.setContentAndColorFFC1C2C5(textView, "结束时间");
                                }
                            }

                        } else {
                            // The text shows only the clock time, while the stored value keeps the
                            // full date from the dialog.
                            midWorkOverTimeEntity.workoverendTime = selectTime.getTime();
                            TextViewSetColorAndContentUtils.setContentAndColorFF5C5E63(textView, format1.format(selectTime));
                        }
                    }
                }
            }, 3, defaultDate, null);
        } else {
            timeDialog = new TimeDialog(mContext, new TimeDialog.Callback() {
                @Override
                public void timeChosen(Calendar calendar, String subfields) {

                    calendar.set(Calendar.SECOND, 0);
                    calendar.set(Calendar.MILLISECOND, 0);
                    Date selectTime = calendar.getTime();

                    if (isStartTime) {

                        if (midWorkOverTimeEntity.workoverendTime == null) {
                            midWorkOverTimeEntity.workoverbeginTime = selectTime.getTime();
                            TextViewSetColorAndContentUtils.setContentAndColorFF5C5E63(textView, format1.format(selectTime));
                        } else if (selectTime.getTime() < midWorkOverTimeEntity.workoverendTime) {
                            midWorkOverTimeEntity.workoverbeginTime = selectTime.getTime();
                            TextViewSetColorAndContentUtils.setContentAndColorFF5C5E63(textView, format1.format(selectTime));
                        } else {
                            if (midWorkOverTimeEntity.workoverendTime == null) {
                                midWorkOverTimeEntity.workoverbeginTime = 0l;
                            }
                            Calendar calendar1 = Calendar.getInstance();
                            calendar1.setTime(selectTime);
                            // In this branch, the cross-midnight check looks at the hour of the
                            // newly picked time, not at the stored end.
                            if (calendar1.get(Calendar.HOUR_OF_DAY) < 5) {
                                //时间段跨天，增加一天时间
                                midWorkOverTimeEntity.workoverendTime = selectTime.getTime() + 1000 * 60 * 60 * 24;
                                TextViewSetColorAndContentUtils.setContentAndColorFF5C5E63(textView, format1.format(selectTime));
                            } else {
                                midWorkOverTimeEntity.workoverbeginTime = null;
                                ToastAlert.showShort("开始时间段必须小于结束时间段，请重新选择");
                                TextViewSetColorAndContentUtils.setContentAndColorFFC1C2C5(textView, "开始时间");
                            }
                        }

                    } else {

                        if (midWorkOverTimeEntity.workoverbeginTime != null && selectTime.getTime() <= midWorkOverTimeEntity.workoverbeginTime) {
                            if (selectTime.getTime() > midWorkOverTimeEntity.workoverbeginTime) {
                                midWorkOverTimeEntity.workoverendTime = selectTime.getTime();
                                TextViewSetColorAndContentUtils.setContentAndColorFF5C5E63(textView, format1.format(selectTime));
                            } else {
                                if (midWorkOverTimeEntity.workoverendTime == null) {
                                    midWorkOverTimeEntity.workoverendTime = 0l;
                                }
                                Calendar calendar1 = Calendar.getInstance();
                                calendar1.setTime(selectTime);
                                if (calendar1.get(Calendar.HOUR_OF_DAY) < 5) {
                                    //时间段跨天，增加一天时间
                                    midWorkOverTimeEntity.workoverendTime = selectTime.getTime() + 1000 * 60 * 60 * 24;
                                    TextViewSetColorAndContentUtils.setContentAndColorFF5C5E63(textView, format1.format(selectTime));
                                } else {
                                    midWorkOverTimeEntity.workoverendTime = null;
                                    ToastAlert.showShort("开始时间段必须小于结束时间段，请重新选择");
                                    TextViewSetColorAndContentUtils.setContentAndColorFFC1C2C5(textView, "结束时间");
                                }
                            }

                        } else {
                            midWorkOverTimeEntity.workoverendTime = selectTime.getTime();
                            TextViewSetColorAndContentUtils.setContentAndColorFF5C5E63(textView, format1.format(selectTime));
                        }
                    }
                }
            }, 3, defaultDate, null);
        }
        // Both branches assign timeDialog, so it is non-null here.
        timeDialog.show();
    }


    //算出合计加班费时间和餐补
    public void calculateTotalTimeAndMeals() {
        if (midWorkOverTimeEntities != null && midWorkOverTimeEntities.size() > 0) {
            Integer totalCount = 0;
            Double totalHour = 0d;
            for (int i = 0; i < midWorkOverTimeEntities.size(); i++) {
                if (midWorkOverTimeEntities.get(i) != null && midWorkOverTimeEntities.get(i).mealAmount != null) {
                    totalCount = totalCount + midWorkOverTimeEntities.get(i).mealAmount;
                }
                if (midWorkOverTimeEntities.get(i) != null && midWorkOverTimeEntities.get(i).workOverTime != null) {
                    totalHour = totalHour + midWorkOverTimeEntities.get(i).workOverTime;
                }
            }


            if (bottomNewWorkOverTimeEntity.totalMealAmount == null) {
                bottomNewWorkOverTimeEntity.totalMealAmount = 0;
            }

            if (bottomNewWorkOverTimeEntity.totalWorkOverTime == null) {
                bottomNewWorkOverTimeEntity.totalWorkOverTime = 0.0;
            }

            // Integer and Double addition here auto-unboxes each stored value. Only non-null
            // entries reach the sums, because of the checks above.
            bottomNewWorkOverTimeEntity.totalMealAmount = totalCount;
            bottomNewWorkOverTimeEntity.totalWorkOverTime = totalHour;
        }

        // Repaints directly through the cached holder instead of notifying. Rebinding in the
        // middle of an edit would replace the EditText that is being typed into.
        if (bottomNewWorkOverTimeEntity != null && newWorkOverTimeBottomViewHolder != null) {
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


    /**
     * Returns the live list, not a copy, so the caller sees the rows exactly as the user edited
     * them.
     */
    public List<MidWorkOverTimeEntity> getMidWorkOverTimeEntities() {
        return midWorkOverTimeEntities;
    }

    /**
     * The live header entity, with midnight-truncated begin and end milliseconds or null.
     */
    public HeadWorkOverTimeEntity getHeadNewWorkOverTimeEntity() {
        return headNewWorkOverTimeEntity;
    }

    /**
     * The live bottom entity, holding the task text and the totals last computed.
     */
    public BottomWorkOverTimeEntity getBottomNewWorkOverTimeEntity() {
        return bottomNewWorkOverTimeEntity;
    }

    /**
     * Swaps in the list reference without notifying or recomputing the totals; the caller has to
     * call notifyDataSetChanged afterwards for the rows to appear.
     */
    public void setMidWorkOverTimeEntities(List<MidWorkOverTimeEntity> midWorkOverTimeEntities) {
        this.midWorkOverTimeEntities = midWorkOverTimeEntities;
    }

    /**
     * The attachment holder from the most recent bind of that row.
     */
    private NewOaUpDateFileViewHolder newOaUpDateFileViewHolder1;

    /**
     * Pending image URLs. The next attachment bind consumes them and then sets this field back to
     * null.
     */
    private String[] imgsArr;

    /**
     * Stores the array reference for the next attachment bind. It has to be called before that
     * bind, because an earlier bind will not load these URLs.
     */
    public void setImgs(String[] imgs) {
        this.imgsArr = imgs;
    }


    /**
     * Starts as an empty list. Only the getter and setter above read or replace it.
     */
    private List<NewOaEngravingStampReApply.PicInfo> getPicInfos = new ArrayList<>();


}
