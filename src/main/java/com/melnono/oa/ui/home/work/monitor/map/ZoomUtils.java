/*
 * Moves an AMap camera so that a list of coordinates fits on screen, with 300 pixels of padding.
 * Each public method returns early on a null list, an empty list or a null map. Otherwise it
 * builds bounds through a private helper and calls moveCamera once. The center variant mirrors
 * every point through the given center, so the center lands in the middle of the view.
 */
package com.melnono.oa.ui.home.work.monitor.map;

import android.util.Log;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

import java.util.List;

public class ZoomUtils {

    public static void zoomToSpanWithCenter(AMap aMap, List<LatLng> pointList, LatLng centerPoint, int width, int height) {
        if (pointList == null) return;
        if (pointList.size() > 0) {
            if (aMap == null)
                return;
            LatLngBounds bounds = getLatLngBounds(centerPoint, pointList);
            aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, width, height, 300)); //最后一个参数为四周留空宽度
        }
    }

    //以中心点为对称点，把每个坐标及其对称点都纳入范围
    private static LatLngBounds getLatLngBounds(LatLng centerpoint, List<LatLng> pointList) {
        LatLngBounds.Builder b = LatLngBounds.builder();
        // With a null center nothing is included, and the builder is built without any points.
        if (centerpoint != null) {
            for (int i = 0; i < pointList.size(); i++) {
                LatLng p = pointList.get(i);
                // Mirrors p through the center. With center (30, 120) and p (31, 121), p1 is (29,
                // 119), so the bounds stay symmetric around the center.
                LatLng p1 = new LatLng(2 * centerpoint.latitude - p.latitude, 2 * centerpoint.longitude - p.longitude);
                b.include(p);
                b.include(p1);
            }
        }
        return b.build();
    }

    /**
     * 移动地图视角，使所有坐标点都显示在屏幕内
     */
    public static void zoomToSpan(AMap aMap, List<LatLng> pointList) {
        if (pointList == null) return;
        if (pointList.size() > 0) {
            Log.d("NewMapActivity", "坐标点：" + pointList.size());
            if (aMap == null)
                return;
            LatLngBounds bounds = getLatLngBounds(pointList);
            aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 300)); //第二个参数为四周留空宽度
        }
    }

    private static LatLngBounds getLatLngBounds(List<LatLng> pointList) {
        LatLngBounds.Builder b = LatLngBounds.builder();
        for (int i = 0; i < pointList.size(); i++) {
            b.include(pointList.get(i));
        }
        return b.build();
    }
}
