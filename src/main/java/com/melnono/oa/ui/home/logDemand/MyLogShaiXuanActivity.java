/*
 * Filter screen that keeps a selected type and start/end time strings in static fields, so they
 * outlive each activity instance for as long as the process runs. The "type" intent extra (0, 1 or
 * 2, default 0) chooses which of three sets of statics is read when the screen opens and written
 * on confirm. On confirm, if either time is filled both must be, and start must not be later than
 * end; then the selection is saved, an EventBus event specific to the type is posted, and the
 * activity finishes. Clearing resets only the current type's statics and leaves the shown views
 * and the screen open.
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
 * 日志筛选界面
 */

public class MyLogShaiXuanActivity extends BaseActivity {

    /**
     * 页面控件
     */
    private LogShaiXuanViewHolder logShaiXuanViewHolder;

    /**
     * 保存的筛选条件，每种来源类型各一套
     */
    public static int myShaiXuanType = -1;
    /**
     * A type of -1 and empty time strings mean no saved filter for source type 0.
     */
    public static String myShaiXuanStartTime = "";
    public static String myShaiXuanEndTime = "";

    /**
     * Saved filter for source type 1, with the same empty values.
     */
    public static int myShaiXuanTypePerson = -1;
    public static String myShaiXuanStartTimePerson = "";
    public static String myShaiXuanEndTimePerson = "";

    /**
     * Saved filter for source type 2, with the same empty values.
     */
    public static int myShaiXuanTypePerson2 = -1;
    public static String myShaiXuanStartTimePerson2 = "";
    public static String myShaiXuanEndTimePerson2 = "";

    private int type = 0; //来源类型：0、1、2

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_my_shaixuan;
    }

    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The extra is read before the base setup. initControl runs after it because it uses the
        // view holder created through initViewBean.
        getIntentData();
        super.onCreate(savedInstanceState);
        initControl();
    }

    private void getIntentData() {
        type = getIntent().getIntExtra("type", 0);
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder headTitleBuilder) {

    }

    @Override
    protected AdministrativePresentationApplyPresenter initPresenter() {
        return null;
    }

    private void initControl() {
        titleAction();
        //type = 0
        if(type == 0){
            // For type 0, a saved -1 shows selection 1 but a saved 0 stays 0. Types 1 and 2
            // instead map both -1 and 0 to 1.
            if (myShaiXuanType == -1) {
                logShaiXuanViewHolder.setSelectType(1);
            } else if(myShaiXuanType == 0){
                logShaiXuanViewHolder.setSelectType(0);
            } else{
                logShaiXuanViewHolder.setSelectType(myShaiXuanType);
            }
            // Times are written only when saved, otherwise the layout's own text stays.
            if (StringUtils.isHaveStringValue(myShaiXuanStartTime)) {
                logShaiXuanViewHolder.startTimeTv.setText(myShaiXuanStartTime);
            }
            if (StringUtils.isHaveStringValue(myShaiXuanEndTime)) {
                logShaiXuanViewHolder.endTimeTv.setText(myShaiXuanEndTime);
            }
        }
        //type = 1
        if(type == 1){
            if (myShaiXuanTypePerson == -1 || myShaiXuanTypePerson == 0) {
                logShaiXuanViewHolder.setSelectType(1);
            } else {
                logShaiXuanViewHolder.setSelectType(myShaiXuanTypePerson);
            }
            if (StringUtils.isHaveStringValue(myShaiXuanStartTimePerson)) {
                logShaiXuanViewHolder.startTimeTv.setText(myShaiXuanStartTimePerson);
            }
            if (StringUtils.isHaveStringValue(myShaiXuanEndTimePerson)) {
                logShaiXuanViewHolder.endTimeTv.setText(myShaiXuanEndTimePerson);
            }
        }
        //type = 2
        if(type == 2){
            if (myShaiXuanTypePerson2 == -1 || myShaiXuanTypePerson2 == 0) {
                logShaiXuanViewHolder.setSelectType(1);
            } else {
                logShaiXuanViewHolder.setSelectType(myShaiXuanTypePerson2);
            }
            if (StringUtils.isHaveStringValue(myShaiXuanStartTimePerson2)) {
                logShaiXuanViewHolder.startTimeTv.setText(myShaiXuanStartTimePerson2);
            }
            if (StringUtils.isHaveStringValue(myShaiXuanEndTimePerson2)) {
                logShaiXuanViewHolder.endTimeTv.setText(myShaiXuanEndTimePerson2);
            }
        }
        logShaiXuanViewHolder.ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        logShaiXuanViewHolder.setShaiXuanListener(new LogShaiXuanViewHolder.ShaiXuanListener() {
            @Override
            public void shaiXuan() {
                //选了任一时间时，开始和结束时间都必须选择
                if (StringUtils.isHaveStringValue(logShaiXuanViewHolder.startTimeTv.getText().toString()) || StringUtils.isHaveStringValue(logShaiXuanViewHolder.endTimeTv.getText().toString())) {
                    String startTimeStr = logShaiXuanViewHolder.startTimeTv.getText().toString();//开始
                    String endTimeStr = logShaiXuanViewHolder.endTimeTv.getText().toString();//结束
                    if (StringUtils.isHaveStringValue(startTimeStr) && StringUtils.isHaveStringValue(endTimeStr)) {
                        try {
                            // If parsing throws, the catch only logs. The flow then still saves
                            // the type, posts the event and finishes, and the time statics keep
                            // their old values.
                            long startTimeLong = TimeUtils.dateToStamp(startTimeStr);
                            long endTimeLong = TimeUtils.dateToStamp(endTimeStr);
                            // Equal start and end times are accepted.
                            if (startTimeLong > endTimeLong) {
                                ToastAlert.showShort("开始时间不能大于结束时间");
                                return;
                            }
                            if (type == 0) {
                                myShaiXuanStartTime = logShaiXuanViewHolder.startTimeTv.getText().toString();//开始
                                myShaiXuanEndTime = logShaiXuanViewHolder.endTimeTv.getText().toString();//结束
                            }
                            if (type == 1) {
                                myShaiXuanStartTimePerson = logShaiXuanViewHolder.startTimeTv.getText().toString();
                                myShaiXuanEndTimePerson = logShaiXuanViewHolder.endTimeTv.getText().toString();
                            }
                            if(type == 2){
                                myShaiXuanStartTimePerson2 = logShaiXuanViewHolder.startTimeTv.getText().toString();
                                myShaiXuanEndTimePerson2 = logShaiXuanViewHolder.endTimeTv.getText().toString();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // The outer check guarantees one field has text, so exactly one of these
                        // two toasts is shown.
                        if (!StringUtils.isHaveStringValue(startTimeStr)) {
                            ToastAlert.showShort("请选择开始时间");
                        }
                        if (!StringUtils.isHaveStringValue(endTimeStr)) {
                            ToastAlert.showShort("请选择结束时间");
                        }
                        // Returning keeps the screen open so the missing time can be chosen.
                        return;
                    }
                }
                //保存选择的类型
                if (type == 0) {
                    // This is also reached when both time fields are empty, and then the saved
                    // times are left as they were.
                    myShaiXuanType = logShaiXuanViewHolder.selectType;
                }
                if(type == 1){
                    myShaiXuanTypePerson = logShaiXuanViewHolder.selectType;
                }
                if(type == 2){
                    myShaiXuanTypePerson2 = logShaiXuanViewHolder.selectType;
                }
                //通知对应页面刷新
                if (type == 0) {
                    EventBus.getDefault().post(
                            new EventBusEntity("REFRESH_LOG_PERSON", null));
                }
                if(type == 1){
                    EventBus.getDefault().post(new EventBusEntity("REFRESH_LOG_PERSON1", null));
                }
                if(type == 2){
                    EventBus.getDefault().post(new EventBusEntity("REFRESH_LOG_PERSON2", null));
                }
                finish();
            }

            @Override
            public void qingKong() {
                // Resets the statics to their no-filter values. The views keep their current text
                // until the screen is reopened.
                if (type == 0) {
                    myShaiXuanType = -1;
                    myShaiXuanStartTime = "";
                    myShaiXuanEndTime = "";
                }
                if(type == 1){
                    myShaiXuanTypePerson = -1;
                    myShaiXuanStartTimePerson = "";
                    myShaiXuanEndTimePerson = "";
                }
                if(type == 2){
                    myShaiXuanTypePerson2 = -1;
                    myShaiXuanStartTimePerson2 = "";
                    myShaiXuanEndTimePerson2 = "";
                }
            }
        });
    }


    private void titleAction() {
        logShaiXuanViewHolder.tvTitle.setText("筛选");
        logShaiXuanViewHolder.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Close jumps to HomeActivity, while the left icon only finishes this screen.
                startActivityWithOutExtras(HomeActivity.class);
            }
        });
    }

    @Override
    protected BaseViewHolder initViewBean(View view) {
        logShaiXuanViewHolder = new LogShaiXuanViewHolder(view, this);
        return logShaiXuanViewHolder;
    }
}
