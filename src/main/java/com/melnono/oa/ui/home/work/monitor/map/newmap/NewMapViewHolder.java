/*
 * Binds a map screen's views, configures its AMap instance and places labeled markers for data
 * items. The constructor runs initView, which binds the views and takes the map from the MapView.
 * setUpMap then applies UI settings and the location style, so aMap and pointList are ready before
 * addMarkersToMap is called. Each marker carries its DataBean as its attached object, and its
 * position is appended to pointList, which hasExistMarker scans for an equal coordinate.
 */
package com.melnono.oa.ui.home.work.monitor.map.newmap;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.work.monitor.map.MapRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class NewMapViewHolder extends BaseViewHolder {

    RelativeLayout mMapContentRL;

    MapView mMapView;


    MapRecyclerView mRecyclerView;

    RelativeLayout mBottomSheetLayout;

    AMap aMap;
    /**
     * Positions of the markers added so far, in the order they were added; created in setUpMap.
     */
    List<LatLng> pointList;

    GeocodeSearch geocoderSearch;
    RegeocodeQuery query;
    MyLocationStyle myLocationStyle;


    protected NewMapViewHolder(View itemView) {
        super(itemView);
        initView();
    }

    private void initView() {
        mMapContentRL = (RelativeLayout) $$(R.id.map_content_layout);
        mMapView = (MapView) $$(R.id.map_view);
        mRecyclerView = (MapRecyclerView) $$(R.id.map_recyclerview);
        mBottomSheetLayout = (RelativeLayout) $$(R.id.design_bottom_sheet);

        // The map must be obtained before setUpMap, which calls methods on aMap straight away.
        if (aMap == null) {
            aMap = mMapView.getMap();
        }
        // Created here and filled in by setUpMap, which then applies it to the map.
        myLocationStyle = new MyLocationStyle();
        setUpMap();
    }


    private void setUpMap() {

        pointList = new ArrayList<>();

        // Turns off the on-screen zoom buttons; pinch zoom is not disabled here.
        aMap.getUiSettings().setZoomControlsEnabled(false);

        aMap.getUiSettings().setTiltGesturesEnabled(false); //禁止3D手势


        aMap.getUiSettings().setScaleControlsEnabled(false);

        aMap.getUiSettings().setMyLocationButtonEnabled(false);// 设置默认定位按钮是否显示，非必需设置。

        aMap.getUiSettings().setRotateGesturesEnabled(false);
        // Caps how far the user can zoom in.
        aMap.setMaxZoomLevel(17);

        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.map_location_icon));// 设置小蓝点的图标
        // A color value of 0 is fully transparent, so neither the fill nor the outline of the
        // accuracy circle shows.
        myLocationStyle.radiusFillColor(0);
        myLocationStyle.strokeColor(0);
        myLocationStyle.showMyLocation(true);
        myLocationStyle.myLocationType(1);// 定位一次，且将视角移动到地图中心点。
        // (0.5, 1) places the icon's bottom centre on the located point.
        myLocationStyle.anchor(0.5f, 1f);

        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
    }


    /**
     * Adds one marker for a DataBean, choosing its label by level. 0 gives catName, "(场地",
     * address_count and ")" with a pin under the bubble. 1 gives the count in plain parentheses, 2
     * uses placeCount, and 3 shows address_name alone. For example, at level 1 a catName of "A"
     * with address_count 5 gives "A(5)". Any other level sets no custom icon.
     */
    public void addMarkersToMap(NewMapActivity activity, NewMapResponse.MapData.DataBean dataBean, int level) {
        // 创建一个Marker

        LatLng latLng = new LatLng(dataBean.latitude, dataBean.longitude);

        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(latLng);
        markerOptions.draggable(false);
        // Anchors the icon's bottom centre to the coordinate, as in the location style.
        markerOptions.anchor(0.5f, 1F);//设置锚点位置的
        switch (level) {
            case 0:
                setMarker(activity, markerOptions, dataBean.catName + "(场地" + dataBean.address_count + ")", true);
                break;
            case 1:
                setMarker(activity, markerOptions, dataBean.catName + "(" + dataBean.address_count + ")", false);
                break;
            case 2:
                setMarker(activity, markerOptions, dataBean.catName + "(场所" + dataBean.placeCount + ")", false);
                break;
            case 3:
                setMarker(activity, markerOptions, dataBean.address_name, false);
                break;
        }
        markerOptions.setFlat(true);
        // Attaching the DataBean lets code that receives this Marker read back the item it stands
        // for.
        aMap.addMarker(markerOptions).setObject(dataBean);
        // Appended unconditionally, so an equal point already in the list is stored again.
        pointList.add(latLng);
    }


    /**
     * Builds the label as a view and sets it as the marker icon. Both branches give the text the
     * same style: white, centred, 50 px horizontal and 30 px vertical padding, and a bubble
     * background. With isProvince, the bubble is stacked above a pin image in a vertical
     * LinearLayout. Otherwise the bubble alone is used.
     */
    private void setMarker(NewMapActivity activity, MarkerOptions markerOption, String point, boolean isProvince) {
        TextView textView = new TextView(activity);
        if (isProvince) {
            LinearLayout linearLayout = new LinearLayout(activity);
            ViewGroup.LayoutParams linearLayoutParams = linearLayout.getLayoutParams();
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            linearLayout.setGravity(Gravity.CENTER_HORIZONTAL);
            textView.setText(point);
            textView.setTextColor(activity.getResources().getColor(R.color.white));
            textView.setGravity(Gravity.CENTER);
            textView.setPadding(50, 30, 50, 30);
            textView.setBackgroundResource(R.drawable.map_location_marker_view2);

            linearLayout.addView(textView);

            ImageView imageView = new ImageView(activity);
            imageView.setImageResource(R.drawable.map_location_blue);

            linearLayout.addView(imageView);
            // fromView turns the assembled layout into the bitmap that is drawn for the marker.
            markerOption.icon(BitmapDescriptorFactory.fromView(linearLayout));
        } else {
            textView.setText(point);
            textView.setTextColor(activity.getResources().getColor(R.color.white));
            textView.setGravity(Gravity.CENTER);
            textView.setPadding(50, 30, 50, 30);
            textView.setBackgroundResource(R.drawable.map_location_marker_view2);
            markerOption.icon(BitmapDescriptorFactory.fromView(textView));
        }

    }

    /**
     * A linear scan using LatLng.equals, so its cost grows with the number of markers added; an
     * empty list gives false.
     */
    private boolean hasExistMarker(LatLng latLng) {
        for (LatLng l : pointList) {
            if (l.equals(latLng)) {
                return true;
            }
        }
        return false;
    }
}
