/*
 * Confirms a device before it is added. The serial, type, verification code and place id come from
 * the launching intent, the serial is shown, and the presenter is asked to probe the device. Each
 * probe result sets messageTag, which decides what the confirm button does: toast an error and
 * probe again, open the network-configuration screen with the chosen method, or add the device
 * (asking for a code in a dialog when none is held). The presenter reports an add through
 * startAddDevice, endAddDevice and confirmDataSuccess, and the last of these opens the success
 * screen; a "DEVICE_FINISH" event closes this screen.
 */
package com.melnono.oa.ui.home.work.monitor.adddevice.deviceconfirm;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;

import com.bumptech.glide.Glide;
import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.work.monitor.adddevice.config.DeviceIntentConfig;
import com.melnono.oa.ui.home.work.monitor.adddevice.deviceconnectsucess.SuccessConnectActivity;
import com.melnono.oa.ui.home.work.monitor.adddevice.devicehotmodelconfig.HotModelConfigActivity;
import com.melnono.oa.ui.view.dialog.TDialog;
import com.melnono.oa.ui.view.dialog.base.BindViewHolder;
import com.melnono.oa.ui.view.dialog.listener.OnBindViewListener;
import com.melnono.oa.ui.view.dialog.listener.OnViewClickListener;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;
import com.videogo.openapi.bean.EZProbeDeviceInfo;
import com.videogo.openapi.bean.EZProbeDeviceInfoResult;

public class ConfirmDeviceActivity extends BaseActivity<IConfirmDeviceContract.IConfirmDeviceView, ConfirmDevicePresenter>
        implements IConfirmDeviceContract.IConfirmDeviceView, View.OnClickListener {

    /**
     * Set by initViewBean; every method that updates the screen reads its widgets.
     */
    ConfirmDeviceViewHolder viewHolder;
    /**
     * Button mode chosen by the latest probe result: one of the MESSAGE_* values, or 0 until the
     * first result arrives.
     */
    private int messageTag = 0;
    /**
     * Error code from the latest probe that set MESSAGE_TOAST_ERROR; showErrorToast picks its
     * message from it.
     */
    private int ERROR_TAG = 0; // 异常类型标记
    private final  int  MESSAGE_INTENT_ACTIVITY = 1; //判断后发送至下一个activity
    private final  int MESSAGE_ADD_DEVICE= 2;//判断后添加设备
    private final  int MESSAGE_TOAST_ERROR = 3; // 判断后Toast各种异常
    /**
     * Default when the device supports neither AP nor smartconfig; it is never sent on, while the
     * public values 4 and 5 travel to the next screen as CONFIG_WIFI_METHOD.
     */
    private final  int CONFIG_NET_WIRED = 6; // 有线配网
    public static final int CONFIG_NET_AP = 4;
    public static final int CONFIG_NET_WIFI = 5;
    /**
     * Holds one of the CONFIG_NET_* values; it is only set while handling the three codes that
     * lead to network configuration.
     */
    int configNetMethod;

    // 设备序列号
    String  mDeviceSerial ;
    String deviceType;
    /**
     * May be null or empty from the intent; the edit dialog overwrites it with whatever the user
     * typed.
     */
    String mSerialVeryCodeStr;
    /**
     * Display name from the probe; where it is empty, the serial is used as the name in add
     * requests and in the next screen's extras.
     */
    String mDeviceName;
    String place_id;



    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {
        // equals is called on the type string, so an event must carry a non-null type.
        if (eventBusMsg.getTypeStr().equals("DEVICE_FINISH")) {
            finish();
        }
    }

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_confirm_device;
    }

    @Override
    protected ConfirmDevicePresenter initPresenter() {
        return  new ConfirmDevicePresenter(this);
    }

    @Override
    protected BaseViewHolder initViewBean(View view) {
        viewHolder = new ConfirmDeviceViewHolder(view);
        return viewHolder;
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder mHeadTitleBuilder) {
        mHeadTitleBuilder.setMidtText("添加设备");
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The same four extras are read again in onNewIntent.
        mDeviceSerial = getIntent().getStringExtra(DeviceIntentConfig.DEVICE_SERIAL);
        deviceType = getIntent().getStringExtra(DeviceIntentConfig.DEVICE_TYPE);
        mSerialVeryCodeStr =  getIntent().getStringExtra(DeviceIntentConfig.DEVICE_VERY_CODE);
        place_id = getIntent().getStringExtra(DeviceIntentConfig.PLACE_ID);

        initControl();
        // deviceType is passed in the presenter's second slot, which it hands to the SDK probe as
        // the validate code.
        mPresenter.queryDevice(mDeviceSerial,deviceType);
    }

    private void initControl() {
        // The "" + concatenation shows a missing serial as the text "null" instead of throwing.
        viewHolder.tvDeviceName.setText(""+mDeviceSerial);
        viewHolder.confirmBt.setOnClickListener(this);
    }

    @Override
    public void queryDeviceSuccess(EZProbeDeviceInfoResult ezProbeDeviceInfoResult) {

        if (ezProbeDeviceInfoResult != null) {
            if (ezProbeDeviceInfoResult.getEZProbeDeviceInfo() != null) {

                // Name and picture are only updated when present, so the serial stays visible
                // otherwise.
                if (ezProbeDeviceInfoResult.getEZProbeDeviceInfo().getDisplayName() != null) {
                    viewHolder.tvDeviceName.setText(""+ezProbeDeviceInfoResult.getEZProbeDeviceInfo().getDisplayName());
                    mDeviceName = ezProbeDeviceInfoResult.getEZProbeDeviceInfo().getDisplayName();
                }
                if(ezProbeDeviceInfoResult.getEZProbeDeviceInfo().getDefaultPicPath() != null)
                    Glide.with(mContext).load(ezProbeDeviceInfoResult.getEZProbeDeviceInfo().getDefaultPicPath()).into(viewHolder.img);
            }
        }


        // A probe without an exception means the device can be added directly.
        if (ezProbeDeviceInfoResult.getBaseException() == null) {
            messageTag = MESSAGE_ADD_DEVICE;
        } else {
            int errorCode = ezProbeDeviceInfoResult.getBaseException().getErrorCode();
            // For these three codes the screen prepares network configuration instead of an error,
            // then returns early.
            if (errorCode == 120002 || errorCode == 120023 || errorCode == 120029) {


                EZProbeDeviceInfo deviceInfo = ezProbeDeviceInfoResult.getEZProbeDeviceInfo();
                // Without device info the button is hidden and messageTag keeps its old value, so
                // nothing further can be done here.
                if (deviceInfo == null) {
                    viewHolder.tvDeviceName.setText("未知设备");
                    viewHolder.confirmBt.setVisibility(View.GONE);
                } else {
                    // Wired is the fallback; the smartconfig check runs after the AP check, so it
                    // wins. Example: supportAP 2 and supportWifi 3 give CONFIG_NET_WIFI; supportAP
                    // 2 and supportWifi 1 give CONFIG_NET_AP; sound wave support is only logged.
                    configNetMethod = CONFIG_NET_WIRED;
                    // 是否支持配网
                    if (deviceInfo.getSupportAP() == 2) {
                        Log.i("ConfirmDeviceActivity","选择设备热点配网");
                        configNetMethod = CONFIG_NET_AP;
                    }
                    if (deviceInfo.getSupportWifi() == 3) {
                        Log.i("ConfirmDeviceActivity","选择smartconfig配网");
                        configNetMethod = CONFIG_NET_WIFI;
                    }
                    if (deviceInfo.getSupportSoundWave() == 1) {
                        Log.i("ConfirmDeviceActivity","选择声波配网");
                    }

                    // AP or smartconfig opens HotModelConfigActivity on tap, while wired adds the
                    // device directly.
                    messageTag = configNetMethod != CONFIG_NET_WIRED? MESSAGE_INTENT_ACTIVITY : MESSAGE_ADD_DEVICE;

                }
                // Returning here leaves ERROR_TAG and the button visibility as they were.
                return;
            }
            // Any other code blocks adding: the button stays visible so a tap shows the toast and
            // probes again, and the code is kept for showErrorToast.
            messageTag = MESSAGE_TOAST_ERROR;
            // 记录错误
            ERROR_TAG = ezProbeDeviceInfoResult.getBaseException().getErrorCode();
            viewHolder.confirmBt.setVisibility(View.VISIBLE);
            // Only the label changes here; the matching toast comes from showErrorToast when the
            // button is tapped.
            switch (ERROR_TAG) {
                case 120020:
                    viewHolder.tvDeviceName.setText("设备在线，已经添加");
                    break;
                case 120022:
                    viewHolder.tvDeviceName.setText("设备在线，已经被别的用户添加");
                    break;
                case 120024:
                    viewHolder.tvDeviceName.setText("设备不在线，已经被别的用户添加");
                    break;
                case 120029:
                    viewHolder.tvDeviceName.setText("设备已经添加");
                    break;
                default:
                    viewHolder.tvDeviceName.setText("未知设备");
                    break;
            }
        }
    }

    @Override
    public void confirmDataSuccess(String id) {
        ToastAlert.showShort("设备添加成功！");
        // id is the device id the presenter read from the add response, sent on with the four
        // values this screen received.
        Intent  intent  = new Intent(ConfirmDeviceActivity.this, SuccessConnectActivity.class);
        intent.putExtra(DeviceIntentConfig.DEVICE_SERIAL,mDeviceSerial);
        intent.putExtra(DeviceIntentConfig.DEVICE_TYPE,deviceType);
        intent.putExtra(DeviceIntentConfig.DEVICE_VERY_CODE,mSerialVeryCodeStr);
        intent.putExtra(DeviceIntentConfig.PLACE_ID,place_id);
        intent.putExtra(DeviceIntentConfig.DEVICE_ID,id); // 添加成功后返回的设备id

        startActivity(intent);
    }

    @Override
    public void confirmDataFailure(String message) {

    }


    @Override
    public void startAddDevice() {

        // The button is disabled so repeated taps cannot send parallel add requests; endAddDevice
        // re-enables it.
        viewHolder.confirmBt.setText("正在添加，请稍候...");
        viewHolder.confirmBt.setEnabled(false);
    }

    @Override
    public void endAddDevice(int resultCode) {
        viewHolder.confirmBt.setText("添加");
        viewHolder.confirmBt.setEnabled(true);
        // These failure codes open the verification-code dialog so the user can retry with a code;
        // any other code only restores the button. A server response always arrives here as 0.
        if (resultCode == 105002
                || resultCode == 410023
                || resultCode == 120010) {

            showDeviceEditDialog();

        }
    }


    /**
     * 点击 添加 ，或 下一步 按钮
     */
    @Override
    public void onClick(View v) {


        // Only the confirm button is registered, and what it does depends on messageTag.
        switch  (v.getId())
        {
            case  R.id.device_confirm:
                switch  (messageTag)
                {
                    case  MESSAGE_TOAST_ERROR:
                        showErrorToast();
                        // Probing again lets a changed device state move messageTag out of the
                        // error mode.
                        mPresenter.queryDevice(mDeviceSerial,deviceType);
                        break;
                    case MESSAGE_INTENT_ACTIVITY:
                    {
                        Intent intent = new Intent(this, HotModelConfigActivity.class);
                        intent.putExtra(DeviceIntentConfig.DEVICE_SERIAL, mDeviceSerial);
                        intent.putExtra(DeviceIntentConfig.DEVICE_TYPE, deviceType);
                        intent.putExtra(DeviceIntentConfig.DEVICE_VERY_CODE, mSerialVeryCodeStr);
                        intent.putExtra(DeviceIntentConfig.PLACE_ID, place_id);
                        intent.putExtra(DeviceIntentConfig.CONFIG_WIFI_METHOD, configNetMethod);
                        // Falls back to the serial when the probe gave no display name.
                        intent.putExtra(DeviceIntentConfig.DEVICE_NAME,TextUtils.isEmpty(mDeviceName)?mDeviceSerial : mDeviceName);
                        startActivity(intent);
                    }
                    break;
                    case  MESSAGE_ADD_DEVICE:

                        // Without a code the dialog asks for one, and its confirm button sends the
                        // add request.
                        if (TextUtils.isEmpty(mSerialVeryCodeStr)) {
                            showDeviceEditDialog();

                        } else {
                                //添加设备
                            mPresenter.addDevice(place_id,TextUtils.isEmpty(mDeviceName)?mDeviceSerial : mDeviceName,mDeviceSerial,mSerialVeryCodeStr);
                        }
                        // The probe is restarted right after each add attempt, without waiting for
                        // the add result, so messageTag reflects the device's new state.
                        mPresenter.queryDevice(mDeviceSerial,deviceType);

                        break;
                    // 0 means no probe result has arrived yet; the case falls through to an empty
                    // default.
                    case  0:
                        ToastAlert.showShort("正在获取设备信息");
                    default:;



                }
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Probing again on return from the configuration or success screen refreshes messageTag.
        mPresenter.queryDevice(mDeviceSerial,deviceType);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return the new intent; nothing is probed again and
        // the shown serial is not refreshed here.
        setIntent(intent);
        mDeviceSerial = getIntent().getStringExtra(DeviceIntentConfig.DEVICE_SERIAL);
        deviceType = getIntent().getStringExtra(DeviceIntentConfig.DEVICE_TYPE);
        mSerialVeryCodeStr =  getIntent().getStringExtra(DeviceIntentConfig.DEVICE_VERY_CODE);
        place_id = getIntent().getStringExtra(DeviceIntentConfig.PLACE_ID);
    }



    /**
     *  Toast错误信息
     */
    void  showErrorToast()
    {
        // Codes without a case show the raw number, e.g. ERROR_TAG 120030 gives "请求异常 120030".
        switch (ERROR_TAG) {
            case 120002:
                ToastAlert.showShort("设备不存在");
                break;
            case 120008:
                ToastAlert.showShort("设备响应超时，请检测设备网络或重试");
                break;
            case 120020:
                ToastAlert.showShort("设备在线，已经被自己添加");
                break;
            case 120022:
                ToastAlert.showShort("设备在线，已经被别的用户添加");
                break;
            case 120024:
                ToastAlert.showShort("设备不在线，已经被别的用户添加");
                break;
            case 120029:
                ToastAlert.showShort("设备已经被自己添加");
                break;
            default:
                ToastAlert.showShort("请求异常 " + ERROR_TAG);
                break;
        }
    }

    /**
     * Does nothing once the activity is destroyed, and any exception while building or showing the
     * dialog is swallowed, so no dialog appears.
     */
    public synchronized  void showDeviceEditDialog() {
        if(isDestroyed())
            return;
        try {
            new TDialog.Builder(getSupportFragmentManager())
                    .setLayoutRes(R.layout.device_very_code_dialog_layout)
                    .setScreenWidthAspect(this, 0.75f)
                    .setGravity(Gravity.CENTER)
                    .setTag("DialogTest")
                    .setDimAmount(0.6f)
                    .setCancelableOutside(true)
                    .setCancelable(true)
                    .setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {

                        }
                    })
                    .setOnBindViewListener(new OnBindViewListener() {
                        @Override
                        public void bindView(BindViewHolder viewHolder) {
                        }
                    })
                    .addOnClickListener(R.id.cancel, R.id.confirm)
                    .setOnViewClickListener(new OnViewClickListener() {
                        @Override
                        public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog) {
                            // The edit field is read on every click, so the code is taken as typed
                            // at the moment confirm is pressed.
                            EditText et = (EditText) viewHolder.getView(R.id.device_edit);
                            switch (view.getId()) {
                                case R.id.cancel:
                                    tDialog.dismiss();
                                    break;
                                case R.id.confirm:
                                        // An empty entry is stored and sent as the code too; the
                                        // dialog closes after the request has started.
                                        mSerialVeryCodeStr = et.getText().toString();
                                        mPresenter.addDevice(place_id, TextUtils.isEmpty(mDeviceName)?mDeviceSerial : mDeviceName, mDeviceSerial, mSerialVeryCodeStr);
                                    tDialog.dismiss();
                                    break;
                            }
                        }
                    })
                    .create()
                    .show();
        }catch (Exception e)
        {
            return;
        }

    }

}
