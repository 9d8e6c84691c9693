/*
 * Guides the user to join the device's own hotspot by copying the password and opening the system
 * Wi-Fi settings. The hotspot is named "EZVIZ_" plus the serial, and its password is "EZVIZ_" plus
 * the verify code. The view holder registers a network-change receiver, and a "wifi" EventBus
 * event naming that hotspot sets canIntentPage. The move to DeviceConnectingActivity then happens
 * at once if the screen is in front, or on the next onResume after the user returns from settings.
 * The screen also implements the connecting contract: success opens SuccessConnectActivity with
 * the new device ID, and failure returns to ConfirmDeviceActivity.
 */
package com.melnono.oa.ui.home.work.monitor.adddevice.devicewificheck;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;

import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.work.monitor.adddevice.config.DeviceIntentConfig;
import com.melnono.oa.ui.home.work.monitor.adddevice.deviceconfirm.ConfirmDeviceActivity;
import com.melnono.oa.ui.home.work.monitor.adddevice.deviceconnecting.DeviceConnectingActivity;
import com.melnono.oa.ui.home.work.monitor.adddevice.deviceconnecting.DeviceConnectingPresenter;
import com.melnono.oa.ui.home.work.monitor.adddevice.deviceconnecting.IDeviceConnectingContract;
import com.melnono.oa.ui.home.work.monitor.adddevice.deviceconnectsucess.SuccessConnectActivity;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class DeviceWifiCheckActivity extends BaseActivity<IDeviceConnectingContract.IDeviceConnectiongView, DeviceConnectingPresenter> implements IDeviceConnectingContract.IDeviceConnectiongView, View.OnClickListener {

    /**
     * Replaced in onCreate by the intent extra; both the hotspot name and the match test are built
     * from it.
     */
    String serial="";
    String veryCode="";
    DeviceWifiCheckViewHolder viewHolder;
    /**
     * Obtained in onCreate and used only by the copy-password button.
     */
    ClipboardManager myClipboard;
    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {
        if (eventBusMsg.getTypeStr().equals("wifi")) {
            // Only a network event naming this device's hotspot advances the flow; other networks
            // are ignored.
            if (eventBusMsg.getMsgInfo().equals("EZVIZ_" + serial)) {
                canIntentPage = true;
                // When the event arrives while settings is in front, the flag stays set and
                // onResume performs the move instead.
                if (isFreground && canIntentPage)
                    intentWifiConnecting();
            }
        }else if(eventBusMsg.getTypeStr().equals("DEVICE_FINISH")){
            finish();
        }
    }

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_device_wifi_check;
    }

    @Override
    protected DeviceConnectingPresenter initPresenter() {
        return new DeviceConnectingPresenter(this);
    }

    @Override
    protected BaseViewHolder initViewBean(View rootView) {
        return  viewHolder=new DeviceWifiCheckViewHolder(rootView);
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder headTitle) {
        headTitle.setMidtText("为设备配置Wi-Fi");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        myClipboard = (ClipboardManager)getSystemService(CLIPBOARD_SERVICE);
        viewHolder.mWifiCopyPS.setOnClickListener(this);
        viewHolder.mWifiSetting.setOnClickListener(this);
        // The receiver registered here is unregistered in onDestroy.
        viewHolder.registerNetworkConnectChangeReceiver(this);
        serial=getIntent().getStringExtra(DeviceIntentConfig.DEVICE_SERIAL);
        veryCode=getIntent().getStringExtra(DeviceIntentConfig.DEVICE_VERY_CODE);
        viewHolder.mWifiName.setText("EZVIZ_" + serial);
        viewHolder.mWifiPassword.setText("EZVIZ_" + veryCode);
        // The HTML colors the hotspot name inside the instruction text.
        viewHolder.mWifiSettingText.setText(Html.fromHtml("进入手机Wi-Fi设置界面，选择名称为" + "<font color='#4685FF'>" + "EZVIZ_" + serial + "</font>" + "的网络，并用复制的密码连接。（若密码为 空，请手动输入）"));

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.copy_password:
                // Copies whatever the password field shows, which is "EZVIZ_" plus the verify
                // code.
                ClipData myClip = ClipData.newPlainText("text", viewHolder.mWifiPassword.getText());
                myClipboard.setPrimaryClip(myClip);
                ToastAlert.showShort("复制成功");
                break;
            case R.id.intent_setting:
                // Devices above API level 10 open the Wi-Fi settings page; older ones fall back to
                // the general wireless settings.
                if (Build.VERSION.SDK_INT > 10) {
                    startActivity(new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS));
                } else {
                    startActivity(new Intent(android.provider.Settings.ACTION_WIRELESS_SETTINGS));
                }
                break;
        }
    }
    /**
     * apConnectFail and timeCount are contract callbacks that this screen leaves empty.
     */
    @Override
    public void apConnectFail(String msg) {

    }

    @Override
    public void addDeviceSuccess(String deviceId) {
        Intent intent = new Intent(mContext, SuccessConnectActivity.class);
        intent.putExtra(DeviceIntentConfig.DEVICE_SERIAL,getIntent().getStringExtra(DeviceIntentConfig.DEVICE_SERIAL));
        intent.putExtra(DeviceIntentConfig.DEVICE_TYPE,getIntent().getStringExtra(DeviceIntentConfig.DEVICE_TYPE));
        intent.putExtra(DeviceIntentConfig.DEVICE_VERY_CODE,getIntent().getStringExtra(DeviceIntentConfig.DEVICE_VERY_CODE));
        intent.putExtra(DeviceIntentConfig.PLACE_ID,getIntent().getStringExtra(DeviceIntentConfig.PLACE_ID));
        // The device ID comes from the presenter rather than the intent, and
        // SuccessConnectActivity forwards it to the rename screen.
        intent.putExtra(DeviceIntentConfig.DEVICE_ID,deviceId);
        startActivity(intent);
        // Finishing removes this step, so back does not return to the hotspot instructions.
        finish();
    }

    @Override
    public void addDeviceFail() {
        Intent intent = new Intent(mContext, ConfirmDeviceActivity.class);
        // CLEAR_TOP removes the activities above an existing ConfirmDeviceActivity in the task.
        // The user lands back on the confirm screen with the same serial, type, verify code and
        // place ID.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra(DeviceIntentConfig.DEVICE_SERIAL,getIntent().getStringExtra(DeviceIntentConfig.DEVICE_SERIAL));
        intent.putExtra(DeviceIntentConfig.DEVICE_TYPE,getIntent().getStringExtra(DeviceIntentConfig.DEVICE_TYPE));
        intent.putExtra(DeviceIntentConfig.DEVICE_VERY_CODE,getIntent().getStringExtra(DeviceIntentConfig.DEVICE_VERY_CODE));
        intent.putExtra(DeviceIntentConfig.PLACE_ID,getIntent().getStringExtra(DeviceIntentConfig.PLACE_ID));
        startActivity(intent);
    }
    @Override
     public void timeCount(int count) {

    }
    /**
     * Starts true, so a matching event before the first onResume still navigates; onResume sets it
     * true and onPause sets it false.
     */
    boolean isFreground=true;
    boolean canIntentPage=false;
    @Override
    protected void onResume() {
        super.onResume();
        isFreground=true;
        // Completes a navigation that was deferred while the user was in the Wi-Fi settings.
        if(isFreground && canIntentPage)
            intentWifiConnecting();
    }

    private void intentWifiConnecting() {
        // The 800 ms delay runs on the io scheduler and the navigation runs on the main thread,
        // since startActivity and finish touch the UI.
        Observable.just("delay").delay(800, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
            @Override
            public void call(String s) {
                Intent intent = new Intent();
                intent.setClass(mContext, DeviceConnectingActivity.class);
                intent.putExtra(DeviceIntentConfig.DEVICE_SERIAL,getIntent().getStringExtra(DeviceIntentConfig.DEVICE_SERIAL));
                intent.putExtra(DeviceIntentConfig.DEVICE_TYPE,getIntent().getStringExtra(DeviceIntentConfig.DEVICE_TYPE));
                intent.putExtra(DeviceIntentConfig.DEVICE_NAME,getIntent().getStringExtra(DeviceIntentConfig.DEVICE_NAME));
                intent.putExtra(DeviceIntentConfig.DEVICE_VERY_CODE,getIntent().getStringExtra(DeviceIntentConfig.DEVICE_VERY_CODE));
                // The Wi-Fi SSID and password extras received by this screen are passed along
                // unchanged.
                intent.putExtra(DeviceIntentConfig.WIFI_SSID,getIntent().getStringExtra(DeviceIntentConfig.WIFI_SSID));
                intent.putExtra(DeviceIntentConfig.WIFI_PASSWORD,getIntent().getStringExtra(DeviceIntentConfig.WIFI_PASSWORD));
                intent.putExtra(DeviceIntentConfig.PLACE_ID,getIntent().getStringExtra(DeviceIntentConfig.PLACE_ID));
                intent.putExtra(DeviceIntentConfig.CONFIG_WIFI_METHOD,getIntent().getIntExtra(DeviceIntentConfig.CONFIG_WIFI_METHOD,0));
                startActivity(intent);
                // Finishing here keeps back navigation from returning to the hotspot instructions.
                finish();
            }
        });
        // Cleared immediately, before the delay elapses. A later onResume then does not schedule a
        // second navigation unless another matching event sets it again.
        canIntentPage = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isFreground=false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so the receiver does not outlive the destroyed
        // activity.
        unregisterReceiver(viewHolder.networkConnectChangedReceiver);
    }
}
