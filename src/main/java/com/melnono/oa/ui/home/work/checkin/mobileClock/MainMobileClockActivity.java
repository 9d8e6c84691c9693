/*
 * Shows the clock-in points on a map and lets the user open a point for editing or open the search
 * screen. initControl runs after super.onCreate and relies on mainMobileClockViewHolder already
 * being set. It then creates the map and a location client, but location updates only start in
 * onResume. Each resume checks the fine-location permission; once it is granted and no points are
 * held, it asks the presenter for all points, and allClockInPointsSuccess redraws the markers. The
 * marker-click, map-click and info-window callbacks share curShowWindowMarker and infoWindowShown
 * to decide when an info window is hidden or re-shown.
 */
package com.melnono.oa.ui.home.work.checkin.mobileClock;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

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
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.net.NetError;
import com.melnono.oa.common.utils.TextViewUtil;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.newoa.commonResponse.ObjectDataStringResponse;
import com.melnono.oa.ui.home.work.checkin.PermissionsUtils;
import com.melnono.oa.ui.home.work.checkin.adjustmentCheckIn.HintDialogFragment;
import com.melnono.oa.ui.home.work.checkin.response.DeptmentDetailResponse;
import com.melnono.oa.ui.home.work.checkin.response.DeptmentResponse;
import com.melnono.oa.ui.home.work.checkin.response.PointsResponse;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;
import com.wb.baselib.prase.GsonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Most of the view callbacks and the POI and camera callbacks are empty here. Only the point-list
 * result, the location, permission, map and dialog callbacks do work.
 */
public class MainMobileClockActivity extends BaseActivity<IMobileClock.IMobileClockView, MobileClockPresenter> implements IMobileClock.IMobileClockView, AMapLocationListener, LocationSource, PoiSearch.OnPoiSearchListener, AMap.OnCameraChangeListener, HintDialogFragment.DialogFragmentCallback {

    private HeadTitleBuilder headTitleBuilder;
    private Intent intent;
    private MainMobileClockViewHolder mainMobileClockViewHolder;//ui控件的操作者
    private List<String> pathList=new ArrayList<>();
    private com.melnono.oa.ui.home.work.checkin.PermissionsUtils.IPermissionsResult permissionsResult;
    /**
     * Request code passed to ActivityCompat.requestPermissions when the hint dialog's positive
     * button asks again.
     */
    private static final int LOCATION_PERMISSION_CODE=100;
    private MobileClockPresenter mobileClockPresenter;
    private AMapLocationClient mLocationClient;
    private AMapLocationClientOption mLocationOption;
    private AMap mAmap;
    private Marker marker;
    /**
     * Holds only the points that passed the filter in allClockInPointsSuccess. While it is empty,
     * every onResume with permission granted fetches the points again.
     */
    private List<PointsResponse.PointsResponseItem> pointsResponseItems=new ArrayList<>();
    private Marker curShowWindowMarker;//当前被点击的marker
    /**
     * Set false on each marker click and true on the first map click after it, so only a second
     * map click hides the info window.
     */
    private boolean infoWindowShown=false;
    /**
     * Set by the first successful fix and never reset in this class, so the camera moves to the
     * user only once per activity instance.
     */
    private boolean isHaveLoaction=false;

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_main_mobile_clock;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntentData();
        super.onCreate(savedInstanceState);
        // Must follow super.onCreate because it uses the view holder and mContext at once.
        initControl(savedInstanceState);
    }

    /**
     * 获得上一个界面发送过来的数据
     */
    private void getIntentData() {
        intent = getIntent();

    }

    /**
     * 初始化控件
     * @param savedInstanceState
     */
    private void initControl(Bundle savedInstanceState) {
        // A grant does nothing here, because points are loaded from checkLocationPermission. A
        // denial shows a toast and finishes the activity.
        permissionsResult=new com.melnono.oa.ui.home.work.checkin.PermissionsUtils.IPermissionsResult() {
            @Override
            public void passPermissons() {

            }

            @Override
            public void forbitPermissons() {
                Toast.makeText(mContext,"您没有允许部分权限，可能会导致部分功能不能正常使用，如需正常使用  请允许权限",Toast.LENGTH_SHORT).show();
                finish();
            }
        };
        //初始化地图
        mainMobileClockViewHolder.bmapView.onCreate(savedInstanceState);
        // bmapView.onCreate has to come first; initMap then takes the map from the view.
        initMap();
        mainMobileClockViewHolder.searchLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(MainMobileClockActivity.this,MobileClockResearchActivity.class);
                // Sends status 1 always, and passes keyWord only when the search text view already
                // holds text.
                intent.putExtra("status",1);
                if(TextViewUtil.isHaveValueForTextView(mainMobileClockViewHolder.contactResearchTextview)){
                    intent.putExtra("keyWord",mainMobileClockViewHolder.contactResearchTextview.getText().toString());
                }
                startActivity(intent);
            }
        });


    }


    /**
     * 初始化地图
     */
    private void initMap() {
        // The location client is built only together with the first map instance, so later calls
        // reuse both.
        if(mAmap==null){
            mAmap=mainMobileClockViewHolder.bmapView.getMap();
            initLoc();
        }
        //设置定位
        MyLocationStyle myLocationStyle=new MyLocationStyle();
        // Hides the my-location marker, while setLocationSource(this) and
        // setMyLocationEnabled(true) still hook the map to activate and deactivate.
        myLocationStyle.showMyLocation(false);
        mAmap.setMyLocationStyle(myLocationStyle);
        mAmap.setLocationSource(this);// 设置定位监听
        mAmap.getUiSettings().setMyLocationButtonEnabled(false);// 设置默认定位按钮是否显示
        mAmap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
        AMap.OnMarkerClickListener markerClickListener = new AMap.OnMarkerClickListener() {
            public boolean onMarkerClick(Marker marker) {
                // Returning false lets the map run its default marker handling. locationAddress
                // replaces this listener once any point is drawn.
                return false;

            }
        };
        mAmap.setOnMarkerClickListener(markerClickListener);
    }

    /**
     * 初始化定位
     */
    private void initLoc() {
        // The application context keeps the client from holding the activity.
        mLocationClient=new AMapLocationClient(this.getApplicationContext());
        mLocationClient.setLocationListener(this);
        mLocationOption = new AMapLocationClientOption();
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationOption.setNeedAddress(true);
        // Asks for continuous high-accuracy fixes with address every 2000 ms. onLocationChanged
        // ignores every fix after the first good one.
        mLocationOption.setOnceLocation(false);
        //执行时间间隔
        mLocationOption.setInterval(2000);
        mLocationClient.setLocationOption(mLocationOption);
    }

    private String locationPermission = Manifest.permission.ACCESS_FINE_LOCATION;

    /**
     * 检查权限，无权限则申请
     */
    private void checkLocationPermission() {
        /*
        @result
        PackageManager.PERMISSION_DENIED    没有权限
        PackageManager.PERMISSION_GRANTED   允许
         */
        //检查是否有定位权限
        int isAllGranted = ContextCompat.checkSelfPermission(this, locationPermission);
        // DENIED leads to the permission request. Any other result is treated as granted.
        if (isAllGranted == PackageManager.PERMISSION_DENIED) {
            //没有权限，申请
            Log.i("MY", "没有权限");
            requestPermission();
        } else {
            //有权限了，加载打卡点
            if (pointsResponseItems == null || pointsResponseItems.size()==0) {
                showLoadingDialog();
                mobileClockPresenter.allClockInPoints();
            }
        }
    }

    private void requestPermission() {
        String[] permissions = {
                locationPermission
        };
        // Sets the static flag before the check, so it holds for every later PermissionsUtils use
        // as well.
        PermissionsUtils.showSystemSetting=true;
        PermissionsUtils.getInstance().chekPermissions(this, permissions, permissionsResult);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the system result to PermissionsUtils, which is given permissionsResult in
        // requestPermission.
        PermissionsUtils.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {
        // getTypeStr() must not be null, since equals is called on it. The holder check covers
        // events that arrive before the view exists.
        if (eventBusMsg.getTypeStr().equals("FIX_KEY_WORD")) {
            if(mainMobileClockViewHolder !=null){
                mainMobileClockViewHolder.contactResearchTextview.setText(eventBusMsg.getMsgInfo());
            }
        }
    }

    @Override
    protected MobileClockPresenter initPresenter() {
        // Kept so checkLocationPermission can call allClockInPoints directly.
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
        checkLocationPermission();
        // Runs whether or not the permission check just passed. deactivate sets mLocationClient to
        // null.
        mLocationClient.startLocation();
    }

    /**
     * 在地图上添加打卡点标记
     */
    private void locationAddress(Double laton, Double lanon,String address,PointsResponse.PointsResponseItem pointsResponseItem) {
        //这里可以设置覆盖物
        MarkerOptions markerOption=new MarkerOptions();
        // Builds one draggable marker at (latitude, longitude) titled with the address. The item
        // is attached with setObject so the info window can read it.
        markerOption.position(new LatLng(laton,lanon));
        markerOption.visible(true);
        markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(),R.drawable.loaction)));
        markerOption.draggable(true);
        markerOption.autoOverturnInfoWindow(true);
        markerOption.title(address);
        marker = mAmap.addMarker(markerOption);
        marker.setObject(pointsResponseItem);
        // Each call replaces the map-wide info window adapter, map-click and marker-click
        // listeners with the same logic, so the last ones set serve all markers.
        mAmap.setInfoWindowAdapter(new InfoWinAdapter().setPointsResponseItemListener(new InfoWinAdapter.PointsResponseItemListener() {
            @Override
            public void click(PointsResponse.PointsResponseItem pointsResponseItem) {
                mainMobileClockViewHolder.contactResearchTextview.setText(pointsResponseItem.address);
                Intent intent = new Intent(mContext, EditMobileClockActivity.class);
                // The point is passed as a JSON string with isAddData false. After the edit screen
                // starts, the marker from the last click shows its window again.
                intent.putExtra("pointsResponseItem", GsonUtils.newInstance().GsonToString(pointsResponseItem));
                intent.putExtra("isAddData",false);
                startActivity(intent);
                curShowWindowMarker.showInfoWindow();

            }
        }));

        mAmap.setOnMapClickListener(new AMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                //还没有点击过marker
                if(curShowWindowMarker==null){
                    // Map clicks before any marker click are ignored.
                    return;
                }
                // Worked case: a marker click sets the flag false and its window opens. The first
                // map click sets the flag true, and the second one hides the window.
                if(curShowWindowMarker.isInfoWindowShown()&&!infoWindowShown){
                    //第一次点击marker  false
                    infoWindowShown=true;
                }else if(curShowWindowMarker.isInfoWindowShown()&&infoWindowShown){
                    //第二次点击marker   true
                    curShowWindowMarker.hideInfoWindow();
                }

            }
        });
        mAmap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // Remembered for the map-click and info-window callbacks, and false keeps the
                // default window display.
                curShowWindowMarker = marker;
                infoWindowShown=false;
                Log.e("setOnMarkerClickListener","Marker被点击了");

                return false;
            }
        });
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int i) {

    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected BaseViewHolder initViewBean(View contentView) {
        mainMobileClockViewHolder = new MainMobileClockViewHolder(contentView);
        return mainMobileClockViewHolder;
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder mHeadView) {
        headTitleBuilder = mHeadView;
        headTitleBuilder.setLeftText("返回").setMidtText("点位收集");
    }

    @Override
    public void addClockInPointSuccess(ObjectDataStringResponse deptmentResponse) {

    }

    @Override
    public void addClockInPointFailure(String errorMsg) {

    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {

    }

    @Override
    public void searchDeptmentSuccess(DeptmentResponse deptmentResponse) {

    }

    @Override
    public void searchDeptmentDepFailure(String errorMsg) {

    }

    @Override
    public void searchDeptmentDetailsSuccess(DeptmentDetailResponse deptmentDetailResponse) {

    }

    @Override
    public void searchDeptmentDetailsFailure(String errorMsg) {

    }

    @Override
    public void allClockInPointsSuccess(PointsResponse pointsResponse) {
        try {


            List<PointsResponse.PointsResponseItem> pointsResponseItemList = pointsResponse.data;
            // An empty or null list leaves the old markers and the held list as they are.
            if (pointsResponseItemList != null && pointsResponseItemList.size() > 0) {
                pointsResponseItems.clear();
                // Clears the map before redrawing, so markers are never doubled.
                mAmap.clear();
                for (PointsResponse.PointsResponseItem item : pointsResponseItemList) {
                    // Skips items with a null address, the literal placeholder address, or a
                    // latitude of zero or below. Longitude is not checked.
                    if (item.address != null&&!"详细地址".equals(item.address) && Double.parseDouble(item.latitude) > 0) {
                        pointsResponseItems.add(item);
                        // parseDouble throws on a null or non-numeric value. The catch below then
                        // ends the loop, keeping only the markers drawn before it.
                        locationAddress(Double.parseDouble(item.latitude), Double.parseDouble(item.longitude), item.address, item);
                    }
                }
            }
        }catch (Exception ex){

        }
        // Runs after the try, so the loading dialog closes even when parsing fails.
        dismissLoadingDialog();
    }

    @Override
    public void allClockInPointsFailure(NetError msg) {
        // The failure only closes the dialog. The held list stays as it was, so the next resume
        // tries again.
        dismissLoadingDialog();
    }

    @Override
    public void getMacListSuccess(PointsResponse pointsResponse) {

    }

    @Override
    public void getMacListFailure(String errorMsg) {

    }

    @Override
    public void clockInSuccess(ObjectDataStringResponse deptmentResponse) {

    }

    @Override
    public void clockInFailure(NetError errorMsg) {

    }

    @Override
    public void getFirstLevelDepSuccess(DeptmentResponse deptmentResponse) {

    }

    @Override
    public void getFirstLevelDepFailure(String errorMsg) {

    }

    @Override
    public void getSecondLevelDepSuccess(DeptmentResponse deptmentResponse) {

    }

    @Override
    public void getSecondLevelDepFailure(String errorMsg) {

    }

    @Override
    public void getThirdLevelDepSuccess(DeptmentResponse deptmentResponse) {

    }

    @Override
    public void getThirdLevelDepFailure(String errorMsg) {

    }

    @Override
    public void getFourLevelDepSuccess(DeptmentResponse deptmentResponse) {

    }

    @Override
    public void getFourLevelDepFailure(String errorMsg) {

    }

    @Override
    public void editClockInPointsSuccess(ObjectDataStringResponse deptmentResponse) {

    }

    @Override
    public void editClockInPointsFailure(String errorMsg) {

    }

    @Override
    public void delClockInPointsSuccess(ObjectDataStringResponse deptmentResponse) {

    }

    @Override
    public void delClockInPointsFailure(String errorMsg) {

    }

    @Override
    public void matchClockInPointsSuccess(PointsResponse deptmentResponse) {

    }

    @Override
    public void matchClockInPointsFailure(NetError errorMsg) {

    }

    @Override
    public void isViewCollectSuccess(ObjectDataStringResponse deptmentResponse) {

    }

    @Override
    public void isViewCollectFailure(String errorMsg) {

    }


    /**
     * The listener is not kept. Fixes arrive through onLocationChanged from the client started in
     * onResume.
     */
    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {

    }

    @Override
    public void deactivate() {
        // Stops and destroys the client and then clears the field, so it cannot be started again
        // afterwards. onDestroy calls this too.
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        mLocationClient = null;
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Error code 0 means a good fix. Only the first one animates the camera to it at zoom 17
        // over 1000 ms.
        if (amapLocation.getErrorCode() == 0&&!isHaveLoaction) {
            isHaveLoaction=true;
            LatLng mLatlong = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
            //移动地图到当前位置
            mAmap.animateCamera(CameraUpdateFactory.newLatLngZoom(mLatlong, 17), 1000, null);
        }
    }

    @Override
    public void doPositiveClick(int requestCode) {
        //重新申请定位权限
        ActivityCompat.requestPermissions(this, new String[]{locationPermission}, LOCATION_PERMISSION_CODE);
    }

    @Override
    public void doNegativeClick(int requestCode) {
        //拒绝设置
    }

    @Override
    protected void onDestroy() {
        // Stops location before the map view is destroyed, and both happen before super.onDestroy.
        deactivate();
        mainMobileClockViewHolder.bmapView.onDestroy();
        super.onDestroy();
    }


}
