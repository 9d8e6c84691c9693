/*
 * Wraps an AMap location client as a lazily created singleton that asks for high-accuracy fixes
 * and forwards each outcome to one registered ILocationListener. getInstance builds the client,
 * its options and its listener once. setLocationListener installs the receiver, and startLocation
 * begins a request. The nested listener stops the client on every callback and then reports either
 * locationResult when the error code is 0, or locationFail with the error code, or 0 when no
 * location object arrives.
 */
package com.melnono.oa.ui.home.work.monitor.map;

import android.content.Context;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 高德地图定位
 */
public class LocationUtils {
    private ILocationListener locationListeners;
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption = null;
    private Context context;
    private static LocationUtils instance;
    private LocationListener aMapLocationListener;

    private LocationUtils(Context context) {
        // Keeps only the application context, so the singleton does not hold on to the Activity
        // passed in.
        this.context = context.getApplicationContext();
        initLocation();
    }

    /**
     * Not synchronized: the first caller's context creates the instance, and contexts passed by
     * later callers are ignored.
     */
    public static LocationUtils getInstance(Context context) {
        if (instance == null) {
            instance = new LocationUtils(context);
        }
        return instance;
    }

    private void initLocation() {
        //初始化client
        mlocationClient = new AMapLocationClient(context);
        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        //设置定位监听
        aMapLocationListener = new LocationListener();
        mlocationClient.setLocationListener(aMapLocationListener);
        //设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置定位间隔,单位毫秒
        mLocationOption.setInterval(2000);
        //设置定位参数
        mlocationClient.setLocationOption(mLocationOption);
    }

    public void startLocation() {
        //启动定位
        mlocationClient.startLocation();
    }

    /**
     * Static nested class, so it reaches the client and the receiver through the singleton field
     * instead of an outer reference.
     */
    static class LocationListener implements AMapLocationListener {

        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            // Stopping first means each startLocation call ends at its first callback; call
            // startLocation again for a new fix.
            instance.mlocationClient.stopLocation();
            if (amapLocation != null) {
                if (amapLocation.getErrorCode() == 0) {
                    //可在其中解析amapLocation获取相应内容。
                    amapLocation.getLocationType();//获取当前定位结果来源，如网络定位结果
                    amapLocation.getLatitude();//获取纬度
                    amapLocation.getLongitude();//获取经度
                    amapLocation.getAccuracy();//获取精度信息
                    amapLocation.getCity();
                    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//定位时间
                    df.format(new Date(amapLocation.getTime()));
                    if (instance.locationListeners != null) {
                        instance.locationListeners.locationResult(amapLocation);
                    }
                } else {
                    //定位失败时，可通过ErrCode（错误码）信息来确定失败的原因，errInfo是错误信息
                    Log.e("AmapError", "location Error, ErrCode:"
                            + amapLocation.getErrorCode() + ", errInfo:"
                            + amapLocation.getErrorInfo());
                    if (instance.locationListeners != null) {
                        instance.locationListeners.locationFail(amapLocation.getErrorCode());
                    }
                }
            } else {
                // A null result is reported with error type 0.
                if (instance.locationListeners != null) {
                    instance.locationListeners.locationFail(0);
                }
            }
        }

    }

    /**
     * A null argument leaves the current receiver in place, and a new one replaces the old.
     * Returns the singleton for chaining, e.g.
     * getInstance(ctx).setLocationListener(l).startLocation().
     */
    public LocationUtils setLocationListener(ILocationListener locationListener) {
        if (locationListener != null) {
            this.locationListeners = locationListener;
        }
        return instance;
    }
}
