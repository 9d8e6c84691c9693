// Stand-in for the EZVIZ (Hikvision) Open SDK (com.videogo): a plain stand-in, members the app calls only.
// No EZVIZ camera is reachable here, and the EZVIZ service answers for every camera as for one that
// is offline: players report "device offline" through their handler, device queries throw
// BaseException, a probe reports the camera offline, hotspot configuration fails to reach the camera's
// hotspot and smart Wi-Fi configuration ends in a timeout.
package com.videogo.openapi;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.videogo.exception.BaseException;
import com.videogo.openapi.bean.EZDeviceInfo;
import com.videogo.openapi.bean.EZDeviceRecordFile;
import com.videogo.openapi.bean.EZProbeDeviceInfoResult;
import com.videogo.wificonfig.APWifiConfig;

import java.util.Calendar;
import java.util.List;

public class EZOpenSDK {
    /** The service's "device offline" code for device operations. */
    static final int ERROR_DEVICE_OFFLINE = 400901;
    /** The probe result for a camera that is offline and not added yet. */
    private static final int ERROR_PROBE_DEVICE_OFFLINE = 120023;
    /** APWifiConfig error code: the camera's hotspot could not be joined. */
    private static final int AP_ERROR_CONNECT_HOTSPOT = 3;
    /** How long smart Wi-Fi configuration waits for the camera before the timeout. */
    private static final long CONFIG_WIFI_TIMEOUT_MILLIS = 60000;

    private static final EZOpenSDK INSTANCE = new EZOpenSDK();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Runnable pendingConfigTimeout;

    private EZOpenSDK() {
    }

    /** Initialises the SDK with the app key; returns whether it is ready. */
    public static boolean initLib(Application application, String appKey) {
        return true;
    }

    /**
     * The argument is ignored here, while the real SDK uses it to turn peer-to-peer streaming on
     * or off.
     */
    public static void enableP2P(boolean enable) {
    }

    public static EZOpenSDK getInstance() {
        return INSTANCE;
    }

    /** The token signs requests to the EZVIZ service, which is not present here. */
    public void setAccessToken(String accessToken) {
    }

    public EZPlayer createPlayer(String deviceSerial, int cameraNo) {
        return new EZPlayer(deviceSerial, cameraNo);
    }

    public void releasePlayer(EZPlayer player) {
        if (player != null) {
            player.release();
        }
    }

    public EZDeviceInfo getDeviceInfo(String deviceSerial) throws BaseException {
        throw new BaseException("Device offline: " + deviceSerial, ERROR_DEVICE_OFFLINE);
    }

    /** The recordings kept on the camera between two times; the camera is offline, so this throws. */
    public List<EZDeviceRecordFile> searchRecordFileFromDevice(String deviceSerial, int cameraNo, Calendar startTime,
                                                               Calendar endTime) throws BaseException {
        throw new BaseException("Device offline: " + deviceSerial, ERROR_DEVICE_OFFLINE);
    }

    public EZProbeDeviceInfoResult probeDeviceInfo(String deviceSerial, String verifyCode) {
        return new EZProbeDeviceInfoResult(null,
                new BaseException("Device offline: " + deviceSerial, ERROR_PROBE_DEVICE_OFFLINE));
    }

    public boolean setVideoLevel(String deviceSerial, int cameraNo, int videoLevel) throws BaseException {
        throw new BaseException("Device offline: " + deviceSerial, ERROR_DEVICE_OFFLINE);
    }

    public boolean upgradeDevice(String deviceSerial) throws BaseException {
        throw new BaseException("Device offline: " + deviceSerial, ERROR_DEVICE_OFFLINE);
    }

    /** Configures a camera through its own hotspot; the hotspot is never found. */
    public void startAPConfigWifiWithSsid(String ssid, String password, String deviceSerial, String verifyCode,
                                          final APWifiConfig.APConfigCallback callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.OnError(AP_ERROR_CONNECT_HOTSPOT);
            }
        });
    }

    /** Sends the Wi-Fi settings to a camera; no camera answers, so the configuration times out. */
    public boolean startConfigWifi(Activity activity, final String deviceSerial, String ssid, String password,
                                   EZConstants.EZWiFiConfigMode mode,
                                   final EZOpenSDKListener.EZStartConfigWifiCallback callback) {
        stopConfigWiFi();
        pendingConfigTimeout = new Runnable() {
            @Override
            public void run() {
                pendingConfigTimeout = null;
                callback.onStartConfigWifiCallback(deviceSerial, EZConstants.EZWifiConfigStatus.TIME_OUT);
            }
        };
        // Only TIME_OUT is ever reported, a minute after the call. The real SDK also reports
        // DEVICE_WIFI_CONNECTING, DEVICE_WIFI_CONNECTED and DEVICE_PLATFORM_REGISTED as a camera
        // joins the network.
        handler.postDelayed(pendingConfigTimeout, CONFIG_WIFI_TIMEOUT_MILLIS);
        return true;
    }

    public void stopConfigWiFi() {
        if (pendingConfigTimeout != null) {
            handler.removeCallbacks(pendingConfigTimeout);
            pendingConfigTimeout = null;
        }
    }
}
