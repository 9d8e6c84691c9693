/*
 * Shows a map screen that drills down through levels 0 to 3 of locations, with a bottom-sheet list
 * that mirrors the markers. Every request goes through NewMapPresenter.getMapData. The reply
 * arrives in getMapData, which replaces the list, the markers and the point list, sets the sheet
 * peek height, and refits the camera when the change came from a tap. Tapping a marker or a list
 * item moves one level down through setClickMarker. A double tap or a two-finger touch sets
 * isMapZoom and clears isMapClick, so the next camera stop picks a level from the zoom value and
 * reverse-geocodes the camera target to refresh province, city and district.
 */
package com.melnono.oa.ui.home.work.monitor.map.newmap;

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
import com.melnono.oa.common.net.NetError;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.common.utils.AccountManage;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.work.monitor.detail.addressdetail.AddressDetailActivity;
import com.melnono.oa.ui.home.work.monitor.detail.placedetail.PlaceDetailActivity;
import com.melnono.oa.ui.home.work.monitor.map.ZoomUtils;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;
import com.melnono.oa.ui.view.recyclerviewlib.CommonAdapter;
import com.melnono.oa.ui.view.recyclerviewlib.MultiItemTypeAdapter;
import com.melnono.oa.ui.view.recyclerviewlib.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class NewMapActivity extends BaseActivity<NewMapContract.NewMapView, NewMapPresenter> implements NewMapContract.NewMapView, View.OnClickListener,
        AMap.OnMyLocationChangeListener, AMap.OnMarkerClickListener, AMap.OnCameraChangeListener,
        AMap.OnMapTouchListener, GeocodeSearch.OnGeocodeSearchListener {

    private String TAG = NewMapActivity.class.getSimpleName();
    /**
     * Sent with requests. onCreate fills these from the extras, with district starting equal to
     * city, and onRegeocodeSearched overwrites them after each camera stop that is handled.
     */
    private String province;
    private String city;
    private String district;
    /**
     * Parsed from the newmapactivity_placeid extra when present, otherwise zero. Replaced by the
     * tapped item's id on entering level 3, and sent as address_id in every request.
     */
    private int placeId;           //场所ID
    private int currentLevel;      //当前层级(0)
    //最近一次成功加载数据的层级
    private int loadedLevel;
    /**
     * Compared with "PlaceDetailActivity" in onCameraChangeFinish to turn off level changes driven
     * by zoom. The empty-string default keeps equals from being called on null.
     */
    private String fromType;       //从哪个页面跳转来的activity(判断是否是场所详情跳转来的)

    private CommonAdapter<NewMapResponse.MapData.DataBean> commonAdapter;
    /**
     * Backing list for commonAdapter. It is cleared and refilled only when a reply carries data,
     * and then the adapter is notified.
     */
    private List<NewMapResponse.MapData.DataBean> placeList = new ArrayList<>();
    /**
     * Latest location fix, also appended to the holder's pointList on every change.
     */
    private LatLng centerPoint;
    private NewMapViewHolder newMapViewHolder;

    //地图内容区域的宽高
    int mContentHeight = 0;
    /**
     * Both sizes stay zero until the post in initControll runs after the first layout pass.
     */
    int mContentwidth = 0;

    //控制地图缩放
    boolean isMapZoom = false;
    //判断用户是否是点击了地图标记才出现的缩放（true说明是   false说明不是）
    boolean isMapClick = true;

    //用户当前经纬度
    private String lon = AccountManage.getLongitude();
    /**
     * Read from AccountManage once, when the activity is constructed, and sent unchanged with
     * every request.
     */
    private String lat = AccountManage.getLatitude();

    //地图缩放级别阈值
    float mapValue1 = 5;
    /**
     * A zoom below 6 selects level 0, between 6 and 8 selects level 1, and above 8 selects level
     * 2; onCameraChangeFinish applies these limits.
     */
    float mapValue2 = 6;
    float mapValue3 = 8;
    float mapValue4 = 10;

    /********判断地图缩放和点击事件**********/
    long currentTime = 0;

    @Override
    protected NewMapPresenter initPresenter() {
        return new NewMapPresenter(this);
    }

    @Override
    protected BaseViewHolder initViewBean(View view) {
        newMapViewHolder = new NewMapViewHolder(view);
        return newMapViewHolder;
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder headTitleBuilder) {
        headTitleBuilder.setMidtText(getResources().getString(R.string.map_word))
                .setBackImageViewListener(this)
                .setLeftTextViewListener(this);

    }

    //页面入口
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // newMapViewHolder comes from initViewBean. MapView.onCreate is forwarded here before
        // initControll registers listeners on aMap.
        super.onCreate(savedInstanceState);
        //在activity执行onCreate时执行mapView.onCreate(savedInstanceState)，创建地图
        newMapViewHolder.mMapView.onCreate(savedInstanceState);
        //初始层级
        currentLevel = getIntent().getExtras().getInt("every_to_newmapactivity", 0);
        // Seeds loadedLevel, so a failure before any reply falls back to the starting level.
        loadedLevel = currentLevel;
        String mapPlaceStr = getIntent().getExtras().getString("newmapactivity_placeid", "");
        if (!TextUtils.isEmpty(mapPlaceStr)) {
            // Integer.valueOf throws NumberFormatException if the extra is not a whole number.
            placeId = Integer.valueOf(mapPlaceStr);
        }
        //判断从哪个页面跳转来的activity(存在，说明是场所详情跳转来的)
        fromType = getIntent().getExtras().getString("newmapactivity_from", "");
        //跳转此页面的省
        province = getIntent().getExtras().getString("newmapactivity_province", "");
        //跳转此页面的市
        city = getIntent().getExtras().getString("newmapactivity_city", "");
        // district starts as city. Until a reverse-geocode result arrives, the level-2 switch in
        // onCameraChangeFinish therefore copies the same city back.
        district = city;

        // Runs last because initControll sends the first data request using the values read above.
        initControll();
    }

    /**
     * 销毁地图
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears markers and overlays before the MapView itself is destroyed.
        newMapViewHolder.aMap.clear();
        newMapViewHolder.mMapView.onDestroy();
    }

    /**
     * 重新绘制加载地图
     */
    @Override
    protected void onResume() {
        super.onResume();
        // The MapView gets each lifecycle call (resume, pause, save state, destroy) forwarded from
        // the activity.
        newMapViewHolder.mMapView.onResume();
    }

    /**
     * 暂停地图的绘制
     */
    @Override
    protected void onPause() {
        super.onPause();
        newMapViewHolder.mMapView.onPause();
    }

    /**
     * 保存地图当前的状态
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        newMapViewHolder.mMapView.onSaveInstanceState(outState);
    }

    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {

    }

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_map;
    }

    @Override
    public void onClick(View v) {
        // The title bar's back image and left text both register this listener, so either one
        // closes the screen.
        finish();
    }

    @Override
    public void onBackPressed() {//物理键返回事件
        super.onBackPressed();
    }

    //利用弹窗去加载数据、生成marker、适配显示地图
    private void initControll() {
        // Starts with no pending gesture, so early camera stops cannot change the level.
        isMapZoom = false;
        //初始化弹窗RecycleView
        newMapViewHolder.mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        //设置Adapter适配器
        commonAdapter = new CommonAdapter<NewMapResponse.MapData.DataBean>(this, R.layout.map_item_place, placeList) {

            @Override
            protected void convert(ViewHolder holder, NewMapResponse.MapData.DataBean bean, int position) {
                holder.setText(R.id.place_title, bean.catName);

                // Online and offline camera counts are shown only when the item has cameras;
                // otherwise the warning view takes their place.
                if (bean.cameraCount > 0) {
                    holder.setVisible(R.id.tv_device_warn, false);
                    holder.setVisible(R.id.tv_device_onlin, true);
                    holder.setVisible(R.id.tv_device_offline, true);
                    holder.setText(R.id.tv_device_onlin, "" + bean.cameraOnlineCount);
                    holder.setText(R.id.tv_device_offline, "" + bean.cameraOfflineCount);
                } else {
                    holder.setVisible(R.id.tv_device_warn, true);
                    holder.setVisible(R.id.tv_device_onlin, false);
                    holder.setVisible(R.id.tv_device_offline, false);
                }
                // Resets the level-dependent views to their defaults before the switch, because a
                // recycled row could still show views set for another level. The switch reads
                // currentLevel at bind time.
                holder.setVisible(R.id.tv_address_size, false);
                holder.setVisible(R.id.tv_address_distance, false);
                holder.setVisible(R.id.iv_address_detail, false);
                holder.setVisible(R.id.iv_map_item, true);
                holder.setVisible(R.id.iv_next, true);

                /**3-不同层级的item栏的UI展示*/
                switch (currentLevel) {
                    // Rows at levels 0 and 1 show the site count from address_count. A level
                    // outside 0 to 3 keeps only the defaults set above.
                    case 0:
                    case 1:
                        holder.setVisible(R.id.tv_address_size, true);
                        holder.setText(R.id.tv_address_size, bean.address_count + "个场地");
                        break;
                    // Rows at level 2 add the place count, the distance string as sent by the
                    // server, and a detail button. That button opens PlaceDetailActivity with the
                    // item id as placeId.
                    case 2:
                        holder.setVisible(R.id.tv_address_size, true);
                        holder.setVisible(R.id.tv_address_distance, true);
                        holder.setVisible(R.id.iv_address_detail, true);
                        holder.setText(R.id.tv_address_size, bean.placeCount + "个场所");
                        holder.setText(R.id.tv_address_distance, bean.distance);
                        //点击场地前往场地详情
                        holder.setOnClickListener(R.id.iv_address_detail, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Bundle bundle = new Bundle();
                                //场地Id
                                bundle.putString("placeId", bean.id + "");
                                bundle.putString("activityType", "NewMapActivity");
                                startActivityWithExtras(PlaceDetailActivity.class, bundle);
                            }
                        });
                        break;
                    // Rows at level 3 open AddressDetailActivity with the item id as addressId,
                    // and hide the map icon and the next arrow because there is no deeper level.
                    case 3:
                        holder.setVisible(R.id.iv_address_detail, true);
                        holder.setVisible(R.id.iv_map_item, false);
                        //点击场所前往场所详情
                        holder.setOnClickListener(R.id.iv_address_detail, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Bundle bundle = new Bundle();
                                //场所Id
                                bundle.putString("addressId", bean.id + "");
                                bundle.putString("activityType", "NewMapActivity");
                                startActivityWithExtras(AddressDetailActivity.class, bundle);
                            }
                        });
                        holder.setVisible(R.id.iv_next, false);
                        break;
                }
            }
        };

        newMapViewHolder.mRecyclerView.setAdapter(commonAdapter);
        newMapViewHolder.mRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        //3-弹窗中的item点击事件
        commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The sheet shrinks before setClickMarker requests the next level.
                NewMapResponse.MapData.DataBean bean = placeList.get(position);
                // The peek height is the first visible child's height times at most two rows. With
                // 120-pixel rows and five items it is 240; with one item it is 120.
                int count = newMapViewHolder.mRecyclerView.getLayoutManager().getChildAt(0).getHeight();
                int itemTotalCount = commonAdapter.getItemCount() <= 2 ? commonAdapter.getItemCount() : 2;
                count = itemTotalCount * count;
                updateRecyclerViewHeight(count);
                //点击弹窗Item时进入更新的地图层级
                setClickMarker(bean);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        //4-页面初始化好之后，获取地图内容区域的宽高
        newMapViewHolder.mMapContentRL.post(() -> {
            //地图RencyclerView父容器高度
            mContentHeight = newMapViewHolder.mMapContentRL.getHeight();
            mContentwidth = newMapViewHolder.mMapContentRL.getWidth();
        });

        //5-地图部分功能监听
        newMapViewHolder.aMap.setOnMyLocationChangeListener(this);
        // The activity itself handles location, marker, camera and touch events. The touch handler
        // is what lets a camera stop change the level.
        newMapViewHolder.aMap.setOnMarkerClickListener(this);
        newMapViewHolder.aMap.setOnCameraChangeListener(this);
        newMapViewHolder.aMap.setOnMapTouchListener(this);

        /////////////////////////////////////逆地理编码 Start//////////////////////////////////////////////////////
        newMapViewHolder.geocoderSearch = new GeocodeSearch(this);
        // Reverse-geocode results arrive in onRegeocodeSearched.
        newMapViewHolder.geocoderSearch.setOnGeocodeSearchListener(this);
        /////////////////////////////////////逆地理编码 End//////////////////////////////////////////////////////
        //结合地址级别和地址名称去查询相关数据
        //经纬度有初始数据值
        mPresenter.getMapData(province, city, placeId, currentLevel, lon, lat);
        // The dialog is dismissed in getMapData or getMapDataFail.
        showLoadingDialog();
    }

    /**
     * 定位变化时回调，把当前位置加入坐标集合
     */
    @Override
    public void onMyLocationChange(Location location) {
        Log.d(TAG, "onMyLocationChange");

        if (location != null) {
            // Each fix is appended, so repeated fixes add repeated points. The list is emptied by
            // the next reply that carries data.
            centerPoint = new LatLng(location.getLatitude(), location.getLongitude());
            newMapViewHolder.pointList.add(centerPoint);
        } else {
            Log.d(TAG, "定位失败");
        }
    }

    //点击标记，进入下一层级
    @Override
    public boolean onMarkerClick(Marker marker) {
        // Relies on every marker carrying a DataBean as its object. Returning false leaves AMap's
        // default marker handling in place.
        NewMapResponse.MapData.DataBean bean = (NewMapResponse.MapData.DataBean) marker.getObject();
        setClickMarker(bean);
        return false;
    }

    /**
     * onCameraChange:移动过程中一直调用，直到移动停止
     * onCameraChangeFinish:移动停止调用
     */
    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        Log.d(TAG, "onCameraChange");
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        //判断是否是通过点击进来的，如果是就在点击方法中设置了，如果不是就有点击事件判断设置缩放的中心点
        if (isMapClick) {
            // Camera stops that follow a tap, a back step or the initial load are ignored.
            // isMapClick stays true until a double tap or a multi-touch clears it.
            return;
        }

        // When opened from place detail, the map keeps its level whatever the zoom.
        if (fromType.equals("PlaceDetailActivity")) {
            return;
        }

        Log.d(TAG, "onCameraChangeFinish：" + cameraPosition.zoom);

        // 第一个参数表示一个Latlng，第二参数表示范围多少米，第三个参数表示是火星坐标系还是GPS原生坐标系
        newMapViewHolder.query = new RegeocodeQuery(new LatLonPoint(cameraPosition.target.latitude,
                cameraPosition.target.longitude), 200, GeocodeSearch.AMAP);
        // The lookup is asynchronous, so a request made below in this same call still uses the
        // province and city from earlier lookups.
        newMapViewHolder.geocoderSearch.getFromLocationAsyn(newMapViewHolder.query);//getFromLocationAsyn，异步请求返回结果

        // Each branch fires only when the zoom implies a level different from currentLevel, and it
        // clears isMapZoom so later stops without a gesture change nothing. Example: zoom 7.2 at
        // level 2 fails the first check (7.2 is not below 6) and matches the second, so level 1 is
        // requested. A zoom of exactly 6 or exactly 8 satisfies none of the checks.
        if (isMapZoom) {
            //<6
            if (currentLevel != 0 && cameraPosition.zoom < mapValue2) {
                currentLevel = 0;
                mPresenter.getMapData(province, city, placeId, currentLevel, lon, lat);
                isMapZoom = false;
                return;
            }

            //>6 <8
            if (currentLevel != 1 && cameraPosition.zoom > mapValue2 && cameraPosition.zoom < mapValue3) {
                currentLevel = 1;
                mPresenter.getMapData(province, city, placeId, currentLevel, lon, lat);
                isMapZoom = false;
                return;
            }

            //>8
            if (currentLevel != 2 && cameraPosition.zoom > mapValue3) {
                currentLevel = 2;
                // When the province name ends with 市, the district from the last reverse geocode
                // is sent as the city. Level-2 requests from here always send an empty province.
                if (province.endsWith("市")) {
                    city = district;
                }
                mPresenter.getMapData("", city, placeId, currentLevel, lon, lat);
                isMapZoom = false;
                return;
            }
        }
        isMapZoom = false;
    }

    //监听地图手势，判断是否进行了双击操作
    @Override
    public void onTouch(MotionEvent motionEvent) {
        Log.d(TAG, "onTouch");
        // Two ACTION_DOWN events less than 300 ms apart count as a double tap. Downs at 1000 ms
        // and 1200 ms give 200 < 300, which arms a level change.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            if (System.currentTimeMillis() - currentTime < 300) {
                isMapZoom = true;
                isMapClick = false;
            }
            currentTime = System.currentTimeMillis();
        }
        //判断手指是否有多点触摸，也就是是否有两根手指的触屏事件
        if ((motionEvent.getAction() == MotionEvent.ACTION_POINTER_2_DOWN)
                || (motionEvent.getAction() == MotionEvent.ACTION_POINTER_1_DOWN)
                || (motionEvent.getAction() == 261)
                || (motionEvent.getAction() == 517)
                ) {
            // Any of these pointer actions marks a two-finger touch, which also arms a level
            // change at the next camera stop.
            isMapZoom = true;
            isMapClick = false;
        }
    }

    //如果结果请求成功，则onRegeocodeSearched()方法会传回一个RegeocodeResult对象
    //这个对象包含着所有和搜索请求有关的数据
    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
        // A failed or empty lookup leaves province, city and district as they were.
        if (rCode != AMapException.CODE_AMAP_SUCCESS || regeocodeResult == null
                || regeocodeResult.getRegeocodeAddress() == null) {
            return;
        }
        //城市的逻辑判断
        province = regeocodeResult.getRegeocodeAddress().getProvince();
        city = regeocodeResult.getRegeocodeAddress().getCity();
        district = regeocodeResult.getRegeocodeAddress().getDistrict();
        Log.d(TAG, province + ":" + city + ":" + district);
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
        Log.d(TAG, "onGeocodeSearched");
    }

    /**
     * 获取地图数据
     */
    @Override
    public void getMapData(NewMapResponse response) {
        // Assumes response, response.data and its data list are all non-null.
        Log.d(TAG, "地图数据:" + response.toString());
        dismissLoadingDialog();
        // The server's level replaces currentLevel even when it differs from the level requested,
        // and it becomes the fallback used on failure.
        currentLevel = response.data.level;
        loadedLevel = currentLevel;
        // An empty list keeps the old markers and rows, collapses the sheet to zero height and
        // shows a toast.
        if (response.data.data.size() > 0) {
            //清空坐标集合、地图和列表数据
            newMapViewHolder.pointList.clear();
            // The true argument keeps the my-location overlay while every other marker is removed.
            newMapViewHolder.aMap.clear(true);
            placeList.clear();
            //重新赋值
            placeList.addAll(response.data.data);
            commonAdapter.notifyDataSetChanged();
            // Scrolling to the top makes the child measured in the post below the first row.
            newMapViewHolder.mRecyclerView.scrollToPosition(0);
            //列表布局完成后计算弹窗的高
            newMapViewHolder.mRecyclerView.post(() -> {
                // Runs after layout so the first row has a measured height. The peek rule matches
                // the one in the item click handler.
                int count = newMapViewHolder.mRecyclerView.getLayoutManager().getChildAt(0).getHeight();
                int showItemCount = commonAdapter.getItemCount() <= 2 ? commonAdapter.getItemCount() : 2;
                count = showItemCount * count;
                //设置RecyclerView容器的高
                updateRecyclerViewHeight(count);
                //更改完成之后开始加标记(层级为3的地址需要特殊处理)
                if (currentLevel != 3) {
                    // Items whose latitude is not strictly between 18 and 60, or whose longitude
                    // is not strictly between 70 and 140, get no marker; a point at (0, 0) is
                    // skipped.
                    for (NewMapResponse.MapData.DataBean responseMapData : response.data.data) {
                        //检查经纬度是否正确
                        if (responseMapData.latitude > 18 && responseMapData.latitude < 60 && responseMapData.longitude > 70 && responseMapData.longitude < 140) {
                            newMapViewHolder.addMarkersToMap(this, responseMapData, currentLevel);
                        }
                    }
                } else {
                    // At level 3 a marker is added for the first item only, with no coordinate
                    // check.
                    newMapViewHolder.addMarkersToMap(this, placeList.get(0), currentLevel);
                }

                /*********是否是从标记点击事件传过来的**************/
                if (isMapClick) {
                    // Only replies that follow a tap, a back step or the first load refit the
                    // camera. Both branches fit pointList and then scroll by count minus 400
                    // pixels; a 240-pixel peek, for example, gives scrollBy(0, -160).
                    if (currentLevel == 0) {
                        //全国地图显示在屏幕正中心
                        ZoomUtils.zoomToSpan(newMapViewHolder.aMap, newMapViewHolder.pointList);
                        newMapViewHolder.aMap.moveCamera(CameraUpdateFactory.scrollBy(0, count - 400));
                    } else {
                        //放大对应层级的地图展示
                        ZoomUtils.zoomToSpan(newMapViewHolder.aMap, newMapViewHolder.pointList);
                        newMapViewHolder.aMap.moveCamera(CameraUpdateFactory.scrollBy(0, count - 400));
                    }
                }
            });
        } else {
            updateRecyclerViewHeight(0);
            ToastAlert.showShort("暂无数据");
        }
    }

    //接口请求失败
    @Override
    public void getMapDataFail(NetError result) {
        Log.d(TAG, "地图数据失败：" + result.toString());
        dismissLoadingDialog();
        // Restores the level of the last successful reply, undoing the change made before the
        // request was sent.
        currentLevel = loadedLevel;
    }

    private void updateRecyclerViewHeight(int height) {
        // Setting the peek height and collapsing makes the sheet show exactly that height. A
        // height of zero leaves no rows visible while collapsed.
        BottomSheetBehavior.from(newMapViewHolder.mBottomSheetLayout).setPeekHeight(height);
        BottomSheetBehavior.from(newMapViewHolder.mBottomSheetLayout).setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    //返回的逻辑处理
    private boolean backClickMethod() {
        // Above level 0, a back step requests national data with an empty province and city and
        // returns false. At level 0 it closes the screen and returns true. Setting isMapClick
        // makes the reply refit the camera.
        if (currentLevel != 0) {
            //返回上一层后就将此项置为true
            isMapClick = true;
            currentLevel = 0;
            mPresenter.getMapData("", "", placeId, currentLevel, lon, lat);
            return false;
        }
        finish();
        return true;
    }

    private void setClickMarker(NewMapResponse.MapData.DataBean markerBean) {
        // Setting isMapClick first makes the reply refit the camera, and it stops the resulting
        // camera stop from switching the level.
        isMapClick = true;
        //根据当前层级进入下一层级，并马上请求对应的数据进行展示
        switch (currentLevel + 1) {
            // From level 0 the tapped name is sent as the province, and from level 1 as the city.
            // From level 2 the tapped id becomes placeId. At level 3 no case matches and nothing
            // is requested.
            case 1:
                currentLevel = 1;
                mPresenter.getMapData(markerBean.catName, "", placeId, currentLevel, lon, lat);
                break;
            case 2:
                currentLevel = 2;
                mPresenter.getMapData("", markerBean.catName, placeId, currentLevel, lon, lat);
                break;
            case 3:
                currentLevel = 3;
                placeId = markerBean.id;
                mPresenter.getMapData("", "", placeId, currentLevel, lon, lat);
                break;
        }
    }
}
