/*
 * Runs the filter screen for team work-log reports. On open it restores the last report type and
 * date range from static fields into the view holder. On confirm it checks the dates, saves the
 * type and dates back into those static fields, posts a "REFRESH_LOG" event and closes. Because
 * the fields are static, the chosen filter outlives this activity instance until clear resets it.
 */
package com.melnono.oa.ui.home.logDemand;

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

import org.greenrobot.eventbus.EventBus;

/**
 * 工作日志——团队汇报——筛选Activity
 */

public class LogTeamShaiXuanActivity extends BaseActivity {
    private LogShaiXuanViewHolder logShaiXuanViewHolder;

    /**
     * -1 means no type has been chosen; clear sets it back to -1.
     */
    public static int myShaiXuanType = -1;
    /**
     * An empty string means that bound is unset; setup only copies non-empty values into the date
     * views.
     */
    public static String myShaiXuanStartTime = "", myShaiXuanEndTime = "";

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_log_item_shaixuan;
    }

    /**
     * initControl dereferences logShaiXuanViewHolder, which is only assigned in initViewBean, so
     * it runs after super.onCreate.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntentData();
        super.onCreate(savedInstanceState);
        initControl();
    }

    private void initControl() {
        titleAction();

        // Both -1 and 0 show type 1 as selected, so the screen always opens with a type
        // highlighted.
        if (myShaiXuanType == -1||myShaiXuanType==0) {
            logShaiXuanViewHolder.setSelectType(1);
        } else {
            logShaiXuanViewHolder.setSelectType(myShaiXuanType);
        }
        if (StringUtils.isHaveStringValue(myShaiXuanStartTime)) {
            logShaiXuanViewHolder.startTimeTv.setText(myShaiXuanStartTime);
        }
        if (StringUtils.isHaveStringValue(myShaiXuanEndTime)) {
            logShaiXuanViewHolder.endTimeTv.setText(myShaiXuanEndTime);
        }

        logShaiXuanViewHolder.ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        logShaiXuanViewHolder.setShaiXuanListener(new LogShaiXuanViewHolder.ShaiXuanListener() {
            // If both dates are empty, the date checks are skipped and only the type is saved. If
            // only one date is set, a toast names the missing one and the screen stays open.
            @Override
            public void shaiXuan() {
                // 对日期进行判断
                if (StringUtils.isHaveStringValue(logShaiXuanViewHolder.startTimeTv.getText().toString())
                        || StringUtils.isHaveStringValue(logShaiXuanViewHolder.endTimeTv.getText().toString())) {
                    String startText = logShaiXuanViewHolder.startTimeTv.getText().toString();
                    String endText = logShaiXuanViewHolder.endTimeTv.getText().toString();

                    if (StringUtils.isHaveStringValue(startText) && StringUtils.isHaveStringValue(endText)) {
                        try {
                            long startDate = TimeUtils.dateToStamp(startText);
                            long endDate = TimeUtils.dateToStamp(endText);
                            // Equal timestamps pass, so a one-day range is accepted; a later start
                            // shows a toast and returns without saving anything.
                            if (startDate <= endDate) {
                                myShaiXuanStartTime = logShaiXuanViewHolder.startTimeTv.getText().toString();
                                myShaiXuanEndTime = logShaiXuanViewHolder.endTimeTv.getText().toString();
                            } else {
                                ToastAlert.showShort("开始时间不能大于结束时间");
                                return;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        if (!StringUtils.isHaveStringValue(startText)) {
                            ToastAlert.showShort("请选择开始时间");
                        }
                        if (!StringUtils.isHaveStringValue(endText)) {
                            ToastAlert.showShort("请选择结束时间");
                        }
                        return;
                    }
                }
                // The type is stored only after the date checks pass, so a rejected range changes
                // neither the type nor the dates.
                myShaiXuanType = logShaiXuanViewHolder.selectType;
                // The event's payload is null, so the chosen filter reaches other code only
                // through the static fields set just above.
                EventBus.getDefault().post(new EventBusEntity("REFRESH_LOG", null));
                finish();
            }

            // This resets only the stored filter; it neither closes the screen nor touches the
            // view's own state here.
            @Override
            public void qingKong() {
                myShaiXuanType = -1;
                myShaiXuanStartTime = "";myShaiXuanEndTime = "";
            }
        });
    }

    private void titleAction() {
        logShaiXuanViewHolder.tvTitle.setText("筛选");
        logShaiXuanViewHolder.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close icon opens HomeActivity instead of just finishing, unlike the back
                // icon.
                startActivityWithOutExtras(HomeActivity.class);
            }
        });
    }

    @Override
    protected BaseViewHolder initViewBean(View v) {
        logShaiXuanViewHolder = new LogShaiXuanViewHolder(v, this);
        return logShaiXuanViewHolder;
    }

    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {

    }

    @Override
    protected AdministrativePresentationApplyPresenter initPresenter() {
        return null;
    }


    private void getIntentData() {

    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder titleBuilder) {

    }

}
