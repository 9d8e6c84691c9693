/*
 * Hosts the screen shown while a camera device is being put on Wi-Fi and registered. onCreate
 * reads the setup details from the launching intent, asks DeviceConnectingPresenter to start
 * either AP or smart Wi-Fi configuration, and starts a one-second counter. The presenter reports
 * back through the view callbacks, which show progress or an error, or move on to the success or
 * confirm screen. The connecting flag is shared by these callbacks and the back and header
 * handlers, so that leaving mid-setup first asks for confirmation.
 */
package com.melnono.oa.ui.home.work.monitor.adddevice.deviceconnecting;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.work.monitor.adddevice.config.DeviceIntentConfig;
import com.melnono.oa.ui.home.work.monitor.adddevice.deviceconfirm.ConfirmDeviceActivity;
import com.melnono.oa.ui.home.work.monitor.adddevice.deviceconnectsucess.SuccessConnectActivity;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;
import com.videogo.openapi.EZOpenSDK;

import org.greenrobot.eventbus.EventBus;

public class DeviceConnectingActivity extends BaseActivity<IDeviceConnectingContract.IDeviceConnectiongView, DeviceConnectingPresenter>
        implements IDeviceConnectingContract.IDeviceConnectiongView, View.OnClickListener {

    /**
     * Set in initViewBean; the callbacks below write to its tvTime.
     */
    DeviceConnectingViewHolder viewHolder;

    /**
     * Chooses the configuration path: 4 starts AP configuration and 5 starts smart Wi-Fi
     * configuration. Any other value, including the default 0 when the extra is absent, starts
     * neither.
     */
    int CONFIG_WIFI_METHOD = 0;

    /**
     * True while setup is running; back and header taps then ask before leaving. Each result
     * callback sets it false so that back leaves directly.
     */
    boolean connecting = true;

    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {
        // DEVICE_FINISH is also what timeCount broadcasts once the limit is reached, so this
        // handler closes the screen on timeout.
        if (eventBusMsg.getTypeStr().equals("DEVICE_FINISH")) {
            finish();
        }
    }

    @Override
    protected DeviceConnectingPresenter initPresenter() {
        return new DeviceConnectingPresenter(this);
    }

    @Override
    protected BaseViewHolder initViewBean(View view) {
        viewHolder = new DeviceConnectingViewHolder(view);
        return viewHolder;
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder headTitleBuilder) {
        headTitleBuilder.setMidtText("正在配置")
                .setLeftTextViewListener(this)
                .setBackImageViewListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mPresenter must already exist here, so super.onCreate has to run first.
        CONFIG_WIFI_METHOD = getIntent().getIntExtra(DeviceIntentConfig.CONFIG_WIFI_METHOD, 0);
        if (CONFIG_WIFI_METHOD == 4) {
            mPresenter.startApConnect(
                    getIntent().getStringExtra(DeviceIntentConfig.WIFI_SSID),
                    getIntent().getStringExtra(DeviceIntentConfig.WIFI_PASSWORD),
                    getIntent().getStringExtra(DeviceIntentConfig.DEVICE_SERIAL),
                    getIntent().getStringExtra(DeviceIntentConfig.DEVICE_VERY_CODE),
                    getIntent().getStringExtra(DeviceIntentConfig.PLACE_ID),
                    getIntent().getStringExtra(DeviceIntentConfig.DEVICE_NAME)
            );
        }
        if (CONFIG_WIFI_METHOD == 5) {
            mPresenter.startWifiConnect(
                    getIntent().getStringExtra(DeviceIntentConfig.WIFI_SSID),
                    getIntent().getStringExtra(DeviceIntentConfig.WIFI_PASSWORD),
                    getIntent().getStringExtra(DeviceIntentConfig.DEVICE_SERIAL),
                    getIntent().getStringExtra(DeviceIntentConfig.DEVICE_VERY_CODE),
                    getIntent().getStringExtra(DeviceIntentConfig.PLACE_ID),
                    getIntent().getStringExtra(DeviceIntentConfig.DEVICE_NAME)
            );
        }
        // The counter starts even when neither configuration path was started, so the screen still
        // ends after the time limit.
        connecting = true;
        mPresenter.startTimeCount();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the counter and any SDK Wi-Fi configuration, so leaving the screen early ends
        // setup.
        mPresenter.endTime();
        EZOpenSDK.getInstance().stopConfigWiFi();
    }

    @Override
    public void timeCount(int time) {
        viewHolder.tvTime.setText("" + time);
        // The count advances once per second, so reaching 100 means roughly 100 seconds without a
        // result. For example, tick 100 shows "100", shows a failure toast and broadcasts
        // DEVICE_FINISH.
        if (time >= 100) {
            ToastAlert.showShort("配置失败，请重新添加设备");
            EventBus.getDefault().post(new EventBusEntity("DEVICE_FINISH", null));
        }
    }

    @Override
    public void apConnectFail(String error) {
        // The error text replaces the counter in the same view.
        viewHolder.tvTime.setText(error);
        connecting = false;
        // The screen stays open for 3000 ms so the user can read the error before it closes.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 3000);
    }

    @Override
    public void addDeviceSuccess(String id) {
        connecting = false;
        Intent intent = new Intent(DeviceConnectingActivity.this, SuccessConnectActivity.class);
        // Forwards the serial, type, verification code and place id from this screen's intent,
        // plus the new device id from the server. This screen is not finished here.
        intent.putExtra(DeviceIntentConfig.DEVICE_SERIAL, getIntent().getStringExtra(DeviceIntentConfig.DEVICE_SERIAL));
        intent.putExtra(DeviceIntentConfig.DEVICE_TYPE, getIntent().getStringExtra(DeviceIntentConfig.DEVICE_TYPE));
        intent.putExtra(DeviceIntentConfig.DEVICE_VERY_CODE, getIntent().getStringExtra(DeviceIntentConfig.DEVICE_VERY_CODE));
        intent.putExtra(DeviceIntentConfig.PLACE_ID, getIntent().getStringExtra(DeviceIntentConfig.PLACE_ID));
        intent.putExtra(DeviceIntentConfig.DEVICE_ID, id);
        startActivity(intent);
    }

    @Override
    public void addDeviceFail() {
        connecting = false;
        Intent intent = new Intent(mContext, ConfirmDeviceActivity.class);
        // With CLEAR_TOP, an existing confirm screen in the task is brought back and the
        // activities above it, including this one, are finished.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra(DeviceIntentConfig.DEVICE_SERIAL, getIntent().getStringExtra(DeviceIntentConfig.DEVICE_SERIAL));
        intent.putExtra(DeviceIntentConfig.DEVICE_TYPE, getIntent().getStringExtra(DeviceIntentConfig.DEVICE_TYPE));
        intent.putExtra(DeviceIntentConfig.DEVICE_VERY_CODE, getIntent().getStringExtra(DeviceIntentConfig.DEVICE_VERY_CODE));
        intent.putExtra(DeviceIntentConfig.PLACE_ID, getIntent().getStringExtra(DeviceIntentConfig.PLACE_ID));
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        if (connecting) {
            stopWifiConfigDialog();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        if (connecting) {
            stopWifiConfigDialog();
        } else {
            finish();
        }
    }

    /**
     * The dialog cannot be dismissed by tapping outside it, so the user must pick a button. The
     * confirm button closes the screen, and onDestroy then stops configuration. Cancel only
     * dismisses the dialog.
     */
    private void stopWifiConfigDialog() {
        new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage("正在配置设备中，是否停止配置")
                .setNegativeButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finish();
                    }
                })
                .setPositiveButton(R.string.cancel, (dialog, which) -> {
                    dialog.dismiss();
                })
                .setCancelable(false)
                .create()
                .show();
    }

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_device_connecting;
    }
}
