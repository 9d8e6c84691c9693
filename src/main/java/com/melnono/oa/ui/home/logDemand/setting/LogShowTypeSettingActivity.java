/*
 * Lets the user choose which log types, coded 1, 2 and 3, are shown. It loads the saved choice
 * from LogService when created and saves every change back. onCreate calls initControl, which
 * wires the back button, routes the view holder's type callback to updateData, then fetches the
 * current setting and applies it through the holder's setSelect. Each tap in the holder produces a
 * comma-joined code string, and updateData sends it with addWeeklyConfig. When the screen is
 * destroyed it posts a REFRESH_STYLE event on the default EventBus.
 */
package com.melnono.oa.ui.home.logDemand.setting;

import android.os.Bundle;
import android.view.View;

import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.logDemand.services.ILogFristArrayListener;
import com.melnono.oa.ui.home.logDemand.services.ILogFristObjectListener;
import com.melnono.oa.ui.home.logDemand.services.LogFristApply;
import com.melnono.oa.ui.home.logDemand.services.LogFristDataObjectResponse;
import com.melnono.oa.ui.home.logDemand.services.LogService;
import com.melnono.oa.ui.home.work.approvemsg.newoa.administrativePresentationApply.AdministrativePresentationApplyPresenter;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 日志首页分类设置
 */
public class LogShowTypeSettingActivity extends BaseActivity {

    private HeadTitleBuilder headTitleBuilder;

    private LogShowTypeSettingViewHolder logSettingViewHolder;

    private LogService logService;

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_log_show_type;
    }

    @Override
    protected BaseViewHolder initViewBean(View view) {
        logSettingViewHolder = new LogShowTypeSettingViewHolder(view);
        return logSettingViewHolder;
    }

    /**
     * This screen runs without a presenter, so null is returned.
     */
    @Override
    protected AdministrativePresentationApplyPresenter initPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) { // 当活动被创建
        super.onCreate(savedInstanceState);
        // initControl dereferences logSettingViewHolder, so it must run after initViewBean has
        // created the holder.
        initControl();
    }

    private void initControl() {
        logService = new LogService();
        logSettingViewHolder.tvTitle.setText("日志展示类型");
        // The close icon is hidden but keeps its space; only the left icon closes the screen.
        logSettingViewHolder.ivClose.setVisibility(View.INVISIBLE);
        logSettingViewHolder.ivleft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        logSettingViewHolder.setTypeClickListener(new LogShowTypeSettingViewHolder.TypeClickListener() {
            @Override
            public void typeClick(String type) {
                updateData(type);
            }
        });
        // Both callbacks below dismiss this dialog, so it never stays up after the fetch ends.
        showLoadingDialog();
        logService.getWeeklyConfig(new ILogFristObjectListener() {
            @Override
            public void getLogFristDataObjectSuccess(LogFristDataObjectResponse response) {
                dismissLoadingDialog();
                // A null type selects all three and also saves "1,2,3", so a value is stored from
                // then on; an empty string only selects all three and saves nothing.
                if (response.type == null) {//如果返回null，代表着还未配置过展示类型，默认为三个都选上
                    logSettingViewHolder.setSelect(true, true, true);
                    updateData("1,2,3");
                } else if (response.type != null) {//返回的type为1或2或3
                    if ("".equals(response.type)) {//如果返回空字符串，也要默认三个都选上
                        logSettingViewHolder.setSelect(true, true, true);
                    } else {
                        // Each flag is a substring test on the stored string, e.g. "1,3" turns on
                        // the first and third rows and leaves the second off.
                        boolean isSelectRibao = response.type.contains("1");
                        boolean isSelectZhoubao = response.type.contains("2");
                        boolean isSelectYuebao = response.type.contains("3");
                        logSettingViewHolder.setSelect(isSelectRibao, isSelectZhoubao, isSelectYuebao);
                    }
                }
            }

            @Override
            public void getLogFristDataObjectFailure(String message) {
                dismissLoadingDialog();
                ToastAlert.showShort(message);
            }
        });

    }

    /**
     * Sends the code string as built by the holder, which can be null when all rows are off.
     * Success does nothing; only a failure is shown, as a short toast.
     */
    private void updateData(String type) {
        LogFristApply apply = new LogFristApply(this);
        apply.type = type;
        logService.addWeeklyConfig(new ILogFristArrayListener() {
            @Override
            public void getLogFristDataArraySuccess(List<LogFristDataObjectResponse> approvalRecordResponses) {

            }

            @Override
            public void getLogFristDataArrayFailure(String message) {
                ToastAlert.showShort(message);
            }
        }, apply);
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder headTitleBuilder) {

        this.headTitleBuilder = headTitleBuilder;
    }

    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Posted on every close, whether or not the setting changed, so that subscribers can
        // reload the display style.
        EventBus.getDefault().post(new EventBusEntity("REFRESH_STYLE",""));
    }


}
