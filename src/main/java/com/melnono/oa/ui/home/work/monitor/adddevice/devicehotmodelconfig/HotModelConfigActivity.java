/*
 * Shows the hotspot-mode setup instructions. On confirm it opens WifiConfigActivity, carrying over
 * the serial, type, verify code, place ID, name and Wi-Fi config method it was started with. The
 * screen has no presenter or view holder and closes itself when a "DEVICE_FINISH" event is
 * broadcast.
 */
package com.melnono.oa.ui.home.work.monitor.adddevice.devicehotmodelconfig;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BasePresenter;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.work.monitor.adddevice.config.DeviceIntentConfig;
import com.melnono.oa.ui.home.work.monitor.adddevice.devicewificonfig.WifiConfigActivity;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;

public class HotModelConfigActivity extends BaseActivity implements View.OnClickListener {
    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {
        // Closes this step when the add-device flow broadcasts "DEVICE_FINISH", so it does not
        // stay in the back stack.
        if(eventBusMsg.getTypeStr().equals("DEVICE_FINISH")){
            finish();
        }
    }

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_hot_model_config;
    }

    @Override
    protected BasePresenter initPresenter() {
        // Returning null leaves the screen without a presenter, since it only navigates.
        return null;
    }

    @Override
    protected BaseViewHolder initViewBean(View rootView) {
        // With no holder, the confirm button is looked up directly in onCreate.
        return null;
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder headTitle) {
        headTitle.setMidtText("热点模式配置");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.device_confirm).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if(view.getId()==R.id.device_confirm){
            Intent intent = new Intent(HotModelConfigActivity.this, WifiConfigActivity.class);
            intent.putExtra(DeviceIntentConfig.DEVICE_SERIAL,getIntent().getStringExtra(DeviceIntentConfig.DEVICE_SERIAL));
            intent.putExtra(DeviceIntentConfig.DEVICE_TYPE,getIntent().getStringExtra(DeviceIntentConfig.DEVICE_TYPE));
            intent.putExtra(DeviceIntentConfig.DEVICE_VERY_CODE,getIntent().getStringExtra(DeviceIntentConfig.DEVICE_VERY_CODE));
            intent.putExtra(DeviceIntentConfig.PLACE_ID,getIntent().getStringExtra(DeviceIntentConfig.PLACE_ID));
            intent.putExtra(DeviceIntentConfig.DEVICE_NAME,getIntent().getStringExtra(DeviceIntentConfig.DEVICE_NAME));
            // The config method is an int extra and is passed on as 0 when the launching intent
            // lacks it.
            intent.putExtra(DeviceIntentConfig.CONFIG_WIFI_METHOD,getIntent().getIntExtra(DeviceIntentConfig.CONFIG_WIFI_METHOD,0));
            startActivity(intent);
        }

    }
}
