/*
 * Runs a mobile clock-in screen. It shows a clock kept in step with server time, gets one location
 * fix on a map, asks the presenter for clock-in points near that fix, and sends a signed clock-in
 * request built from the chosen point, the coordinates, the Wi-Fi SSID/BSSID and the device
 * ANDROID_ID. initControl wires the lists and click handlers, starts the server-time fetch, the
 * map, the location client and the permission check, and asks whether the extra menu should
 * appear. The clock-in tap depends on earlier steps having set latlng, wifiInfo, serviceTime and
 * pointsResponseItems. A successful clock-in updates today's cached punch times and closes the
 * screen.
 */
package com.melnono.oa.ui.home.work.checkin.mobileClock;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.baijiahulian.common.utils.NetWorkUtils;
import com.google.gson.Gson;
import com.melnono.oa.HTOAApplication;
import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.net.NetError;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.common.umeng.UmengTrack;
import com.melnono.oa.common.utils.SharedPreferencesUtil;
import com.melnono.oa.common.utils.TimeUtils;
import com.melnono.oa.manage.bean.BeanManager;
import com.melnono.oa.manage.entity.entity.AttendanceTodayEntity;
import com.melnono.oa.manage.entity.request.PointsRequest;
import com.melnono.oa.manage.entity.response.AttendanceTodayResponse;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.newoa.commonResponse.ObjectDataStringResponse;
import com.melnono.oa.ui.home.work.checkin.CommonUtils;
import com.melnono.oa.ui.home.work.checkin.PermissionsUtils;
import com.melnono.oa.ui.home.work.checkin.adjustmentCheckIn.HintDialogFragment;
import com.melnono.oa.ui.home.work.checkin.mobileClock.mac.MacReportActivity;
import com.melnono.oa.ui.home.work.checkin.response.DeptmentDetailResponse;
import com.melnono.oa.ui.home.work.checkin.response.DeptmentResponse;
import com.melnono.oa.ui.home.work.checkin.response.PointsResponse;
import com.melnono.oa.ui.utils.AlertDialogUtils;
import com.melnono.oa.ui.utils.CommonSelectDialog;
import com.melnono.oa.ui.utils.ExceptionClockInDialog;
import com.melnono.oa.ui.utils.StringUtils;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;
import com.lechange.opensdk.utils.MD5Utils;
import com.wb.baselib.prase.GsonUtils;

import java.math.BigDecimal;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Serves as the presenter's view and as the map's LocationSource and location listener. The
 * department, point-editing, MAC-list, camera and POI callbacks are empty, so only point matching,
 * clock-in and the collect check change the screen.
 */
public class MobileClockActivity extends BaseActivity<IMobileClock.IMobileClockView, MobileClockPresenter> implements IMobileClock.IMobileClockView, AMapLocationListener, LocationSource, PoiSearch.OnPoiSearchListener, AMap.OnCameraChangeListener, HintDialogFragment.DialogFragmentCallback {
    private MobileClockViewHolder mobileClockViewHolder;
    private Intent intent;
    private MobileClockPresenter mobileClockPresenter;
    private Timer timer;
    /**
     * Estimated server time in milliseconds, recomputed on every tick as local time plus
     * disparity. It stays 0 until the first tick, and it is the value sent as the clock-in
     * timestamp.
     */
    long serviceTime;
    /**
     * Server time minus local time at the moment the timestamp arrived; for example, server
     * 1,000,500 and local 1,000,000 give 500.
     */
    private long disparity;
    private Long timeStamp;
    /**
     * serviceTime captured at the clock-in tap, so the cached punch time matches the signed
     * request rather than the later success time.
     */
    private Long clickTime;
    /**
     * Receives the Timer's once-a-second messages so the clock text is changed from the thread
     * that created the handler; views must not be touched from the Timer thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                if (null != mobileClockViewHolder) {
                    long millis = System.currentTimeMillis();
                    serviceTime = millis + disparity;
                    @SuppressLint("SimpleDateFormat") CharSequence format = DateFormat.format("HH:mm:ss", serviceTime);
                    mobileClockViewHolder.nowTimeTv.setText(format);
                }
            }
        }
    };
    private AddressAdapter addressAdapter;
    /**
     * Stays null until a point match returns non-empty data; the expand toggle and the clock-in
     * tap both iterate it.
     */
    private List<PointsResponse.PointsResponseItem> pointsResponseItems;
    /**
     * Whether the address list is expanded to all points (true) or shows only the first point
     * (false).
     */
    private boolean isOpen;
    /**
     * Backs noViewRl with at most the first five addresses; noViewRl's measured height is then
     * reused to cap the expanded list.
     */
    private AddressAdapter noViewAddressAdapter;
    /**
     * Refreshed by ssid_data on each resume, after permission is granted, and once more at the tap
     * if SSID or BSSID is missing.
     */
    private WifiInfo wifiInfo;
    private PermissionsUtils.IPermissionsResult permissionsResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The intent is stored before super.onCreate; it is only kept and is never read
        // afterwards.
        getIntentData();
        // initControl uses mobileClockViewHolder and mobileClockPresenter, which are set only in
        // initViewBean and initPresenter, so those hooks must already have run by the time this
        // call returns.
        super.onCreate(savedInstanceState);
        //初始化控件
        initControl(savedInstanceState);

    }

    private void getIntentData() {
        intent = getIntent();
    }

    /**
     * Reads the current connection through the application context. When the device is not on
     * Wi-Fi, the SSID or BSSID can come back null, and the clock-in tap checks for that.
     */
    private void ssid_data() {
        Context context = getApplicationContext();//获取Application Context
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);//获取WifiManager
        wifiInfo = wifiManager.getConnectionInfo();
    }

    private Marker marker;

    private void initControl(Bundle savedInstanceState) {
        addressAdapter = new AddressAdapter(this);
        noViewAddressAdapter = new AddressAdapter(this);
        mobileClockViewHolder.recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mobileClockViewHolder.recyclerView.setAdapter(addressAdapter);

        mobileClockViewHolder.noViewRl.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mobileClockViewHolder.noViewRl.setAdapter(noViewAddressAdapter);

        // Both outcomes dismiss the loading dialog. Success starts the ticking clock; failure only
        // shows the error, and serviceTime then stays 0.
        CommonUtils.getCurrentServiceTime(new CommonUtils.ITimeStampListener() {
            @Override
            public void getTimeStampSuccess(Long timeStampResponse) {
                dismissLoadingDialog();
                updateHourAndMint(timeStampResponse);
            }

            @Override
            public void getTimeStampFailure(String netError) {
                dismissLoadingDialog();
                AlertDialogUtils.showAlertDialog(MobileClockActivity.this, netError);
            }
        });

        // Granted: reads Wi-Fi info. Denied: shows a toast and closes the screen, because clock-in
        // cannot work without location.
        permissionsResult = new PermissionsUtils.IPermissionsResult() {
            @Override
            public void passPermissons() {
                ssid_data();
            }

            @Override
            public void forbitPermissons() {
                Toast.makeText(mContext, "您没有允许部分权限，可能会导致部分功能不能正常使用，如需正常使用  请允许权限", Toast.LENGTH_SHORT).show();
                finish();
            }
        };
        // Toggles between showing only the first point and showing every point. This button is
        // only made visible when there is more than one point, so pointsResponseItems is non-empty
        // whenever it can be tapped.
        mobileClockViewHolder.nearMoreAddressTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isOpen) {
                    // With more than four points, the list takes the height of noViewRl, which
                    // holds five rows, so the expanded list scrolls inside that height instead of
                    // growing without limit.
                    if (pointsResponseItems.size() > 4) {
                        // 可以根据情况修改高度
                        ViewGroup.LayoutParams lp = mobileClockViewHolder.recyclerView.getLayoutParams();
                        lp.height = mobileClockViewHolder.noViewRl.getHeight();
                        mobileClockViewHolder.recyclerView.setLayoutParams(lp);
                    }
                    List<String> addressStr = new ArrayList<>();
                    for (PointsResponse.PointsResponseItem pointsResponseItem : pointsResponseItems) {
                        addressStr.add(pointsResponseItem.address);
                    }
                    addressAdapter.setAddressList(addressStr);
                    mobileClockViewHolder.nearMoreAddressTv.setText("收起");
                } else {
                    List<String> addressStr = new ArrayList<>();
                    // Collapsing restores the single first address and lets the list height wrap
                    // its content again.
                    addressStr.add(pointsResponseItems.get(0).address);
                    addressAdapter.setAddressList(addressStr);

                    ViewGroup.LayoutParams lp = mobileClockViewHolder.recyclerView.getLayoutParams();
                    lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    mobileClockViewHolder.recyclerView.setLayoutParams(lp);

                    mobileClockViewHolder.nearMoreAddressTv.setText("附近更多点位");
                }
                isOpen = !isOpen;
            }
        });

        mobileClockViewHolder.dakaLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only network type 2000 from NetWorkUtils passes; any other type shows the Wi-Fi
                // prompt and stops before anything is built.
                if (NetWorkUtils.getNetType(MobileClockActivity.this) != 2000) {
                    ToastAlert.showShort("小钉温馨提示，您未接入公司WiFi，请连接后重试！");
                    return;
                }

                PointsRequest clockInPointsRequest = new PointsRequest();
                //1 先拼装打卡地址的点位id
                clockInPointsRequest.staffNo = BeanManager.getInstance().getUserInfo().staffNo;
                // The first entry of the adapter list is treated as the chosen point; it is the
                // top point both when the list is collapsed and when it is expanded.
                List<String> addressList = addressAdapter.getAddressList();

                // Re-reads the connection once before giving up, so a network joined after the
                // last resume is still picked up.
                if (wifiInfo.getBSSID() == null || wifiInfo.getSSID() == null) {
                    ssid_data();
                    if (wifiInfo.getBSSID() == null || wifiInfo.getSSID() == null) {
                        ToastAlert.showShort("小钉温馨提示，您未接入公司WiFi，请连接后重试！");
                        return;
                    }
                }

                if (null != addressList && addressList.size() > 0) {
                    String s = addressList.get(0);
                    // Maps the chosen address back to its point id. If two points share an
                    // address, the last one wins; if none match, pointId keeps its default.
                    for (PointsResponse.PointsResponseItem item : pointsResponseItems) {
                        if (s.equals(item.address)) {
                            clockInPointsRequest.pointId = item.id;
                        }
                    }
                    // latlng comes from the last successful location fix via locationAddress; it
                    // is null before the first fix.
                    clockInPointsRequest.longitude = new BigDecimal(latlng.longitude);
                    clockInPointsRequest.latitude = new BigDecimal(latlng.latitude);
                    clockInPointsRequest.wifiName = wifiInfo.getSSID();
                    clockInPointsRequest.macAddress = wifiInfo.getBSSID();
                    clockInPointsRequest.timestamp = serviceTime + "";
                    clickTime = serviceTime;
                    clockInPointsRequest.mobileMacAddress = Settings.Secure.getString(HTOAApplication.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);


                    // The sign is the MD5 of "#" + pointId + timestamp + latitude + macAddress +
                    // longitude + "#". Changing the order or the number formatting changes the
                    // hash. new BigDecimal(double) prints the exact binary value; for example, 0.1
                    // becomes 0.1000000000000000055511151231257827021181583404541015625.
                    StringBuffer stringBuffer = new StringBuffer();
                    stringBuffer.append("#").append(clockInPointsRequest.pointId).append(clockInPointsRequest.timestamp).append(clockInPointsRequest.latitude).append(clockInPointsRequest.macAddress).append(clockInPointsRequest.longitude).append("#");

                    try {
                        String md5 = MD5Utils.getMD5(stringBuffer.toString());
                        clockInPointsRequest.sign = md5;
                        // The request is sent only when hashing succeeds; the loading dialog is
                        // shown after the call returns and is dismissed by clockInSuccess or
                        // clockInFailure.
                        mobileClockPresenter.clockIn(clockInPointsRequest);
                    } catch (NoSuchAlgorithmException e) {
                        ToastAlert.showShort("生成md5码错误,请退出重试");
                        return;
                    }
                    showLoadingDialog();
                } else {
                    ToastAlert.showShort("未选择打卡点,请退出重试");
                }
            }
        });
        // The MapView must receive onCreate before initMap calls getMap.
        mobileClockViewHolder.bmapView.onCreate(savedInstanceState);
        initMap();

        checkLocationPermission();
        //2网络请求
        showLoadingDialog();
        // Asks whether the extra menu should be shown; isViewCollectSuccess or
        // isViewCollectFailure dismisses this loading dialog.
        mobileClockPresenter.isViewCollect();
    }

    /**
     * Derives disparity from the server timestamp and starts a Timer with no delay and a 1000 ms
     * period, each run posting message 1. Any previous timer is cancelled first so repeated calls
     * do not stack ticks. A null timestamp leaves the current timer running.
     */
    public void updateHourAndMint(Long timeStampResponse) {
        this.timeStamp = timeStampResponse;

        if (null != timeStampResponse) {
            long millis = System.currentTimeMillis();
            if (null != timer) {
                timer.cancel();
            }
            disparity = timeStampResponse - millis;
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    Message message = new Message();
                    message.what = 1;
                    mHandler.sendMessage(message);
                }
            }, 0, 1000);
        }
    }

    /**
     * The map and the location client are created only once. The built-in position dot and
     * location button are hidden, and the custom marker from locationAddress is drawn instead.
     * Setting this activity as LocationSource and enabling the location layer lets the map call
     * activate, which onLocationChanged needs.
     */
    private void initMap() {
        if (null == mAmap) {
            mAmap = mobileClockViewHolder.bmapView.getMap();
            initLoc();
        }

        MyLocationStyle locationStyle = new MyLocationStyle();
        locationStyle.showMyLocation(false); // 不显示自己的位置
        mAmap.setMyLocationStyle(locationStyle); // 将自定义的 myLocationStyle 对象添加到地图上

        mAmap.setLocationSource(this); // 设置定位监听
        //设置默认定位按钮是否显示
        mAmap.getUiSettings().setMyLocationButtonEnabled(false);
        mAmap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false

    }

    private AMap mAmap;
    private AMapLocationClient mLocationClient;
    private AMapLocationClientOption mLocationOption;
    private static final int LOCATION_PERMISSION_CODE = 100;

    /**
     * Configures a single high-accuracy fix that includes address details, so getProvince is
     * filled for sentRequest; results arrive in onLocationChanged.
     */
    private void initLoc() {
        mLocationClient = new AMapLocationClient(getApplicationContext());
        mLocationClient.setLocationListener(this);
        mLocationOption = new AMapLocationClientOption();
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationOption.setNeedAddress(true);
        mLocationOption.setOnceLocation(true);//true定位一次，false 多次定位
        //设置定位间隔,单位毫秒
        mLocationOption.setInterval(1000);
        mLocationClient.setLocationOption(mLocationOption);
        mLocationClient.startLocation();
    }

    /**
     * Requests permission only when fine location is missing. When it is already granted,
     * passPermissons is not triggered from here, and wifiInfo comes from onResume instead.
     */
    private void checkLocationPermission() {
        int checkSelfPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
        if (checkSelfPermission != PackageManager.PERMISSION_GRANTED) {
            //先判断是否被赋予过权限，没有则申请权限
            Log.i("MY", "没有权限");
            requestPermission();

        }
    }

    private void requestPermission() {

        String[] permission = {
                Manifest.permission.ACCESS_FINE_LOCATION,
        };
        // Sets a static flag on PermissionsUtils before checking; the flag is shared with every
        // other caller of that class.
        PermissionsUtils.showSystemSetting = true;
        PermissionsUtils.getInstance().chekPermissions(this, permission, permissionsResult);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the results to PermissionsUtils, which reports back through permissionsResult.
        PermissionsUtils.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }


    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {
        if (eventBusMsg.getTypeStr().equals("REFRESH_DATA")) {
            isFrist = true;
            sentRequest();
        }

        if (eventBusMsg.getTypeStr().equals("I_KNOW_REFRESH_DATA")) {
            if (!isNeedCollect) {
                finish();
            }
        }
    }


    @Override
    protected MobileClockPresenter initPresenter() {
        mobileClockPresenter = new MobileClockPresenter(this);
        return mobileClockPresenter;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    protected void onResume() {
        super.onResume();
        mobileClockViewHolder.bmapView.onResume();
        // Re-reading Wi-Fi on every resume picks up a network joined in system settings while the
        // screen was paused.
        ssid_data();
    }

    /**
     * firstAMapLocation holds the last callback result, including failed ones; latlng is set only
     * on success. Both are null before the first callback.
     */
    AMapLocation firstAMapLocation;
    LatLng latlng;

    /**
     * Clears the map, draws the location marker, and stores latlng for sentRequest and the
     * clock-in request. Two camera moves follow: bounds with 15 px padding, then an animated zoom
     * to level 17 over 1000 ms.
     */
    private void locationAddress(LatLng latLng) {
        double latitude = latLng.latitude;
        double longitude = latLng.longitude;
        mAmap.clear();
        LatLonPoint latLonPoint = new LatLonPoint(latitude, longitude);
        MarkerOptions markerOption = new MarkerOptions();
        markerOption.position(new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude()));
        markerOption.visible(true);
        markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(),
                R.drawable.loaction)));
        markerOption.draggable(true);
        marker = mAmap.addMarker(markerOption);
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        builder.include(marker.getPosition());
        this.latlng = new LatLng(latitude, longitude);
        mAmap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 15));
        mAmap.animateCamera(CameraUpdateFactory.newLatLngZoom(latlng, 17), 1000, null);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mobileClockViewHolder.bmapView.onPause();
    }


    @Override
    protected BaseViewHolder initViewBean(View view) {
        mobileClockViewHolder = new MobileClockViewHolder(view);
        return mobileClockViewHolder;
    }

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_mobile_clock;
    }

    private HeadTitleBuilder headTitleBuilder;

    @Override
    protected void setHeadTitle(HeadTitleBuilder headTitleBuilder) {
        this.headTitleBuilder = headTitleBuilder;
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {

    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Fixes are ignored until activate has supplied a listener. Error code 0 means success;
        // any other code restarts location with no retry limit.
        if (amapLocation != null && mListener != null) {
            firstAMapLocation = amapLocation;
            if (amapLocation.getErrorCode() == 0) {
                double latitude = amapLocation.getLatitude();
                double longitude = amapLocation.getLongitude();
                LatLng latLng = new LatLng(latitude, longitude);
                locationAddress(latLng);

                // The point match is sent 2000 ms after the fix, and only if isFrist still allows
                // it.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        sentRequest();
                    }
                }, 2000);
                return;
            } else {
                mLocationClient.startLocation();
            }

        }
    }

    /**
     * Builds the match request from latlng and the fix's province. The isFrist gate lets only the
     * first call through until REFRESH_DATA re-arms it. If latlng or firstAMapLocation is still
     * null, the exception is caught before isFrist is cleared, so a later call can still send.
     */
    private void sentRequest() {
        try {
            PointsRequest deptmentRequest = new PointsRequest();
            deptmentRequest.latitude = new BigDecimal(latlng.latitude);
            deptmentRequest.longitude = new BigDecimal(latlng.longitude);
            deptmentRequest.provinceName = firstAMapLocation.getProvince();
            if (isFrist) {
                showLoadingDialog();
                isFrist = false;
                mobileClockPresenter.matchClockInPoints(deptmentRequest);
            }
        } catch (Exception e) {

        }
    }

    private boolean isFrist = true;

    private OnLocationChangedListener mListener;

    /**
     * Storing the listener is what lets onLocationChanged act on fixes.
     */
    @Override
    public void activate(OnLocationChangedListener listener) {
        mListener = listener;
    }

    /**
     * Stops and destroys the location client and drops it. The null check lets the map and
     * onDestroy both call this without failing the second time.
     */
    @Override
    public void deactivate() {
        mListener = null;
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        mLocationClient = null;
    }

    /**
     * Requests fine location directly with code 100; the result still goes through
     * onRequestPermissionsResult to PermissionsUtils.
     */
    @Override
    public void doPositiveClick(int id) {
        ActivityCompat.requestPermissions(this,
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                LOCATION_PERMISSION_CODE);
    }

    @Override
    public void doNegativeClick(int id) {

    }


    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    @Override
    public void onPoiSearched(PoiResult result, int resultCode) {

    }

    /**
     * Cancels the timer before clearing the handler so no new tick is queued after the cleanup,
     * then releases location and the map.
     */
    @Override
    protected void onDestroy() {
        if (null != timer) {
            timer.cancel();
            timer = null;
        }
        mHandler.removeCallbacksAndMessages(null);
        deactivate();
        mobileClockViewHolder.bmapView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void getFirstLevelDepSuccess(DeptmentResponse dataBean) {

    }

    @Override
    public void getFirstLevelDepFailure(String netError) {

    }

    @Override
    public void getSecondLevelDepSuccess(DeptmentResponse dataBean) {

    }

    @Override
    public void getSecondLevelDepFailure(String netError) {

    }

    @Override
    public void getFourLevelDepSuccess(DeptmentResponse dataBean) {

    }

    @Override
    public void getFourLevelDepFailure(String netError) {

    }

    @Override
    public void getThirdLevelDepSuccess(DeptmentResponse dataBean) {

    }

    @Override
    public void getThirdLevelDepFailure(String netError) {

    }

    @Override
    public void searchDeptmentDepFailure(String netError) {

    }

    @Override
    public void searchDeptmentDetailsSuccess(DeptmentDetailResponse dataBean) {

    }

    @Override
    public void searchDeptmentDetailsFailure(String netError) {

    }

    @Override
    public void searchDeptmentSuccess(DeptmentResponse dataBean) {

    }

    /**
     * Shows the first point and reveals the more-points button when there are two or more. With
     * five or more points, noViewRl gets the first five so its height can cap the expanded list.
     * For example, 6 points show 1 row, the button appears, and noViewRl holds 5 rows. Null or
     * empty data leaves the previous list and points untouched.
     */
    @Override
    public void matchClockInPointsSuccess(PointsResponse clockInPointResponse) {
        dismissLoadingDialog();
        mobileClockViewHolder.errorTv.setVisibility(View.GONE);
        mobileClockViewHolder.recyclerView.setVisibility(View.VISIBLE);
        mobileClockViewHolder.nearMoreAddressTv.setVisibility(View.GONE);
        if (null != clockInPointResponse && null != clockInPointResponse.data && clockInPointResponse.data.size() > 0) {
            pointsResponseItems = clockInPointResponse.data;
            List<String> addressStr = new ArrayList<>();
            addressStr.add(clockInPointResponse.data.get(0).address);
            addressAdapter.setAddressList(addressStr);

            if (clockInPointResponse.data.size() > 1) {
                mobileClockViewHolder.nearMoreAddressTv.setVisibility(View.VISIBLE);
            }
            if (clockInPointResponse.data.size() > 4) {
                List<String> addressStrList = new ArrayList<>();
                for (int i = 0; i < 5; i++) {
                    addressStrList.add(clockInPointResponse.data.get(i).address);
                }
                noViewAddressAdapter.setAddressList(addressStrList);
            }
        }

    }

    /**
     * Error code 2000000800 shows the no-address dialog and the error text and hides the list; any
     * other code only shows the server message in a toast. The more-points button is hidden in
     * both cases.
     */
    @Override
    public void matchClockInPointsFailure(NetError netError) {
        if (netError.getmErrorCode() == 2000000800) {
            CommonSelectDialog.alertShowDialogForNoAddress(this, netError.getmServerMessage());
            mobileClockViewHolder.errorTv.setVisibility(View.VISIBLE);
            mobileClockViewHolder.nearMoreAddressTv.setVisibility(View.GONE);
            mobileClockViewHolder.recyclerView.setVisibility(View.GONE);
        } else {
            ToastAlert.showShort(netError.getmServerMessage());
        }
        mobileClockViewHolder.nearMoreAddressTv.setVisibility(View.GONE);
        dismissLoadingDialog();
    }

    @Override
    public void allClockInPointsSuccess(PointsResponse clockInPointResponse) {

    }

    @Override
    public void allClockInPointsFailure(NetError netError) {

    }

    @Override
    public void addClockInPointSuccess(ObjectDataStringResponse clockInPointResponse) {

    }

    @Override
    public void addClockInPointFailure(String netError) {

    }

    @Override
    public void getMacListSuccess(PointsResponse clockInPointResponse) {

    }

    @Override
    public void getMacListFailure(String netError) {

    }

    @Override
    public void editClockInPointsSuccess(ObjectDataStringResponse clockInPointResponse) {

    }

    @Override
    public void editClockInPointsFailure(String netError) {

    }

    @Override
    public void delClockInPointsSuccess(ObjectDataStringResponse clockInPointResponse) {

    }

    @Override
    public void delClockInPointsFailure(String netError) {

    }


    /**
     * Updates today's cached attendance under the key "getTodayTime()" plus today's date. With no
     * cached record, a parse failure, or a null entity, a new record is written with clickTime as
     * the earliest punch. Otherwise, clickTime fills the earliest punch if it is empty, or else
     * overwrites the latest punch; for example, after a morning punch, each later punch replaces
     * the latest.
     */
    @Override
    public void clockInSuccess(ObjectDataStringResponse clockInPointResponse) {
        dismissLoadingDialog();
        ToastAlert.showShort("打卡成功");
        SharedPreferencesUtil sharedPreferencesUtil = new SharedPreferencesUtil();
        String todayTime = sharedPreferencesUtil.readString("getTodayTime()" + TimeUtils.getYMD());
        if (StringUtils.isHaveStringValue(todayTime)) {
            try {
                AttendanceTodayResponse attendanceTodayResponse = new Gson().fromJson(todayTime, AttendanceTodayResponse.class);
                if (attendanceTodayResponse.attendanceTodayEntity == null) {
                    setClockData(sharedPreferencesUtil);
                } else {
                    //如果今天打卡过一次或两次，则走这里
                    if (attendanceTodayResponse.attendanceTodayEntity.earliestPunchTime == null) {
                        attendanceTodayResponse.attendanceTodayEntity.earliestPunchTime = clickTime;
                    } else {
                        attendanceTodayResponse.attendanceTodayEntity.latestPunchTime = clickTime;
                    }
                    sharedPreferencesUtil.saveString("getTodayTime()" + TimeUtils.getYMD(), GsonUtils.newInstance().GsonToString(attendanceTodayResponse));
                }
            } catch (Exception e) {
                //如果今天没有打过卡，则走这里
                setClockData(sharedPreferencesUtil);
            }
        } else {
            //如果今天没有打过卡，则走这里
            setClockData(sharedPreferencesUtil);
        }
        try {
            // The tracking call is wrapped so that a failure in it cannot stop finish from
            // running.
            UmengTrack.onEvent("move_clock_in", "userName", BeanManager.getInstance().getUserInfo().userName,
                    "userId", BeanManager.getInstance().getUserInfo().userId + "",
                    "clockInTime", TimeUtils.timeStampToYMDHM(Long.valueOf(Long.parseLong(TimeUtils.getCurrentTimeMillis()))));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        finish();

    }

    /**
     * Writes a fresh record whose only punch is clickTime as the earliest, replacing whatever was
     * stored under today's key.
     */
    private void setClockData(SharedPreferencesUtil sharedPreferencesUtil) {
        AttendanceTodayResponse newResponse = new AttendanceTodayResponse();
        newResponse.attendanceTodayEntity = new AttendanceTodayEntity();
        newResponse.attendanceTodayEntity.earliestPunchTime = clickTime;
        sharedPreferencesUtil.saveString("getTodayTime()" + TimeUtils.getYMD(), GsonUtils.newInstance().GsonToString(newResponse));
    }

    /**
     * Error code 1 opens ExceptionClockInDialog; any other code shows the server message, and the
     * screen stays open either way.
     */
    @Override
    public void clockInFailure(NetError netError) {
        dismissLoadingDialog();
        if (netError.getmErrorCode() == 1) {
            new ExceptionClockInDialog(MobileClockActivity.this).show();
        } else {
            ToastAlert.showShort(netError.getmServerMessage());
        }
    }

    /**
     * Set from the collect check; when false, an "I_KNOW_REFRESH_DATA" event closes the screen.
     */
    private boolean isNeedCollect = false;

    /**
     * A data value of "1" adds the right-side menu, whose two entries open MainMobileClockActivity
     * and MacReportActivity; any other value keeps a plain title. headTitleBuilder must have been
     * set through setHeadTitle before this response arrives.
     */
    @Override
    public void isViewCollectSuccess(ObjectDataStringResponse clockInPointResponse) {

        if ("1".equals(clockInPointResponse.data)) {

            isNeedCollect = true;
            headTitleBuilder
                    .setLeftText("返回")
                    .setMidtText("移动打卡")
                    .setRightImage(R.drawable.gengduo)
                    .setRightImageViewListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            selectPopupview = new SelectPopupview((Activity) mContext, new SelectPopupview.IMChatListPopupviewPopupviewListener() {
                                @Override
                                public void onclickStartPrivateChat() {
                                    Intent intent = new Intent(MobileClockActivity.this, MainMobileClockActivity.class);
                                    startActivity(intent);
                                }

                                @Override
                                public void onclickStartGroupChat() {
                                    Intent intent = new Intent(MobileClockActivity.this, MacReportActivity.class);
                                    startActivity(intent);
                                }
                            });
                            selectPopupview.showPopupWindow(mobileClockViewHolder.getRootView().findViewById(R.id.common_title_ui_right_imageview));
                        }
                    });
        } else {
            isNeedCollect = false;
            headTitleBuilder
                    .setLeftText("返回")
                    .setMidtText("移动打卡");
        }

        dismissLoadingDialog();

    }

    /**
     * A failed check is treated the same as "menu not needed", so the plain title stays.
     */
    @Override
    public void isViewCollectFailure(String netError) {
        isNeedCollect = false;
        dismissLoadingDialog();
        ToastAlert.showShort(netError);
    }

    /**
     * Created anew on every tap of the right-side menu icon.
     */
    private SelectPopupview selectPopupview;
}
