/*
 * Shows the Wi-Fi quality check screen under its own title and records the current time in
 * milliseconds when its confirm button is tapped. It supplies no view holder or presenter and
 * ignores event-bus messages. Its only interactive wiring is the device_confirm listener set in
 * onCreate.
 */
package com.melnono.oa.ui.home.work.monitor.adddevice.devicewifiquality;

import android.os.Bundle;
import android.view.View;

import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BasePresenter;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;

public class TestWifiQualityActivity extends BaseActivity implements View.OnClickListener {


    @Override
    protected void setHeadTitle(HeadTitleBuilder headTitleBuilder) {
        headTitleBuilder.setMidtText("检测Wi-Fi质量");
    }

    @Override
    protected BaseViewHolder initViewBean(View bindView) {
        return null;
    }

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_test_wifi_quality;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.device_confirm)
                .setOnClickListener(this);


    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {

    }




    /**
     * Set by onClick to System.currentTimeMillis() at the latest confirm tap, and zero until the
     * first tap.
     */
    long time;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.device_confirm:
                time = System.currentTimeMillis();

        }
    }
}
