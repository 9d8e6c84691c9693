/*
 * Lets the user enter the Wi-Fi password for a device being added, then passes the device details
 * and the network credentials to the next setup screen. The serial number and verification code
 * come from the launching intent. Each time the screen resumes, it fills in the SSID from the
 * current Wi-Fi connection. If the phone is not on Wi-Fi, it blocks with a dialog that either
 * opens system settings or leaves the screen. On confirm, a missing or short code is first
 * collected through a dialog. Then intentToWifiContecting forwards everything, choosing the next
 * activity from the CONFIG_WIFI_METHOD extra.
 */
package com.melnono.oa.ui.home.work.monitor.adddevice.devicewificonfig;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;

import com.hikvision.wifi.configuration.BaseUtil;
import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BasePresenter;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.work.monitor.adddevice.config.DeviceIntentConfig;
import com.melnono.oa.ui.home.work.monitor.adddevice.deviceconnecting.DeviceConnectingActivity;
import com.melnono.oa.ui.home.work.monitor.adddevice.devicewificheck.DeviceWifiCheckActivity;
import com.melnono.oa.ui.home.work.monitor.adddevice.devicewifiquality.TestWifiQualityActivity;
import com.melnono.oa.ui.view.dialog.TDialog;
import com.melnono.oa.ui.view.dialog.base.BindViewHolder;
import com.melnono.oa.ui.view.dialog.listener.OnBindViewListener;
import com.melnono.oa.ui.view.dialog.listener.OnViewClickListener;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;
import com.videogo.util.ConnectionDetector;

public class WifiConfigActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Serial read from the launching intent in onCreate and forwarded unchanged to the next
     * screen.
     */
    String DEVICE_SERIAL = "";
    /**
     * Verification code that is forwarded to the next screen; it starts as the intent value and is
     * replaced by whatever the edit dialog's confirm button reads.
     */
    String DEVICE_VERY_CODE = "";
    /**
     * Copy of the code as received, never reassigned after onCreate, so the empty check in onClick
     * keeps routing through the dialog whenever the device arrived without a code.
     */
    String mInitialVeryCode = "";

    /**
     * Whether the password is currently shown in plain text; false means masked, and it flips
     * after each press of the show/hide control.
     */
    boolean showPassword = false;

    WifiConfigViewHolder viewHolder;

    @Override
    protected void setHeadTitle(HeadTitleBuilder headTitleBuilder) {
        headTitleBuilder
                .setMidtText("为设备配置Wi-Fi");
    }

    @Override
    protected BaseViewHolder initViewBean(View bindView) {
        // Kept in a field as well as returned; it must already be set when onCreate's super call
        // returns, because the listener wiring right after it reads viewHolder.
        return viewHolder = new WifiConfigViewHolder(bindView);
    }

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_wifi_config;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewHolder.confirmBt.setOnClickListener(this);
        viewHolder.testWifi.setOnClickListener(this);
        viewHolder.tvDeviceCheckoutNet.setOnClickListener(this);
        viewHolder.tvDeviceDisplayPS.setOnClickListener(this);
        // A missing DEVICE_VERY_CODE extra leaves null here, which TextUtils.isEmpty on
        // mInitialVeryCode catches before length() is read, because the || stops at the first true
        // test.
        DEVICE_SERIAL = getIntent().getStringExtra(DeviceIntentConfig.DEVICE_SERIAL);
        DEVICE_VERY_CODE = getIntent().getStringExtra(DeviceIntentConfig.DEVICE_VERY_CODE);
        mInitialVeryCode = DEVICE_VERY_CODE;
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {
        // Lets a later step in the add-device flow close this screen by posting a DEVICE_FINISH
        // event.
        if (eventBusMsg.getTypeStr().equals("DEVICE_FINISH")) {
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.device_checkout_net:
                // API level 11 and above open the Wi-Fi settings page directly; older releases get
                // the general wireless settings page.
                if (Build.VERSION.SDK_INT > 10) {
                    startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                } else {
                    startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
                }
                break;
            case R.id.device_confirm:
                // Any network connection passes this check; Wi-Fi specifically is checked in
                // onResume.
                if (!ConnectionDetector.isNetworkAvailable(mContext)) {
                    showWifiRequiredDialog(R.string.auto_wifi_dialog_btn_wifi, R.string.wifi_not_connect);
                    return;
                }
                // Example: an intent code of "ABC12" (5 characters) opens the code dialog, while
                // "ABCDEF" goes straight to the next screen.
                if (TextUtils.isEmpty(mInitialVeryCode) || DEVICE_VERY_CODE.length() < 6) {
                    showDeviceEditDialog();
                } else {
                    intentToWifiContecting();
                }
                break;
            case R.id.test_wifi:
                intentToDeviceTestWifi();
                break;
            case R.id.device_display_password:
                //显示或隐藏密码
                if (!showPassword) {
                    //显示
                    viewHolder.tvDevicePassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    // Changing the transformation method can move the caret, so it is put back at
                    // the end of the current text.
                    viewHolder.tvDevicePassword.setSelection(viewHolder.tvDevicePassword.getText().toString().length());
                    viewHolder.tvDeviceDisplayPS.setText("隐藏密码");

                } else {
                    //隐藏
                    viewHolder.tvDevicePassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    viewHolder.tvDevicePassword.setSelection(viewHolder.tvDevicePassword.getText().toString().length());
                    viewHolder.tvDeviceDisplayPS.setText("显示密码");
                }
                showPassword = !showPassword;
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, including coming back from system settings, so the
        // SSID and the Wi-Fi check are refreshed each time.
        int networkTypeFlag = ConnectionDetector.getConnectionType(this);
        //3 表示Wi-Fi网络
        if (networkTypeFlag != 3) {
            // Cleared so that no earlier network name is forwarded while the phone is off Wi-Fi.
            viewHolder.tvDeviceSSID.setText("");
            showWifiRequiredDialog(R.string.auto_wifi_dialog_title_wifi_required,
                    R.string.please_open_wifi_network);
        } else {
            viewHolder.tvDeviceSSID.setText(BaseUtil.getWifiSSID(this));
        }
    }

    /**
     * 显示需要WI-FI网络对话框
     */
    private void showWifiRequiredDialog(int titleId, int messageId) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Not cancelable, so the user must pick a button: one opens settings, and cancel leaves
        // this screen through onBackPressed.
        builder.setTitle(titleId)
                .setMessage(messageId)
                .setNegativeButton(R.string.auto_wifi_dialog_btn_wifi,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                if (Build.VERSION.SDK_INT > 10) {
                                    startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                                } else {
                                    startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
                                }
                            }
                        })
                .setPositiveButton(R.string.cancel, (dialog, which) -> {
                    dialog.dismiss();
                    onBackPressed();
                })
                .setCancelable(false)
                .create().show();
    }

    /**
     * 跳转到连接Wi-Fi
     */
    private void intentToWifiContecting() {
        Intent intent = new Intent();
        //1.判断是用什么方式连接wifi的  根据传来的方式判断
        int mDeviceWifiConfigMethod = getIntent().getIntExtra(DeviceIntentConfig.CONFIG_WIFI_METHOD, 0);
        if (mDeviceWifiConfigMethod == 4) {
            intent.setClass(this, DeviceWifiCheckActivity.class);
        }
        if (mDeviceWifiConfigMethod == 5) {
            intent.setClass(this, DeviceConnectingActivity.class);
        }
        // The SSID comes from the label that onResume filled and the password from the field as
        // typed, so both match the screen at the moment of the tap; the method value is passed on
        // so the next screen sees the same choice.
        intent.putExtra(DeviceIntentConfig.DEVICE_SERIAL, DEVICE_SERIAL);
        intent.putExtra(DeviceIntentConfig.DEVICE_TYPE, getIntent().getStringExtra(DeviceIntentConfig.DEVICE_TYPE));
        intent.putExtra(DeviceIntentConfig.DEVICE_NAME, getIntent().getStringExtra(DeviceIntentConfig.DEVICE_NAME));
        intent.putExtra(DeviceIntentConfig.DEVICE_VERY_CODE, DEVICE_VERY_CODE);
        intent.putExtra(DeviceIntentConfig.WIFI_SSID, viewHolder.tvDeviceSSID.getText().toString());
        intent.putExtra(DeviceIntentConfig.WIFI_PASSWORD, viewHolder.tvDevicePassword.getText().toString());
        intent.putExtra(DeviceIntentConfig.PLACE_ID, getIntent().getStringExtra(DeviceIntentConfig.PLACE_ID));
        intent.putExtra(DeviceIntentConfig.CONFIG_WIFI_METHOD, mDeviceWifiConfigMethod);
        startActivity(intent);
    }

    /**
     * 显示配对码编辑框
     */
    public synchronized void showDeviceEditDialog() {
        // The dialog is shown through the fragment manager, which cannot host it once the activity
        // is destroyed, so the call returns early.
        if (isDestroyed()) {
            return;
        }
        // Any exception while building or showing the dialog is caught and ignored, so the user
        // simply sees no dialog.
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
                        public void onViewClick(BindViewHolder viewHolder, View view, TDialog
                                tDialog) {
                            EditText editText = viewHolder.getView(R.id.device_edit);
                            switch (view.getId()) {
                                case R.id.confirm:
                                    // The field is overwritten before validation, so a rejected
                                    // entry still replaces the previous code; for example, "12345"
                                    // is stored, the toast appears, and the dialog stays open
                                    // because dismiss is skipped.
                                    DEVICE_VERY_CODE = editText.getText().toString();
                                    if (TextUtils.isEmpty(DEVICE_VERY_CODE) || DEVICE_VERY_CODE.length() < 6) {
                                        ToastAlert.showShort("请输入6位设备验证码");
                                        return;
                                    }
                                    // Only a code of six or more characters reaches here, and it
                                    // is then forwarded directly without going through the check
                                    // in onClick again.
                                    tDialog.dismiss();
                                    intentToWifiContecting();
                                    break;
                                case R.id.cancel:
                                    tDialog.dismiss();
                                    break;
                                default:
                                    break;
                            }
                        }
                    })
                    .create()
                    .show();
        } catch (Exception e) {

        }
    }


    private void intentToDeviceTestWifi() {
        // Started with startActivity rather than for a result, and without extras, so no data
        // passes between the two screens.
        startActivity(new Intent(this, TestWifiQualityActivity.class));
    }
}
