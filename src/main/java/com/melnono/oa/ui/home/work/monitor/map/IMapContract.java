/*
 * Contract between the map screen and its presenter: the presenter loads the top-level,
 * zoom-chosen, branch, address and place lists, and the view receives each list with its level and
 * whether a zoom gesture triggered it, or an error message.
 */
package com.melnono.oa.ui.home.work.monitor.map;

import com.melnono.oa.manage.entity.entity.MapDataEntity;

import java.util.List;

public interface IMapContract {

    interface IMapDataView {
        /**
         * 拿到数据
         *
         * @param datas
         * @param isfromMapZoomData 是否地图缩放事件触发
         */
        void getDataSuccess(List<MapDataEntity> datas, int level, boolean isfromMapZoomData);

        void getDataFailure(String errorMsg);
    }

    interface IMapDataPresenter {
        /**
         * 获取数据
         */
        void getMapData(boolean hasMapZoomData);

        void getMapDataToZoom(String cityName, int level);

        void getMapBranchData(String id);

        void getMapAddressData(String id);

        void getMapPlaceData(String id);
    }
}
