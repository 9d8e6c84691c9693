/*
 * Shows the log settings menu and routes each of its two rows to a screen. The agent row opens
 * SelectPeopleLogActivity with only a title, so isObject stays false and that screen runs in agent
 * mode. The display-type row opens LogShowTypeSettingActivity. The close icon is hidden, and the
 * left icon finishes the screen.
 */
package com.melnono.oa.ui.home.logDemand;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.logDemand.setting.LogShowTypeSettingActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.administrativePresentationApply.AdministrativePresentationApplyPresenter;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;

public class SettingActivity extends BaseActivity {

    private LogSettingViewHolder logSettingViewHolder;
    private HeadTitleBuilder headTitleBuilder;


    private void initControl() {
        logSettingViewHolder.tvTitle.setText("设置");
        // INVISIBLE rather than GONE keeps the icon's space in the layout, so the title does not
        // shift.
        logSettingViewHolder.ivClose.setVisibility(View.INVISIBLE);
        logSettingViewHolder.settingRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, SelectPeopleLogActivity.class);
                intent.putExtra("titleName", "指定代理人");
                startActivity(intent);


            }
        });
        logSettingViewHolder.showTypeRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                startActivityWithOutExtras(LogShowTypeSettingActivity.class);


            }
        });
        logSettingViewHolder.ivleft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_log_setting;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initControl uses logSettingViewHolder, which initViewBean assigns, so it runs after
        // super.onCreate.
        super.onCreate(savedInstanceState);
        initControl();

    }


    @Override
    protected AdministrativePresentationApplyPresenter initPresenter() {
        return null;
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder builder) {
        // The builder is only stored; no header text or actions are set on it.
        headTitleBuilder = builder;
    }

    @Override
    protected BaseViewHolder initViewBean(View rootView) {
        logSettingViewHolder = new LogSettingViewHolder(rootView);
        return logSettingViewHolder;
    }

    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {

    }
}
