/*
 * Filter screen for logs: the user picks one report type and an optional start and end time. The
 * choice is kept in static fields that live for the whole process, so it survives this activity
 * and is shown again the next time the screen opens. Confirming checks the time range, saves the
 * choice, posts a REFRESH_MY_LOG event and closes. Clearing resets both the views and the stored
 * fields.
 */
package com.melnono.oa.ui.home.logDemand;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.common.utils.TimeUtils;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.HomeActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.administrativePresentationApply.AdministrativePresentationApplyPresenter;
import com.melnono.oa.ui.utils.StringUtils;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;
import com.wb.baselib.utils.StatusBarUtilNeiXun;

import org.greenrobot.eventbus.EventBus;

public class LogShaiXuanActivity extends BaseActivity {
    private LogShaiXuanViewHolder logShaiXuanViewHolder;
    /**
     * Empty string means no bound is set. The value is written only after a confirm that passes
     * the range check, and is cleared by qingKong.
     */
    public static String myShaiXuanStartTime = "";
    public static String myShaiXuanEndTime = "";
    /**
     * -1 means no type chosen. initControl shows it as type 0, and qingKong sets it back to -1.
     */
    public static int myShaiXuanType = -1;

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_log_shaixuan;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntentData();
        super.onCreate(savedInstanceState);
        StatusBarUtilNeiXun.setStatusLayout(this, Color.parseColor("#FFFFFF"));
        // initControl dereferences logShaiXuanViewHolder, which is assigned only in initViewBean,
        // so it must run after that call has happened.
        initControl();
    }

    private void initControl() {
        logShaiXuanViewHolder.ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleAction();
        // Restores the last saved type. The unset value -1 falls back to 0, so one option always
        // starts highlighted.
        if (myShaiXuanType == -1) {
            logShaiXuanViewHolder.setSelectType(0);
        } else {
            logShaiXuanViewHolder.setSelectType(myShaiXuanType);
        }
        // Only non-empty saved bounds are written back, so a field with no saved bound keeps its
        // layout default.
        if (StringUtils.isHaveStringValue(myShaiXuanStartTime)) {
            logShaiXuanViewHolder.startTimeTv.setText(myShaiXuanStartTime);
        }
        if (StringUtils.isHaveStringValue(myShaiXuanEndTime)) {
            logShaiXuanViewHolder.endTimeTv.setText(myShaiXuanEndTime);
        }
    }


    private void titleAction() {
        logShaiXuanViewHolder.tvTitle.setText("筛选");
        logShaiXuanViewHolder.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close icon leaves the whole flow for HomeActivity, while the left icon only
                // finishes this screen.
                startActivityWithOutExtras(HomeActivity.class);
            }
        });
        // The holder calls shaiXuan on the confirm tap and qingKong on the clear tap, after it has
        // already reset its own views.
        logShaiXuanViewHolder.setShaiXuanListener(new LogShaiXuanViewHolder.ShaiXuanListener() {
            @Override
            public void shaiXuan() {
                //时间的关联
                if (StringUtils.isHaveStringValue(logShaiXuanViewHolder.startTimeTv.getText().toString()) || StringUtils.isHaveStringValue(logShaiXuanViewHolder.endTimeTv.getText().toString())) {
                    // Reached when at least one bound is filled. Both are then required: each
                    // missing bound gets its own toast, and the screen stays open with nothing
                    // saved.
                    String startTime = logShaiXuanViewHolder.startTimeTv.getText().toString();
                    String endTime = logShaiXuanViewHolder.endTimeTv.getText().toString();
                    //时间判断
                    if (!StringUtils.isHaveStringValue(startTime) || !StringUtils.isHaveStringValue(endTime)) {
                        if (!StringUtils.isHaveStringValue(startTime)) {
                            ToastAlert.showShort("请选择开始时间");
                        }
                        if (!StringUtils.isHaveStringValue(endTime)) {
                            ToastAlert.showShort("请选择结束时间");
                        }
                        return;
                    } else {
                        try {
                            // Compares the parsed stamps, and equal stamps pass. For example, a
                            // start of 200 and an end of 100 gives true, so a toast is shown and
                            // nothing is saved.
                            boolean isTimeStat = TimeUtils.dateToStamp(startTime) > TimeUtils.dateToStamp(endTime) ? true : false;
                            if (isTimeStat) {
                                ToastAlert.showShort("开始时间不能大于结束时间");
                                return;
                            } else {
                                myShaiXuanStartTime = logShaiXuanViewHolder.startTimeTv.getText().toString();
                                myShaiXuanEndTime = logShaiXuanViewHolder.endTimeTv.getText().toString();
                            }
                        } catch (Exception e) {
                            // If either time fails to parse, the times are not saved, but control
                            // still falls through to save the type, post the event and finish.
                            e.printStackTrace();
                        }
                    }
                }
                // The type is saved even when no time range is entered.
                myShaiXuanType = logShaiXuanViewHolder.selectType;
                // Lets subscribers on the default EventBus reload with the saved filter before
                // this screen closes.
                EventBus.getDefault().post(new EventBusEntity("REFRESH_MY_LOG", null));
                finish();
            }


            @Override
            public void qingKong() {
                // Only the stored filter is reset here. The screen stays open, and the views were
                // already reset by the holder.
                myShaiXuanType = -1;
                myShaiXuanStartTime = "";
                myShaiXuanEndTime = "";
            }
        });
    }


    private void getIntentData() {
    }


    @Override
    protected void handleEventBus(EventBusEntity eventBusEntity) {
    }


    @Override
    protected AdministrativePresentationApplyPresenter initPresenter() {
        return null;
    }

    @Override
    protected BaseViewHolder initViewBean(View view) {
        // The activity is passed as the Context the holder uses to build its date dialogs.
        logShaiXuanViewHolder = new LogShaiXuanViewHolder(view, LogShaiXuanActivity.this);
        return logShaiXuanViewHolder;
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder headTitleBuilder) {

    }


}
