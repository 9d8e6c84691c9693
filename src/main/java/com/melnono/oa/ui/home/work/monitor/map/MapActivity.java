/*
 * Shows hierarchical monitoring data on an AMap map, with a bottom-sheet list: school entries
 * first, then branches, addresses and places. MapPresenter delivers each list through
 * getDataSuccess, which replaces the markers, resizes the sheet and, after a tap-driven request,
 * fits the camera to the points. Taps on list items or markers drill down one level, and back
 * returns to the top list. A pinch or double tap sets isMapZoom and clears isMapClick. The next
 * camera stop then reverse-geocodes the centre and picks a level from the zoom, and branch and
 * address requests wait in pendingZoomLevel for the geocoded city.
 */
package com.melnono.oa.ui.home.work.monitor.map;

import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.manage.entity.entity.MapDataEntity;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.work.monitor.detail.placedetail.PlaceDetailActivity;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;

import java.util.List;

/**
 * 高德地图
 */
public class MapActivity extends BaseActivity<IMapContract.IMapDataView, MapPresenter> implements IMapContract.IMapDataView,
        AMap.OnMyLocationChangeListener, AMap.OnMarkerClickListener, GeocodeSearch.OnGeocodeSearchListener, IRecyclerViewItemClickListener, AMap.OnCameraChangeListener, AMap.OnMapTouchListener, View.OnClickListener {
    /**
     * Drill-down depths of the lists; level holds one of these, or 0 before any data has arrived.
     */
    public static final int LEVEL_SCHOOL = 1;
    public static final int LEVEL_BRANCH = 2;
    public static final int LEVEL_ADDRESS = 3;
    public static final int LEVEL_PLACE = 4;
    public static final int ITEM_TYPE_PLACE = 1;
    public static final int ITEM_TYPE_DEVICE = 2;
    private LatLng centerPoint;
    private MapPlaceAdapter mapPlaceAdapter;
    private RecyclerView.LayoutManager manager;
    /**
     * Set from each data arrival, and also set ahead of the data by zoom gestures in
     * onCameraChangeFinish.
     */
    private int level = 0;
    private String TAG = "MapActivity";
    private MapViewHolder mapViewHolder;
    private String currentCity = "";
    /**
     * Size of the map container, read once after layout and used to fit the camera at school
     * level.
     */
    int mContentHeight = 0;
    int mContentwidth = 0;
    int mRecyclerViewInitalHeight = 0;
    int mRecyclerViewCurrentHeight = 0;
    /**
     * True between a pinch or double tap and the next camera stop.
     */
    boolean isMapZoom = false;
    /**
     * True after list, marker or back taps (and initially), when camera moves come from code; a
     * touch gesture sets it to false until the next tap.
     */
    boolean isMapClick = true;
    float mapValue1 = 5f;
    /**
     * Zoom thresholds used in onCameraChangeFinish: below 6 and between 6 and 8 redraw markers,
     * below 8 means school level, 8 to 10 branch level, above 10 address level.
     */
    float mapValue2 = 6f;
    float mapValue3 = 8f;
    float mapValue4 = 10f;
    /**
     * Time of the last ACTION_DOWN, used for double-tap detection.
     */
    long currentTime = 0;
    /**
     * Last list received, even when empty; it is redrawn when a zoom gesture ends.
     */
    private List<MapDataEntity> datas;
    /**
     * Entry clicked at branch or address level; at place level it is drawn with a second marker
     * drawable.
     */
    private MapDataEntity placePoint;
    /**
     * Zoom-driven level waiting for the reverse geocoding result of the latest camera stop, 0 if none.
     */
    private int pendingZoomLevel = 0;

    @Override
    protected MapPresenter initPresenter() {
        return new MapPresenter(this);
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder headTitleBuilder) {
        headTitleBuilder.setMidtText(getResources().getString(R.string.map_word))
                .setBackImageViewListener(this)
                .setLeftTextViewListener(this);
    }

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_map;
    }

    @Override
    protected BaseViewHolder initViewBean(View view) {
        mapViewHolder = new MapViewHolder(view);
        return mapViewHolder;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mapViewHolder.mMapView.onCreate(savedInstanceState);// 此方法必须重写；
        initControll();
    }

    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {

    }

    /**
     * 拿到地图数据
     */
    @Override
    public void getDataSuccess(List<MapDataEntity> mapDatas, int mapLevel, boolean isfromMapZoomData) {
        Log.d(TAG, "收到数据：" + mapDatas.toString() + ",level:" + mapLevel);
        // Level and list are stored before the empty check, so an empty answer still changes level
        // while the old markers and rows stay on screen.
        this.datas = mapDatas;
        this.level = mapLevel;
        if (mapDatas.size() == 0) {
            toastMessage();
            return;
        }
        // Points are cleared here and rebuilt as markers are added, so the camera fit below spans
        // only this list.
        mapViewHolder.pointList.clear();
        mapViewHolder.aMap.clear(true);
        mapPlaceAdapter.setDatas(mapDatas);
        mapPlaceAdapter.notifyDataSetChanged();
        // Posted so the first row is laid out before its height is read.
        mapViewHolder.mRecyclerView.post(() -> {
            //动态改变 recycleview高度
            View childAt = mapViewHolder.mRecyclerView.getLayoutManager().getChildAt(0);
            int height = childAt.getHeight();
            // The sheet peeks at most two rows, e.g. five rows of 120 px give a peek of 240, and
            // one row gives 120.
            int itemCount = (mapPlaceAdapter.getItemCount() <= 2 ? mapPlaceAdapter.getItemCount() : 2);
            int recycleviewHeight = height * itemCount;
            updateRecyclerViewHeight(recycleviewHeight);
            mRecyclerViewInitalHeight = recycleviewHeight;
            mRecyclerViewCurrentHeight = recycleviewHeight;

            //更新覆盖物
            for (MapDataEntity m : mapDatas) {
                // Only entries inside latitude 18–60 and longitude 70–140 (exclusive) get markers;
                // an entry at 0,0, for example, is listed but not drawn.
                if (m.latitude > 18 && m.latitude < 60 && m.longitude > 70 && m.longitude < 140) {
                    // At school level the last argument is true only for tap-driven data; all
                    // other levels pass false.
                    if (mapLevel == LEVEL_SCHOOL) {
                        mapViewHolder.addMarkersToMap(this, m, R.drawable.map_location_marker_view, mapLevel, !isfromMapZoomData);
                    } else {
                        mapViewHolder.addMarkersToMap(this, m, R.drawable.map_location_marker_view, mapLevel, false);
                    }
                }
            }
            mapViewHolder.mRecyclerView.scrollToPosition(0);
            if (mapLevel == LEVEL_PLACE && placePoint != null) {
                mapViewHolder.addMarkersToMap(this, placePoint, R.drawable.map_location_marker_view2, mapLevel, false);
            }
            //缩放地图
            if (isMapClick) {
                if (mapLevel == LEVEL_SCHOOL) {
                    // Fits the points around the last located position, inside the container minus
                    // the sheet's peek height.
                    ZoomUtils.zoomToSpanWithCenter(mapViewHolder.aMap, mapViewHolder.pointList, centerPoint, mContentwidth, mContentHeight - mRecyclerViewInitalHeight);
                    // Shifts the camera vertically by the peek height minus 400 pixels, e.g. a 240
                    // px peek gives -160.
                    mapViewHolder.aMap.moveCamera(CameraUpdateFactory.scrollBy(0, mRecyclerViewInitalHeight - 400));
                } else {
                    ZoomUtils.zoomToSpan(mapViewHolder.aMap, mapViewHolder.pointList);
                    mapViewHolder.aMap.moveCamera(CameraUpdateFactory.scrollBy(0, mRecyclerViewInitalHeight - 400));
                }
            }
        });
    }

    /**
     * 获取数据失败
     */
    @Override
    public void getDataFailure(String errorMsg) {
        if (!TextUtils.isEmpty(errorMsg)) {
            ToastAlert.showShort(errorMsg);
        }
    }

    private void initControll() {
        isMapZoom = false;
        mapPlaceAdapter = new MapPlaceAdapter(this);
        manager = new LinearLayoutManager(this);
        mapViewHolder.mRecyclerView.setLayoutManager(manager);
        mapViewHolder.mRecyclerView.setAdapter(mapPlaceAdapter);
        mapViewHolder.mRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        mapPlaceAdapter.setiRecyclerViewItemClickListener(this);
        // Both sizes stay 0 until this runs after layout.
        mapViewHolder.mMapContentRL.post(() -> {
            mContentHeight = mapViewHolder.mMapContentRL.getHeight();
            mContentwidth = mapViewHolder.mMapContentRL.getWidth();
        });

        /**
         * 监听地图定位
         */
        mapViewHolder.aMap.setOnMyLocationChangeListener(this);
        /**
         * 覆盖物点击监听
         */
        mapViewHolder.aMap.setOnMarkerClickListener(this);
        /**
         * 监听地图放大缩小事件
         */
        mapViewHolder.aMap.setOnCameraChangeListener(this);
        /**
         * 监听屏幕事件
         */
        mapViewHolder.aMap.setOnMapTouchListener(this);


        /**
         * 初始化逆地理编码搜索及监听
         */
        mapViewHolder.geocoderSearch = new GeocodeSearch(this);
        mapViewHolder.geocoderSearch.setOnGeocodeSearchListener(this);
    }


    @Override
    public void onClick(MapDataEntity mapDataEntity) {
        switch (level) {
            case LEVEL_SCHOOL:
                if (mapDataEntity.branchCount != 0) {
                    mPresenter.getMapBranchData("" + mapDataEntity.id);
                } else if (mapDataEntity.addressCount != 0) {
                    mPresenter.getMapAddressData("" + mapDataEntity.id);
                } else if (mapDataEntity.branchCount == 0 && mapDataEntity.addressCount == 0) {
                    ToastAlert.showShort("暂无数据");
                }
                break;
            case LEVEL_BRANCH:
                placePoint = mapDataEntity;
                mPresenter.getMapAddressData("" + mapDataEntity.id);
                break;
            case LEVEL_ADDRESS:
                placePoint = mapDataEntity;
                mPresenter.getMapPlaceData("" + mapDataEntity.id);
                break;
            case LEVEL_PLACE:
                // Place level is the deepest, so a tap opens the detail screen instead of loading
                // data.
                PlaceDetailActivity.startAction(this, "" + mapDataEntity.id);
                break;
            default:
                break;
        }
        // Set after any tap, so the next data arrival refits the camera and the camera stops it
        // causes are not treated as gestures.
        isMapClick = true;
    }

    /**
     * * 没有数据
     */
    private void toastMessage() {
        // Uses the level just stored by getDataSuccess; level 0 or any other value shows nothing.
        switch (level) {
            case LEVEL_SCHOOL:
                ToastAlert.showShort("暂无数据");
                break;
            case LEVEL_BRANCH:
                ToastAlert.showShort("暂无数据");
                break;
            case LEVEL_ADDRESS:
                ToastAlert.showShort("暂无数据");
                break;
            case LEVEL_PLACE:
                ToastAlert.showShort("暂无数据");
                break;
            default:
                break;
        }
    }

    /**
     * 高德地图
     */
    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
        if (rCode == AMapException.CODE_AMAP_SUCCESS && regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null
                && regeocodeResult.getRegeocodeAddress().getProvince() != null) {
            // Keeps the province text with every "省" and "市" removed; a failed lookup leaves the
            // previous value, which starts empty.
            currentCity = regeocodeResult.getRegeocodeAddress().getProvince().replace("省", "").replace("市", "");
            Log.i(TAG, "onRegeocodeSearched :" + currentCity);
        }
        // Runs even when the lookup failed, so a waiting level is still requested with the last
        // known city. It is cleared first, so later pan geocodes do not repeat the request.
        if (pendingZoomLevel != 0) {
            int zoomLevel = pendingZoomLevel;
            pendingZoomLevel = 0;
            mPresenter.getMapDataToZoom(currentCity, zoomLevel);
        }
    }

    @Override
    public void onMyLocationChange(Location location) {
        //定位回调监听
        if (location != null) {
            // Centre used by the school-level camera fit in getDataSuccess.
            centerPoint = new LatLng(location.getLatitude(), location.getLongitude());
            // Every location callback adds a point; top level data is requested again only while not drilled down.
            mapViewHolder.pointList.add(centerPoint);
            if (level == 0 || level == LEVEL_SCHOOL) {
                mPresenter.getMapData(false);
            }
        } else {
            String errText = "定位失败";
            Log.e(TAG, "amap error" + errText);
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        try {
            // Places have no deeper list, so marker taps there do nothing extra. Returning false
            // in every case leaves the map's default marker handling in place, and any failure,
            // such as a marker without a MapDataEntity object, is swallowed.
            if (level == LEVEL_PLACE) {
                return false;
            } else {
                onClick((MapDataEntity) marker.getObject());
                return false;
            }
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        // Camera stops caused by code after taps are ignored; only after a touch gesture do stops
        // trigger geocoding and level changes.
        if (isMapClick) {
            return;
        }
        //当停止缩放的时候
        //响应逆地理编码
        mapViewHolder.query = new RegeocodeQuery(new LatLonPoint(cameraPosition.target.latitude, cameraPosition.target.longitude), 200, GeocodeSearch.AMAP);
        mapViewHolder.geocoderSearch.getFromLocationAsyn(mapViewHolder.query);
        /**
         * 地图区域缩放
         * 同步显示地图区域的点
         * 当缩放级别为市x的时候 加载小于指定级别的点
         */
        if (isMapZoom && datas != null && cameraPosition.zoom < mapValue2) {
            mapViewHolder.aMap.clear(true);
            for (MapDataEntity m : datas) {
                mapViewHolder.addMarkersToMap(this, m, R.drawable.map_location_marker_view, level, true);
            }
        }
        if (isMapZoom && datas != null && cameraPosition.zoom > mapValue2 && cameraPosition.zoom < mapValue3) {
            mapViewHolder.aMap.clear(true);
            for (MapDataEntity m : datas) {
                mapViewHolder.addMarkersToMap(this, m, R.drawable.map_location_marker_view, level, false);
            }
        }
        //当缩放级别小于指定
        if (isMapZoom && cameraPosition.zoom < mapValue3 && level != LEVEL_SCHOOL) {
            level = LEVEL_SCHOOL;
            pendingZoomLevel = 0;
            mPresenter.getMapData(true);
        }
        // Level is set now so the same band does not trigger again, while the request waits for
        // geocoding. E.g. pinching from school level to zoom 9.2 sets branch level, and the
        // geocode result then calls getMapDataToZoom(city, 2). Zoom exactly 8 or 10 keeps the
        // level.
        if (isMapZoom && cameraPosition.zoom > mapValue3 && cameraPosition.zoom < mapValue4 && level != LEVEL_BRANCH) {
            level = LEVEL_BRANCH;
            pendingZoomLevel = LEVEL_BRANCH;
        }
        if (isMapZoom && cameraPosition.zoom > mapValue4 && level != LEVEL_ADDRESS) {
            level = LEVEL_ADDRESS;
            pendingZoomLevel = LEVEL_ADDRESS;
        }
        // Cleared, so later pans geocode without changing level.
        isMapZoom = false;
    }

    @Override
    public void onTouch(MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            // Two ACTION_DOWN events less than 300 ms apart count as a double-tap zoom.
            if (System.currentTimeMillis() - currentTime < 300) {
                //双击放大
                isMapZoom = true;
                isMapClick = false;
            }
            currentTime = System.currentTimeMillis();
        }
        // getAction keeps pointer index bits, so the codes for the second and third fingers are
        // compared separately.
        if (motionEvent.getAction() == MotionEvent.ACTION_POINTER_DOWN ||
                motionEvent.getAction() == MotionEvent.ACTION_POINTER_DOWN ||
                motionEvent.getAction() == MotionEvent.ACTION_POINTER_2_DOWN ||
                motionEvent.getAction() == MotionEvent.ACTION_POINTER_3_DOWN
        ) {
            //两指
            isMapZoom = true;
            isMapClick = false;
        }
    }


    //更新底部的recyclerview的高度
    private void updateRecyclerViewHeight(int height) {
        // The peek height is the collapsed height, and collapsing shows exactly the first rows.
        BottomSheetBehavior.from(mapViewHolder.mBottomSheetLayout).setPeekHeight(height);
        BottomSheetBehavior.from(mapViewHolder.mBottomSheetLayout).setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    @Override
    public void onClick(View v) {
        backClickMethod();
    }

    private boolean backClickMethod() {
        // At top level or before any data the screen closes; otherwise the top-level list is
        // reloaded with a camera refit, and false keeps the system back from closing the screen.
        if (level == LEVEL_SCHOOL || level == 0) {
            finish();
            return true;
        } else {
            isMapClick = true;
            mPresenter.getMapData(false);
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        // Only the top-level case reaches the default back handling.
        if (backClickMethod())
            super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapViewHolder.aMap.clear();
        // The MapView must receive each lifecycle call of its Activity, as it does here and in
        // onCreate, onResume, onPause and onSaveInstanceState.
        mapViewHolder.mMapView.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapViewHolder.mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapViewHolder.mMapView.onPause();

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the MapView store its own state in the bundle that onCreate hands back to it.
        mapViewHolder.mMapView.onSaveInstanceState(outState);
    }
}
