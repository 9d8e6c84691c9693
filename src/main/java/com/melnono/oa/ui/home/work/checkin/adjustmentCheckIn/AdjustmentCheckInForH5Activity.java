/*
 * Shows a map and a paged list of nearby points of interest so the user can pick a check-in
 * address, then posts the chosen address name on the event bus and closes. A one-shot location fix
 * reaches onLocationChanged. That method keeps the first fix's address text, sets a default
 * selection and starts a circular POI search of radius range around the fix. onPoiSearched appends
 * each page of results, builds the adapter on page one and moves the map marker to the selected
 * item. addressEntity holds the current selection; list clicks, location fixes and search results
 * overwrite it, and the confirm button reads it. Fixes are used only after the map's activate call
 * has supplied mListener.
 */
package com.melnono.oa.ui.home.work.checkin.adjustmentCheckIn;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.model.BitmapDescriptor;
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
import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.common.utils.SharedPreferencesUtil;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.work.checkin.Entity.AddressEntity;
import com.melnono.oa.ui.utils.StringUtils;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

/**
 * 调整位置
 */
public class AdjustmentCheckInForH5Activity extends BaseActivity<IAdjustmentCheckIn.IAdjustmentCheckInView, AdjustmentCheckInPresenter> implements IAdjustmentCheckIn.IAdjustmentCheckInView, AMapLocationListener, LocationSource, PoiSearch.OnPoiSearchListener,
        AMap.OnCameraChangeListener, HintDialogFragment.DialogFragmentCallback {
    private HeadTitleBuilder headTitleBuilder;
    private AdjustmentCheckInViewHolder adjustmentCheckInViewHolder;
    private AdjustmentCheckInPresenter adjustmentCheckInPresenter;
    private AMap mAmap;
    private OnLocationChangedListener mListener;
    private AMapLocationClient mLocationClient;
    private AMapLocationClientOption mLocationOption;
    private Marker marker;
    /**
     * Centre of the next POI search; set by each fix and overwritten by locationAddress whenever
     * the marker moves.
     */
    private LatLng latlng;
    /**
     * Accumulates every page of results; once page one is handled, index 0 is an empty entry with
     * no point that represents the device's own position.
     */
    private ArrayList<PoiItem> poiItems = new ArrayList();
    private String deepType = "";
    private NearbyAdapter mAdapter;
    private String city;
    private PoiSearch.Query query;
    private String key_search;
    /**
     * Current selection; a null addressName means nothing has been chosen or located yet, which
     * the confirm button rejects.
     */
    protected AddressEntity addressEntity = new AddressEntity();
    private PoiSearch poiSearch;
    /**
     * Position of the latest fix, compared against historyLatLng to decide whether to search
     * again.
     */
    private LatLng currentLatLng;
    /**
     * Radius in metres, used both as the POI search bound and as the movement threshold for a new
     * search; defaults to 900.
     */
    private int range = 900;
    private LatLng historyLatLng;
    /**
     * Earth radius in kilometres, used by getDistance.
     */
    private double EARTH_RADIUS = 6378.137;
    private Timer timer = new Timer();
    /**
     * One-based page number; load-more increments it, and a failed search decrements it back.
     */
    private int currentPageNum = 1;
    private String title = "";
    /**
     * True until the first successful fix, so address and aoiName are taken from that fix only.
     */
    boolean isFristInfo = true;
    private String address;
    private String aoiName;
    /**
     * Address preselected by the caller; cleared after the first results page has tried to match
     * it.
     */
    private AddressEntity fromMainCheckInAddressEntity;
    /**
     * Despite its name, every successful fix overwrites it, so it holds the latest one.
     */
    private AMapLocation fristAmapLoaction;
    private static final int LOCATION_PERMISSION_CODE = 100;




    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Reads the intent before super.onCreate, so title and range are already set if the base
        // setup calls back into setHeadTitle.
        getIntentData();
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate because it uses adjustmentCheckInViewHolder, which is assigned
        // only in initViewBean.
        initControl(savedInstanceState);
    }

    private void getIntentData() {
        fromMainCheckInAddressEntity = getIntent().getParcelableExtra("addressEntity");
        title = getIntent().getStringExtra("title");
        // Both 0 and -1 are treated as unset and give 900. A stored 500, for example, makes the
        // search radius and the movement threshold 500 m.
        if (SharedPreferencesUtil.getNewIntance().readInt("SIGN_DISTANCE") != 0
                && SharedPreferencesUtil.getNewIntance().readInt("SIGN_DISTANCE") != -1) {
            range = SharedPreferencesUtil.getNewIntance().readInt("SIGN_DISTANCE");
        } else {
            range = 900;
        }
    }

    private void initControl(Bundle savedInstanceState) {
        // This dialog is dismissed by the first successful fix in onLocationChanged.
        showLoadingDialog();
        adjustmentCheckInViewHolder.bmapView.onCreate(savedInstanceState);
        adjustmentCheckInViewHolder.smartRefreshLayout.setEnableRefresh(false);
        adjustmentCheckInViewHolder.smartRefreshLayout.setEnableLoadMore(true);
        adjustmentCheckInViewHolder.smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Asks for the next page around the current latlng; if that search fails,
                // onPoiSearched restores the page number.
                currentPageNum++;
                getNearbyInfo();
            }
        });
        //初始化地图控制器对象
        initMap();

        // Only asks when fine location is not granted; the fix itself is started by onResume.
        checkLocationPermission();
    }


    private void initMap() {
        // mAmap is null only on the first call, so the location client is created once.
        if (mAmap == null) {
            mAmap = adjustmentCheckInViewHolder.bmapView.getMap();
            initLoc();
        }
        //设置自定义定位蓝点
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        // Hides the built-in location dot; the selection is shown by the custom marker from
        // locationAddress.
        myLocationStyle.showMyLocation(false);
        mAmap.setMyLocationStyle(myLocationStyle);
        // 设置定位监听
        mAmap.setLocationSource(this);
        // 隐藏默认的定位按钮
        mAmap.getUiSettings().setMyLocationButtonEnabled(false);
        // 启用定位图层
        mAmap.setMyLocationEnabled(true);
    }

    private void checkLocationPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // Logs a message and shows an explanation dialog before the system permission prompt.
            Log.i("MY", "\u6ca1\u6709\u6743\u9650");
            requestPermission();
        }
    }

    private void startLocation() {
        mLocationClient.startLocation();
        Log.i("MY","startLocation");
    }

    private void requestPermission() {
        HintDialogFragment.newInstance(R.string.location_description_title, R.string.location_description_why_we_need_the_permission).show(getFragmentManager(),
                HintDialogFragment.class.getSimpleName());
    }

    @Override
    public void doPositiveClick(int requestCode) {
        // Only the positive button of the explanation dialog triggers the system prompt; the
        // negative one does nothing.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, LOCATION_PERMISSION_CODE);
    }

    @Override
    public void doNegativeClick(int requestCode) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        adjustmentCheckInViewHolder.bmapView.onResume();
        // mLocationClient becomes null after deactivate, so no location is started once the map
        // has released it.
        if (null != mLocationClient) {
            mLocationClient.startLocation();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        adjustmentCheckInViewHolder.bmapView.onPause();
        if (null != mLocationClient) {
            mLocationClient.startLocation();
        }
    }


    /**
     * Configures a high-accuracy, one-shot request that includes address fields; this activity
     * receives the fix through onLocationChanged.
     */
    private void initLoc() {
        //初始化定位
        mLocationClient = new AMapLocationClient(getApplicationContext());
        //设置定位回调监听
        mLocationClient.setLocationListener(this);
        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为Hight_Accuracy高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置是否返回地址信息（默认返回地址信息）
        mLocationOption.setNeedAddress(true);
        //设置是否只定位一次,默认为false
        mLocationOption.setOnceLocation(true);
        //设置定位间隔,单位毫秒
        mLocationOption.setInterval(2 * 1000);
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
    }


    @Override
    protected AdjustmentCheckInPresenter initPresenter() {
        // Keeps the presenter in a field as well as returning it to the base class.
        adjustmentCheckInPresenter = new AdjustmentCheckInPresenter(this);
        return adjustmentCheckInPresenter;
    }


    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_checkin_adjustment;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {

    }

    @Override
    protected BaseViewHolder initViewBean(View view) {
        adjustmentCheckInViewHolder = new AdjustmentCheckInViewHolder(view);
        return adjustmentCheckInViewHolder;
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder headTitleBuilder) {
        this.headTitleBuilder = headTitleBuilder;
        headTitleBuilder
                .setLeftText("返回")
                .setMidtText(title)
                .setRightText("确定")
                .setRightTextViewViewListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only addressName is posted, under the GET_LOCATION_INFO key; without a
                        // fix or a selection the user is asked to choose first.
                        if (addressEntity.addressName == null) {
                            ToastAlert.showShortForNewOa("请先选择地址");
                        } else {
                            EventBus.getDefault().post(new EventBusEntity("GET_LOCATION_INFO", addressEntity.addressName));
                            finish();
                        }
                    }
                });
    }

    /**
     * 定位回调
     *
     * @param amapLocation
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Ignores failed fixes (non-zero error code) and any fix that arrives before activate has
        // supplied mListener.
        if (amapLocation != null) {
            if (mListener != null && amapLocation.getErrorCode() == 0) {
                fristAmapLoaction = amapLocation;
                if (null != fristAmapLoaction && fristAmapLoaction.getErrorCode() == 0) {
                    // On the first fix only, removes the first occurrence of the province, city
                    // and district from the address. For example, "P C D Road 1" becomes "Road 1".
                    // replaceFirst treats each name as a regular expression.
                    if (isFristInfo) {
                        dismissLoadingDialog();
                        aoiName = fristAmapLoaction.getAoiName();
                        address = fristAmapLoaction.getAddress();
                        if(StringUtils.isHaveStringValue(fristAmapLoaction.getProvince())){
                            address = address.replaceFirst(fristAmapLoaction.getProvince(),"");
                        }
                        if(StringUtils.isHaveStringValue(fristAmapLoaction.getCity())){
                            address = address.replaceFirst(fristAmapLoaction.getCity(),"");
                        }
                        if(StringUtils.isHaveStringValue(fristAmapLoaction.getDistrict())){
                            address = address.replaceFirst(fristAmapLoaction.getDistrict(),"");
                        }
                        isFristInfo = false;
                    }
                    // Every successful fix continues here, not only the first.
                    setmLocationClient(amapLocation);
                }
            }
        }
    }

    private void setmLocationClient(AMapLocation amapLocation) {
        // Sets a default selection only when nothing is chosen yet. When province and city are the
        // same string it is written once, giving city + district + address.
        if (addressEntity.addressName == null) {
            addressEntity.latLng = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
            if (amapLocation.getProvince().equals(amapLocation.getCity())) {
                addressEntity.addressName = amapLocation.getCity()
                        + amapLocation.getDistrict()
                        + amapLocation.getAddress();
            } else {
                addressEntity.addressName = amapLocation.getProvince()
                        + amapLocation.getCity()
                        + amapLocation.getDistrict()
                        + amapLocation.getAddress();
            }
        }
        // Passes the fix to the map's location layer.
        mListener.onLocationChanged(amapLocation);// 显示系统小蓝点
        city = amapLocation.getCity();
        latlng = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
        key_search = amapLocation.getPoiName();
        // While no adapter exists, schedules another search 3 s later; if the adapter exists by
        // then, the task cancels the timer.
        if (mAdapter == null) {
            TimerTask timerTask = new TimerTask() {
                @Override
                public void run() {
                    if (mAdapter == null) {
                        getNearbyInfo();
                    } else {
                        timer.cancel();
                    }
                }
            };
            timer.schedule(timerTask, 3000);
        }
        currentLatLng = latlng;
        // The first fix always searches. Later fixes search again only after moving more than
        // range metres from the last search point; for example, a move of 1200 m against a range
        // of 900 resets the selection to the fix and searches.
        if (historyLatLng == null) {
            historyLatLng = latlng;
            getNearbyInfo();
        } else {
            double distance = getDistance(latlng.longitude, currentLatLng.latitude, historyLatLng.longitude,
                    historyLatLng.latitude);
            if (distance > range) {
                addressEntity.latLng = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
                if (amapLocation.getProvince().equals(amapLocation.getCity())) {
                    addressEntity.addressName = amapLocation.getCity()
                            + amapLocation.getDistrict()
                            + amapLocation.getAddress();
                } else {
                    addressEntity.addressName = amapLocation.getProvince()
                            + amapLocation.getCity()
                            + amapLocation.getDistrict()
                            + amapLocation.getAddress();
                }
                historyLatLng = currentLatLng;
                getNearbyInfo();
            }
        }

    }

    /**
     * Converts degrees to radians.
     */
    private double rad(double d) {
        return d * Math.PI / 180;
    }

    /**
     * Haversine great-circle distance, with longitude passed before latitude. Returns metres
     * rounded to 0.1 m, because the kilometre value is rounded to four decimals first. For
     * example, two points 0.01° of latitude apart give 0.000174533 rad × 6378.137 = 1.1132 km,
     * which is 1113.2 m.
     */
    public double getDistance(double longitude1, double latitude1, double longitude2, double latitude2) {
        double radLat1 = this.rad(latitude1);
        double radLat2 = this.rad(latitude2);
        double lngDiff = this.rad(longitude1) - this.rad(longitude2);
        double distance = 2.0D * Math.asin(Math.sqrt(Math.pow(Math.sin((radLat1 - radLat2) / 2.0D), 2.0D) + Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(lngDiff / 2.0D), 2.0D)));
        distance *= this.EARTH_RADIUS;
        distance = Math.round(distance * 10000.0D) / 10000.0D;
        // 千米转为米
        distance = distance * 1000.0D;
        return distance;
    }

    /**
     * 获得附近信息
     */
    private void getNearbyInfo() {
        // Clears any map click listener while the search runs.
        mAmap.setOnMapClickListener(null);// 进行poi搜索时清除掉地图点击事件
        // Empty keyword, type and city, so results are limited only by the circular bound set
        // below.
        query = new PoiSearch.Query("", "", "");// 第一个参数表示搜索字符串，
        // 第二个参数表示POI搜索类型，二者选填其一，选用POI搜索类型时建议填写类型代码，码表可以参考下方(而非文字)
        query.setPageSize(50);// 设置每页最多返回多少条poiitem
        query.setPageNum(this.currentPageNum);// 设置查询页码
        this.poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(this);
        // Centred on latlng, which locationAddress moves to the selected item, so later pages
        // search around the last selection.
        LatLonPoint lp = new LatLonPoint(this.latlng.latitude, this.latlng.longitude);
        // 设置搜索区域为以lp点为圆心，其周围range米范围
        poiSearch.setBound(new PoiSearch.SearchBound(lp, this.range, true));
        // The result arrives in onPoiSearched.
        poiSearch.searchPOIAsyn();// 异步搜索

    }

    /**
     * 激活定位
     */
    @Override
    public void activate(OnLocationChangedListener listener) {
        // The map calls this after setLocationSource; onLocationChanged waits for this listener.
        mListener = listener;
    }

    @Override
    public void deactivate() {
        // Releases the client and nulls it, which makes onResume, onPause and onDestroy skip it.
        mListener = null;
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        mLocationClient = null;
    }

    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        // Stops the load-more animation whatever the outcome.
        this.adjustmentCheckInViewHolder.smartRefreshLayout.finishLoadMore();
        // 1000 is the success code; any other code, or a null result, undoes the page increment
        // from load-more.
        if (rCode == 1000) {
            Log.i("---", "查询结果:" + rCode);
            if (result != null && result.getQuery() != null) {// 搜索poi的结果
                List<PoiItem> tempPoiItems = result.getPois();
                //先寻找含有公司名称的数据
                List<PoiItem> pushToHead = new ArrayList<>();
                // Moves items whose title contains the literal to the front and keeps their order.
                // For example, [A, X示例, B] becomes [X示例, A, B].
                for (PoiItem item : tempPoiItems) {
                    if (item.getTitle().contains("示例")) {
                        pushToHead.add(item);
                    }
                }
                //从原位置移除这些数据，再放到列表最前面
                Iterator<PoiItem> it = tempPoiItems.iterator();
                while (it.hasNext()) {
                    PoiItem poiItem = it.next();
                    String title = poiItem.getTitle();
                    if (title.contains("示例")) {
                        it.remove();
                    }
                }
                tempPoiItems.addAll(0, pushToHead);
                // Appends this page to the results already accumulated.
                poiItems.addAll(tempPoiItems);
                // Page one builds the adapter and picks the initial selection; later pages only
                // hand the grown list to the adapter.
                if (this.currentPageNum == 1) {
                    if (null != fromMainCheckInAddressEntity) {
                        boolean hasCheckAddress = false;
                        // Inserts the empty entry for the current position at index 0.
                        poiItems.add(0, new PoiItem("", null, "", ""));
                        int index = -1;
                        // At index 0, compares the caller's title with the fix's AOI name; at
                        // other positions, compares it with each POI title. The loop stops at the
                        // first match, leaving index on it.
                        for (PoiItem item : poiItems) {
                            index++;
                            if (index == 0) {
                                if (fromMainCheckInAddressEntity.title.equals(fristAmapLoaction.getAoiName())) {
                                    hasCheckAddress = true;
                                    break;
                                }
                            } else {
                                if (item.getTitle().equals(fromMainCheckInAddressEntity.title)) {
                                    hasCheckAddress = true;
                                    break;
                                }
                            }
                        }
                        // A matched POI with coordinates moves to the top and becomes the
                        // selection; a match on the empty entry selects the current fix instead.
                        if (hasCheckAddress) {
                            PoiItem item = poiItems.get(index);
                            if (item.getLatLonPoint() != null) {
                                poiItems.remove(index);
                                poiItems.add(0, item);
                                poiItemToLocation(item);
                            } else {
                                poiItemToLocation(fristAmapLoaction);
                            }
                        } else {
                            if (poiItems.get(0).getLatLonPoint() != null) {
                                PoiItem item = poiItems.get(0);
                                poiItemToLocation(item);
                            } else {
                                poiItemToLocation(fristAmapLoaction);
                            }
                        }
                        // Cleared so the preselection is applied only once.
                        fromMainCheckInAddressEntity = null;
                    } else {
                        // Without a preselection, the current position entry is inserted and the
                        // fix becomes the selection.
                        poiItems.add(0, new PoiItem("", null, "", ""));
                        poiItemToLocation(fristAmapLoaction);
                    }
                    // The adapter gets the same list object that later pages append to, plus the
                    // trimmed address, the AOI name and the fix for the position entry.
                    mAdapter = new NearbyAdapter(this, poiItems);
                    mAdapter.setAddress(address);
                    mAdapter.setAoiName(aoiName);
                    mAdapter.setCurrentAMapLocation(fristAmapLoaction);
                    this.adjustmentCheckInViewHolder.listView.setAdapter(mAdapter);
                    // A list tap removes the old marker, then selects the tapped POI, or the
                    // current fix for the entry with no point.
                    mAdapter.setClickLocationEntityView(new NearbyAdapter.ClickLocationEntityView() {
                        @Override
                        public void getLocationEntity(PoiItem locationEntity) {
                            if (marker != null) {
                                marker.remove();
                            }
                            if (locationEntity.getLatLonPoint() != null) {
                                poiItemToLocation(locationEntity);
                            } else {
                                poiItemToLocation(fristAmapLoaction);
                            }
                        }
                    });
                } else {
                    mAdapter.setPoiItems(poiItems);
                }
            } else {
                // A null result or query undoes the page increment.
                this.currentPageNum--;
            }
        } else {
            this.currentPageNum--;
        }

    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {

    }

    /**
     * Builds the selection from a POI; the name is snippet + title. A null entry is ignored, and
     * the caller must make sure the point is non-null.
     */
    private void poiItemToLocation(PoiItem locationEntity) {
        if (locationEntity != null) {
            LatLonPoint latLonPoint = locationEntity.getLatLonPoint();
            MarkerOptions markerOption = new MarkerOptions()
                    .position(new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude()));
            addressEntity.latLng = new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude());
            addressEntity.addressName = locationEntity.getSnippet() + locationEntity.getTitle();
            addressEntity.title = locationEntity.getTitle();
            locationAddress(addressEntity.latLng);
        }

    }

    /**
     * Coordinates come from the given fix, but the name and title are the trimmed address and AOI
     * name kept from the first fix.
     */
    private void poiItemToLocation(AMapLocation aMapLoaction) {
        MarkerOptions markerOption = new MarkerOptions()
                .position(new LatLng(aMapLoaction.getLatitude(), aMapLoaction.getLongitude()));
        addressEntity.latLng = new LatLng(aMapLoaction.getLatitude(), aMapLoaction.getLongitude());
        addressEntity.addressName = address;
        addressEntity.title = aoiName;
        locationAddress(addressEntity.latLng);
    }

    @Override
    protected void onDestroy() {
        adjustmentCheckInViewHolder.bmapView.onDestroy();
        // The map's destroy calls deactivate, which releases the client and sets it to null.
        if (null != mLocationClient) {
            mLocationClient.onDestroy();
        }
        super.onDestroy();
    }

    /**
     * Redraws the single selection marker, makes its position the next search centre, then
     * animates to bounds with 15 px padding and finally to zoom 17 over 1000 ms.
     */
    private void locationAddress(LatLng latLng) {
        double lat = latLng.latitude;
        double lng = latLng.longitude;
        // Removes every overlay, including the previous marker, so only one marker remains.
        mAmap.clear();
        LatLonPoint latLonPoint = new LatLonPoint(lat, lng);
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(new LatLng(latLonPoint.getLatitude(),latLonPoint.getLongitude()));//针对地址搜索得到结果设置标记点
        markerOptions.visible(true);
        BitmapDescriptor bitmapDescriptor
                = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_position));
        markerOptions.icon(bitmapDescriptor);
        markerOptions.draggable(true);
        marker = mAmap.addMarker(markerOptions);
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        builder.include(marker.getPosition());
        latlng = new LatLng(lat, lng);
        mAmap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 15));
        mAmap.animateCamera(CameraUpdateFactory.newLatLngZoom(latlng, 17), 1000, null);
    }
}
