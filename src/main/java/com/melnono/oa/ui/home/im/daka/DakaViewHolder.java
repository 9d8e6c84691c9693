/*
 * Drives a clock-in reminder settings form. Two switches turn on the clock-in and clock-out time
 * fields, a selector picks working days or every day, and two date pickers set the first and last
 * reminder day. The constructor wires all views once through initView, and setDutyDayContentEntity
 * fills the form from a server entity. User actions write their results into public fields and
 * then call the registered DaKaListener, so the host reads the current settings from this holder.
 * Time popups and date dialogs are built on first click and reused on later clicks.
 */
package com.melnono.oa.ui.home.im.daka;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.common.utils.TimeUtils;
import com.melnono.oa.manage.entity.response.DutyDayHistoryResponse;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.utils.OnClickSubscribeUtils;
import com.melnono.oa.ui.view.dialog.TimeDialogForDakaNotice;
import com.melnono.oa.ui.view.popwindow.SelectBtnUtils;
import com.melnono.oa.ui.view.popwindow.SelectTimePopupview;
import com.kyleduo.switchbutton.SwitchButton;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DakaViewHolder extends BaseViewHolder {

    /**
     * Clock-in time field; it stays disabled until s1 is checked, and it opens the first time
     * popup.
     */
    public TextView txsj_tv;
    public TextView txsj1_tv;
    public TextView txsjd_tv;
    public TextView txkssj_tv;
    public TextView txjssj_tv;
    /**
     * s1 controls the clock-in reminder and s2 controls the clock-out reminder; their listeners
     * keep shangbanNotice and xiabanNotice in step.
     */
    public SwitchButton s1;
    public SwitchButton s2;
    private Context context;
    private TimeDialogForDakaNotice startCalendarDialog;
    private TimeDialogForDakaNotice  endCalendarDialog;
    /**
     * Each holds a chosen day as epoch millis at local midnight. A value of 0 means nothing has
     * been picked yet, and both date checks treat 0 as no bound.
     */
    public long selectStartTime;
    public long selectEndTime;
    /**
     * Both are set to the current time in initView and passed to the date dialogs as their initial
     * time.
     */
    private long startTimeLong = 0;
    private long endTimeLong = 0;
    /**
     * These bounds are handed to the date dialogs when the dialogs are built. Set them before the
     * first click on a date field, because a dialog that already exists keeps the values it was
     * built with.
     */
    private long minTimeLong = 0;
    private long maxTimeLong = 0;
    /**
     * Position in nameList: 0 means working days and 1 means every day. When filled from an
     * entity, it holds the raw remindPeriod value.
     */
    public int timeType = 0;

    /**
     * While both flags are false, clicks on the period field and the two date fields are ignored.
     */
    public boolean shangbanNotice = false;
    public boolean xiabanNotice = false;
    /**
     * An hour and a minute from the picker joined by a colon, or the server's clock-in text.
     */
    public String shangbanTime="";
    public String xiabanTime="";


    public long getMinTimeLong() {
        return minTimeLong;
    }

    public void setMinTimeLong(long minTimeLong) {
        this.minTimeLong = minTimeLong;
    }

    public long getMaxTimeLong() {
        return maxTimeLong;
    }

    public void setMaxTimeLong(long maxTimeLong) {
        this.maxTimeLong = maxTimeLong;
    }





    /**
     * Called after each user action on the form, so the host can re-read the public fields.
     */
    public interface DaKaListener{
        void clickAction();
    }


    /**
     * The context must be an Activity, because the time popups cast it to one.
     */
    public DakaViewHolder(View navRootView, Context context) {
        super(navRootView);
        this.context = context;
        initView();
    }

    private DaKaListener daKaListener;
    //需要展示到view上的实体
    private DutyDayHistoryResponse.DutyDayContentEntity dutyDayContentEntity;



    /**
     * The switch listeners use txsj_tv and txsj1_tv before those fields are assigned lower down.
     * This works because the listeners only run on later check changes.
     */
    private void initView(){

        // The list order sets timeType: picking item 0 stores 0 and picking item 1 stores 1.
        final   List<String> nameList = new ArrayList<>();
        nameList.add("工作日");
        nameList.add("每天");

        txsjd_tv = $$(R.id.txsjd_tv);
        new OnClickSubscribeUtils().clickSubscribe(txsjd_tv, new OnClickSubscribeUtils.OnClickSubscribeListener() {
            @Override
            public void onClick(View v) {
                //选择提醒周期
                if (!xiabanNotice && !shangbanNotice) {
                    return;
                }
                // The chosen index becomes timeType, and the chosen label replaces the field text.
                SelectBtnUtils.showSelectPage(nameList, context, new SelectBtnUtils.SelectListener() {
                    @Override
                    public void getSelectResult(int item, String str) {
                        timeType = item;
                        txsjd_tv.setText(str);
                        if (daKaListener != null) {
                            daKaListener.clickAction();
                        }
                    }
                });
            }
        });

        s1 = $$(R.id.s1);
        s2 = $$(R.id.s2);

        // A checked s1 enables the clock-in time field and an unchecked s1 disables it. In both
        // cases the host is notified.
        s1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                shangbanNotice = isChecked;
                if (isChecked) {
                    txsj_tv.setEnabled(true);
                } else {
                    txsj_tv.setEnabled(false);
                }
                if(daKaListener!=null){
                    daKaListener.clickAction();
                }
            }
        });

        s2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                xiabanNotice = isChecked;
                if (isChecked) {
                    txsj1_tv.setEnabled(true);
                } else {
                    txsj1_tv.setEnabled(false);
                }
                if(daKaListener!=null){
                    daKaListener.clickAction();
                }
            }
        });



        txsj_tv = $$(R.id.txsj_tv);
        // Both time fields start disabled. Only the switch listeners turn them on again.
        txsj_tv.setEnabled(false);
        txsj1_tv = $$(R.id.txsj1_tv);
        txsj1_tv.setEnabled(false);


        //选择时间点 上班
        txsj_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is created only on the first click and is reused afterwards.
                if (selectTimePopupview1 == null) {
                    selectTimePopupview1 = new SelectTimePopupview((Activity) context, new SelectTimePopupview.PopupviewClickListener() {
                        @Override
                        public void ok(String str1, String str2) {
                            // For example, ok("08","30") stores and shows "08:30". Cancel leaves
                            // the old time unchanged.
                            shangbanTime = str1 + ":" + str2;
                            txsj_tv.setText(shangbanTime);
                            if(daKaListener!=null) {
                                daKaListener.clickAction();
                            }
                        }

                        @Override
                        public void cancel() {

                        }
                    });
                }
                selectTimePopupview1.showPopupWindow(getRootView());
            }
        });


        //下班
        txsj1_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectTimePopupview2 == null) {
                    // Same lazy pattern as the clock-in popup, but this one writes xiabanTime.
                    selectTimePopupview2 = new SelectTimePopupview((Activity) context, new SelectTimePopupview.PopupviewClickListener() {
                        @Override
                        public void ok(String str1, String str2) {
                            xiabanTime = str1 + ":" + str2;
                            txsj1_tv.setText(xiabanTime);
                            if(daKaListener!=null) {
                                daKaListener.clickAction();
                            }
                        }
                        @Override
                        public void cancel() {

                        }
                    });
                }
                selectTimePopupview2.showPopupWindow(getRootView());
            }
        });


        //日历 控件
        txkssj_tv = $$(R.id.txkssj_tv);
        txjssj_tv = $$(R.id.txjssj_tv);

        // Both dialogs open at the moment initView ran, not at any day already chosen.
        startTimeLong = TimeUtils.getCurrentTimeMillisLong();
        endTimeLong = TimeUtils.getCurrentTimeMillisLong();


        txkssj_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!xiabanNotice && !shangbanNotice) {
                    return;
                }
                // The dialog is built once, and it keeps startTimeLong, maxTimeLong and
                // minTimeLong from this first click.
                if (startCalendarDialog == null) {
                    startCalendarDialog = new TimeDialogForDakaNotice(context, new TimeDialogForDakaNotice.Callback() {
                        @Override
                        public void timeChosen(Calendar calendar, String timeText) {
                            // The chosen day is cut to local midnight so comparisons work on whole
                            // days. Picking a day at 15:20 gives that day's 00:00.
                            calendar.set(Calendar.HOUR_OF_DAY, 0);
                            calendar.set(Calendar.MINUTE, 0);
                            calendar.set(Calendar.SECOND, 0);
                            calendar.set(Calendar.MILLISECOND, 0);
                            Date date = calendar.getTime();
                            // A start later than the end is refused only when an end is set.
                            // Because the comparison is strict, a start on the same day as the end
                            // is accepted.
                            if (date.getTime() > selectEndTime && selectEndTime != 0) {
                                ToastAlert.showShort("提醒开始时间不能大于等于结束时间");
                            } else {
                                selectStartTime = date.getTime();
                                txkssj_tv.setText(TimeUtils.timeStampToYMD(selectStartTime));
                            }
                            // This runs even when the day was refused, so the host is notified
                            // either way.
                            if(daKaListener!=null){
                                daKaListener.clickAction();
                            }
                        }
                    }, 0, startTimeLong, null, maxTimeLong, minTimeLong);
                }
                startCalendarDialog.show();
            }
        });


        txjssj_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!xiabanNotice && !shangbanNotice) {
                    return;
                }
                if (endCalendarDialog == null) {
                    // This is built once, like the start dialog, but starts from endTimeLong.
                    endCalendarDialog = new TimeDialogForDakaNotice(context, new TimeDialogForDakaNotice.Callback() {
                        @Override
                        public void timeChosen(Calendar calendar, String timeText) {
                            calendar.set(Calendar.HOUR_OF_DAY, 0);
                            calendar.set(Calendar.MINUTE, 0);
                            calendar.set(Calendar.SECOND, 0);
                            calendar.set(Calendar.MILLISECOND, 0);
                            Date date = calendar.getTime();
                            // An end before the start is refused. While selectStartTime is 0, any
                            // end passes, and an end on the start day is accepted.
                            if (selectStartTime > date.getTime()) {
                                ToastAlert.showShort("提醒结束时间不能小于等于开始时间");
                            } else {
                                selectEndTime = date.getTime();
                                txjssj_tv.setText(TimeUtils.timeStampToYMD(selectEndTime));
                            }

                            if(daKaListener!=null){
                                daKaListener.clickAction();
                            }
                        }
                    }, 0, endTimeLong, null, maxTimeLong, minTimeLong);
                }
                endCalendarDialog.show();
            }
        });

    }

    public DutyDayHistoryResponse.DutyDayContentEntity getDutyDayContentEntity() {
        return dutyDayContentEntity;
    }

    /**
     * A null entity is stored but leaves the form unchanged. The setChecked calls run the switch
     * listeners, which update the notice flags and the enabled state of the time fields.
     */
    public void setDutyDayContentEntity(DutyDayHistoryResponse.DutyDayContentEntity dutyDayContentEntity) {
        this.dutyDayContentEntity = dutyDayContentEntity;
        if (dutyDayContentEntity != null) {
            //显示 数据
            shangbanTime = dutyDayContentEntity.clockInTime;
            txsj_tv.setText(shangbanTime);
            xiabanTime = dutyDayContentEntity.clockOutTime;
            txsj1_tv.setText(xiabanTime);
            // Only a remind value of 1 turns a switch on. Any other value turns it off.
            if (dutyDayContentEntity.clockInRemind==1) {
                s1.setChecked(true);
            } else {
                s1.setChecked(false);
            }
            if (dutyDayContentEntity.clockOutRemind==1) {
                s2.setChecked(true);
            } else {
                s2.setChecked(false);
            }
            timeType = dutyDayContentEntity.remindPeriod;
            // A period of 0 shows working days and any other value shows every day, while timeType
            // keeps the raw number.
            if(dutyDayContentEntity.remindPeriod==0){
                txsjd_tv.setText("工作日");
            }else {
                txsjd_tv.setText("每天");
            }

            // A zero date counts as unset, so the earlier selection and text stay in place.
            if (dutyDayContentEntity.startDate != 0) {
                selectStartTime = dutyDayContentEntity.startDate;
                txkssj_tv.setText(TimeUtils.timeStampToYMD(selectStartTime));
            }

            if (dutyDayContentEntity.endDate != 0) {
                selectEndTime = dutyDayContentEntity.endDate;
                txjssj_tv.setText(TimeUtils.timeStampToYMD(selectEndTime));
            }
        }


    }

    /**
     * May be null or replaced at any time, because every call site checks for null first.
     */
    public void setDaKaListener(DaKaListener daKaListener) {
        this.daKaListener = daKaListener;
    }


    /**
     * Created on the first click of txsj_tv and txsj1_tv respectively, then kept for reuse.
     */
    private SelectTimePopupview selectTimePopupview1;
    private SelectTimePopupview selectTimePopupview2;
}
