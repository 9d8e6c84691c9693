package com.melnono.oa.common.utils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.melnono.oa.manage.bean.BeanManager;

/**
 * 高德单次定位
 */
public class LocationUtils {

    private static final LocationUtils instance = new LocationUtils();

    public interface OnLocationChangedListener {
        /**
         * @param address 详细地址
         * @param city    城市
         */
        void onSuccess(double latitude, double longitude, String address, String city);

        void onFail(int errorCode, String errorInfo);
    }

    private LocationUtils() {
    }

    public static LocationUtils getInstance() {
        return instance;
    }

    /**
     * 定位一次，结果回调后释放定位客户端
     */
    public void getLoacattion(final OnLocationChangedListener listener) {
        final AMapLocationClient client = new AMapLocationClient(BeanManager.getInstance().getApplicationContext());
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setOnceLocation(true);
        option.setNeedAddress(true);
        client.setLocationOption(option);
        client.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                client.onDestroy();
                if (location != null && location.getErrorCode() == 0) {
                    listener.onSuccess(location.getLatitude(), location.getLongitude(), location.getAddress(), location.getCity());
                } else if (location != null) {
                    listener.onFail(location.getErrorCode(), location.getErrorInfo());
                } else {
                    listener.onFail(-1, "定位失败");
                }
            }
        });
        client.startLocation();
    }
}
