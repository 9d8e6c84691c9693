/*
 * Holds the map screen's views and sets up the AMap instance shown in it. Construction finds the
 * views, gets the map from the MapView, and applies fixed UI settings with a custom location
 * marker. After that, addMarkersToMap places one labelled marker per entity. pointList records the
 * coordinates of markers added since it was last cleared.
 */
package com.melnono.oa.ui.home.work.monitor.map;

import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.melnono.oa.R;
import com.melnono.oa.manage.entity.entity.MapDataEntity;
import com.melnono.oa.ui.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MapViewHolder extends BaseViewHolder {


    AMap aMap;
    RegeocodeQuery query;
    GeocodeSearch geocoderSearch;
    MyLocationStyle myLocationStyle;

    protected MapViewHolder(View view) {
        super(view);
        initView();
    }


    MapView mMapView;
    RelativeLayout mMapContentRL;
    MapRecyclerView mRecyclerView;
    RelativeLayout mBottomSheetLayout;



    private void initView(){
        mMapContentRL=$$(R.id.map_content_layout);
        mMapView=$$(R.id.map_view);
        mRecyclerView=$$(R.id.map_recyclerview);
        mBottomSheetLayout=$$(R.id.design_bottom_sheet);

        // Once initView is done, aMap must be set, because setUpMap and addMarkersToMap use it
        // without checking.
        if(aMap==null){
            aMap=mMapView.getMap();
        }
        myLocationStyle = new MyLocationStyle();
        setUpMap();
    }

    List<LatLng> pointList;
    /**
     * 设置一些amap的属性
     */
    private void setUpMap() {
        // pointList is created only here, so addMarkersToMap depends on setUpMap having run during
        // construction.
        pointList=new ArrayList<>();
        aMap.getUiSettings().setZoomControlsEnabled(false);//控制缩放按钮
        aMap.getUiSettings().setTiltGesturesEnabled(false);//禁止倾斜手势
        aMap.getUiSettings().setScaleControlsEnabled(false);//控制比例尺控件
        aMap.getUiSettings().setMyLocationButtonEnabled(false);//控制定位按钮
        aMap.getUiSettings().setRotateGesturesEnabled(false);//禁止旋转手势
        // Limits how far in the user can zoom, which caps the detail level of the map.
        aMap.setMaxZoomLevel(17);
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.map_location_icon));// 设置自定义定位蓝点图标
        myLocationStyle.radiusFillColor(Color.TRANSPARENT);// 设置圆形的填充颜色
        myLocationStyle.strokeColor(Color.TRANSPARENT);// 设置圆形的边框颜色
        myLocationStyle.showMyLocation(true);
        myLocationStyle.myLocationType(1);
        myLocationStyle.anchor(0.5f,1.0f);//设置锚点
        aMap.setMyLocationStyle(myLocationStyle);//设置定位蓝点的Style
        aMap.setMyLocationEnabled(true);// 显示定位蓝点

    }


    /**
     * A repeated coordinate does not stop a marker from being added. It only empties pointList
     * before the new point is recorded, so the list then holds just that point.
     */
    public void addMarkersToMap(MapActivity context,MapDataEntity data,int resid,int level,boolean isLocation) {
        LatLng latLng=new LatLng(data.latitude,data.longitude);

        if(hasExistMarker(latLng)){
            pointList.clear();
        }

        MarkerOptions markerOption = new MarkerOptions();
        markerOption.position(latLng);
        markerOption.draggable(false);//设置Marker不可拖动
        markerOption.anchor(0.5f,1.0f);//设置锚点
        if(isLocation){
            markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(context.getResources(),R.drawable.map_location_blue)));
        }else {
            TextView textView=new TextView(context);
            // At level 1 the label adds two counts together: branchCount 3 and addressCount 4 give
            // "name [7个]".
            if(level==1){
                textView.setText(data.name+" ["+(data.branchCount+data.addressCount)+"个]");
            }else if(level==2){
                // At level 2, entries with type 1 show only the name, and all others append their
                // address count.
                if(data.type==1){
                    textView.setText(data.name);
                }else {
                    textView.setText(data.name+" ["+data.addressCount+"个]");
                }
            }else {
                textView.setText(data.name);
            }
            textView.setTextColor(context.getResources().getColor(R.color.white));
            textView.setGravity(Gravity.CENTER);
            textView.setPadding(50,30,50,30);
            textView.setBackgroundResource(resid);
            // The styled TextView is rendered into the marker icon, with the background resid
            // chosen by the caller.
            markerOption.icon(BitmapDescriptorFactory.fromView(textView));
        }
        markerOption.setFlat(true);
        // The entity is attached to the marker so that a marker click can retrieve the data it was
        // built from.
        aMap.addMarker(markerOption).setObject(data);
        pointList.add(latLng);
    }



    /**
     * 判断是否已有标记
     */
    private boolean hasExistMarker(LatLng point){
        // Uses LatLng.equals, which compares coordinates, so only an exact repeat of a position
        // counts as existing.
        for (LatLng latLng:pointList){
            if(latLng.equals(point)){
                return true;
            }
        }
        return false;
    }
}
