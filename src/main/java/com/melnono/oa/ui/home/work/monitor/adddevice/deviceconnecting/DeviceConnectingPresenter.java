/*
 * Drives device setup on behalf of the connecting screen. It starts AP or smart Wi-Fi
 * configuration through EZOpenSDK, and when the device is reachable it registers the device with
 * the backend through DeviceService. It also runs a one-second RxJava counter. Results go to the
 * view only while mView is non-null. The subscribe field is shared by the timer, the AP error path
 * and endTime, so endTime must be called on teardown to stop the ticks.
 */
package com.melnono.oa.ui.home.work.monitor.adddevice.deviceconnecting;

import android.app.Activity;
import android.util.Log;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.manage.entity.request.DeviceAddRequest;
import com.melnono.oa.manage.entity.response.DeviceAddResponse;
import com.melnono.oa.manage.service.impl.device.DeviceService;
import com.melnono.oa.ui.base.BasePresenter;
import com.melnono.oa.ui.home.work.monitor.devices.manager.IDeviceResultListener;
import com.videogo.openapi.EZConstants;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.openapi.EZOpenSDKListener;
import com.videogo.wificonfig.APWifiConfig;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class DeviceConnectingPresenter extends BasePresenter<IDeviceConnectingContract.IDeviceConnectiongView> implements
        IDeviceConnectingContract.IDeviceConnectiongPresenter {

    public DeviceConnectingPresenter(Activity activity) {
        super(activity);
    }

    /**
     * The running timer. It is overwritten on each startTimeCount call and cancelled by endTime or
     * an AP error.
     */
    Subscription subscribe;
    /**
     * Seconds elapsed. Nothing here resets it, so a second startTimeCount call continues from the
     * current value.
     */
    int count = 0;
    DeviceService deviceService = new DeviceService();

    @Override
    public void startApConnect(String ssid, String wifiPS, String serial, String veryCode, String place_id, String device_name) {
        // On success the device is registered right away via addDevice. On error the timer is
        // stopped and the view is told to fail.
        EZOpenSDK.getInstance().startAPConfigWifiWithSsid(ssid, wifiPS, serial, veryCode, new APWifiConfig.APConfigCallback() {
            @Override
            public void onSuccess() {
                Log.d("DeviceConnecting", "onSuccess");
                addDevice(place_id, device_name, serial, veryCode);
            }

            @Override
            public void OnError(final int code) {
                Log.d("DeviceConnecting", "OnError" + code);
                if (subscribe != null) {
                    subscribe.unsubscribe();
                }
                String error = "";
                // Maps the SDK error code to a user-facing message. Codes outside the listed cases
                // fall back to a generic connection-failure text.
                switch (code) {
                    case 0:
                        error = "登录设备失败";
                        break;
                    case 1:
                        error = "参数错误";
                        break;
                    case 2:
                        error = "设备ap热点密码错误";
                        break;
                    case 3:
                        error = "连接ap热点异常";
                        break;
                    case 4:
                        error = "搜索WiFi热点错误";
                        break;
                    case 5:
                        error = "超时";
                        break;
                    default:
                        error = "连接设备失败";
                        break;
                }
                if (mView != null) {
                    mView.apConnectFail("" + error);
                }
            }
        });
    }

    @Override
    public void startWifiConnect(String ssid, String wifiPS, String serial, String veryCode, String place_id, String device_name) {
        // Uses smart configuration mode. Only the registered and timeout statuses act; connecting
        // and connected statuses are just logged.
        EZOpenSDK.getInstance().startConfigWifi(mActivity, serial, ssid, wifiPS, EZConstants.EZWiFiConfigMode.EZWiFiConfigSmart, new EZOpenSDKListener.EZStartConfigWifiCallback() {
            @Override
            public void onStartConfigWifiCallback(String deviceSn, EZConstants.EZWifiConfigStatus ezWifiConfigStatus) {
                if (ezWifiConfigStatus == EZConstants.EZWifiConfigStatus.DEVICE_WIFI_CONNECTING) {
                    Log.i("wifi_config", "设备wifi正在连接");
                } else if (ezWifiConfigStatus == EZConstants.EZWifiConfigStatus.DEVICE_WIFI_CONNECTED) {
                    Log.i("wifi_config", "设备wifi连接成功");
                } else if (ezWifiConfigStatus == EZConstants.EZWifiConfigStatus.DEVICE_PLATFORM_REGISTED) {
                    Log.i("wifi_config", "设备注册到平台成功，可以调用添加设备接口添加设备");
                    // Configuration is stopped before registering, so the SDK does not keep
                    // broadcasting while the backend call runs.
                    EZOpenSDK.getInstance().stopConfigWiFi();
                    //添加设备到平台
                    addDevice(place_id, device_name, serial, veryCode);
                } else if (ezWifiConfigStatus == EZConstants.EZWifiConfigStatus.TIME_OUT) {
                    EZOpenSDK.getInstance().stopConfigWiFi();
                    Log.i("wifi_config", "Wi-Fi 连接超时");
                    if (mView != null) {
                        mView.apConnectFail("Wi-Fi 连接超时");
                    }
                }
            }
        });
    }

    @Override
    public void startTimeCount() {
        // The interval emits every second on an io thread and is observed on the main thread, so
        // the view can update its text. For example, the first tick arrives after one second with
        // count 1, and the hundredth with count 100.
        subscribe = Observable.interval(1, TimeUnit.SECONDS).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        count++;
                        // Any exception thrown by the view during a tick is swallowed, so the
                        // counter keeps running.
                        try {
                            if (mView != null) {
                                mView.timeCount(count);
                            }
                        } catch (Exception e) {
                        }
                    }
                });
    }

    @Override
    public void addDevice(String place_id, String name, String sn, String safety_code) {
        DeviceAddRequest deviceAddRequest = new DeviceAddRequest();
        deviceAddRequest.place_id = place_id;
        deviceAddRequest.name = name;
        deviceAddRequest.sn = sn;
        deviceAddRequest.safety_code = safety_code;
        deviceService.addDevice(deviceAddRequest, new IDeviceResultListener() {
            @Override
            public void requestSuccess(Object object) {
                DeviceAddResponse response = (DeviceAddResponse) object;
                // If the response, its data or idX is null, neither view callback runs and the
                // screen keeps waiting until the timer limit.
                if (response != null && response.data != null && response.data.idX != null) {
                    // The server signals rejection with idX "-1". In that case its msg is shown
                    // and the flow goes to the fail path. Any other id counts as the new device
                    // id.
                    if (response.data.idX.equals("-1")) {
                        ToastAlert.showShort("" + response.msg);
                        if (mView != null) {
                            mView.addDeviceFail();
                        }
                    } else {
                        if (mView != null) {
                            mView.addDeviceSuccess(response.data.idX);
                        }
                    }
                }
            }

            @Override
            public void requestFailure(NetError netError) {
                // A transport or server failure is treated the same as a rejected add.
                ToastAlert.showShort(netError.getmServerMessage());
                if (mView != null) {
                    mView.addDeviceFail();
                }
            }
        });
    }

    public void endTime() {
        // Null-checked so this is harmless if startTimeCount was never called.
        if (subscribe != null) {
            subscribe.unsubscribe();
        }
    }


}
