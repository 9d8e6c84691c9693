/*
 * Fetches map data for four levels of hierarchy through MapDataService. Each response is converted
 * into a flat list of MapDataEntity that both the map markers and the list adapter consume. Every
 * request has its own callback, which copies the response's coordinates and counts, builds a
 * describe text from a count, and sets style to 1 (levels 1–3) or 2 (level 4, device rows). The
 * list is then delivered through getDataSuccess with the level number, plus a flag saying whether
 * it came from a zoom-driven request. Callbacks check mView for null, so a result that arrives
 * after the view is gone is dropped.
 */
package com.melnono.oa.ui.home.work.monitor.map;

import android.app.Activity;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.entity.MapDataEntity;
import com.melnono.oa.manage.entity.request.MapZoomRequest;
import com.melnono.oa.manage.entity.response.MapAddressResponse;
import com.melnono.oa.manage.entity.response.MapBranchResponse;
import com.melnono.oa.manage.entity.response.MapPlaceResponse;
import com.melnono.oa.manage.entity.response.MapSchoolResponse;
import com.melnono.oa.manage.entity.response.MapZoomResponse;
import com.melnono.oa.manage.service.impl.map.IMapRequestListener;
import com.melnono.oa.manage.service.impl.map.MapDataService;
import com.melnono.oa.ui.base.BasePresenter;

import java.util.ArrayList;
import java.util.List;

public class MapPresenter extends BasePresenter<IMapContract.IMapDataView> implements IMapContract.IMapDataPresenter {

    MapDataService mapDataService;
    public MapPresenter(Activity activity){
        super(activity);
        mapDataService=new MapDataService();
    }

    @Override
    public void getMapData(boolean isfromMapZoomData) {
        mapDataService.getMapData(new IMapRequestListener() {
            @Override
            public void requestSuccess(Object classification) {
                MapSchoolResponse response=(MapSchoolResponse)classification ;
                List<MapDataEntity> mapDataEntities=new ArrayList<>();
                for(MapSchoolResponse.DataEntity data:response.data){
                    MapDataEntity entity=new MapDataEntity();
                    entity.id=data.id;
                    entity.name=data.catName;
                    entity.branchCount=data.branchCount;
                    entity.addressCount=data.addressCount;
                    // At level 1 the subtitle counts branches. addressCount is also copied because
                    // marker labels for this level add branchCount and addressCount together.
                    entity.describe=data.branchCount+" 个分部";
                    entity.latitude=data.latitude;
                    entity.longitude=data.longitude;
                    entity.offlineCount=data.offlineCount;
                    entity.cameraCount=data.cameraCount;
                    entity.style=1;
                    mapDataEntities.add(entity);
                }

                if(mView!=null){
                    // Level 1 is hard-coded here. The view relies on this number to know which
                    // tier the list represents.
                    mView.getDataSuccess(mapDataEntities,1,isfromMapZoomData);
                }

            }

            @Override
            public void requestFailure(NetError netError) {
                if(mView!=null){
                    // A failure forwards the error's toString text to the view, and no list is
                    // delivered.
                    mView.getDataFailure(netError.toString());
                }
            }
        });
    }

    @Override
    public void getMapBranchData(String id) {
        mapDataService.getMapBranchData(id, new IMapRequestListener() {
            @Override
            public void requestSuccess(Object classification) {
                MapBranchResponse response=(MapBranchResponse)classification ;
                List<MapDataEntity> mapDataEntities=new ArrayList<>();
                for(MapBranchResponse.DataEntity data:response.data){
                    MapDataEntity entity=new MapDataEntity();
                    entity.id=data.id;
                    entity.name=data.catName;
                    entity.addressCount=data.addressCount;
                    entity.describe=data.addressCount+" 个场地";
                    entity.latitude=data.latitude;
                    entity.longitude=data.longitude;
                    entity.offlineCount=data.offlineCount;
                    entity.cameraCount=data.cameraCount;
                    entity.style=1;
                    // type is copied only at level 2. Marker labels use type 1 to leave out the
                    // address count.
                    entity.type=data.type;
                    mapDataEntities.add(entity);
                }

                if(mView!=null){
                    mView.getDataSuccess(mapDataEntities,2,false);
                }
            }

            @Override
            public void requestFailure(NetError netError) {
                if(mView!=null){
                    // Unlike the other requests, a branch failure passes the server message
                    // instead of toString.
                    mView.getDataFailure(netError.getmServerMessage());
                }
            }
        });
    }

    @Override
    public void getMapAddressData(String id) {
        mapDataService.getMapAddressData(id, new IMapRequestListener() {
            @Override
            public void requestSuccess(Object classification) {
                MapAddressResponse response=(MapAddressResponse)classification ;
                List<MapDataEntity> mapDataEntities=new ArrayList<>();
                for(MapAddressResponse.DataEntity data:response.data){
                    MapDataEntity entity=new MapDataEntity();
                    entity.id=data.id;
                    entity.name=data.name;
                    // At this level the subtitle comes from placeCount, while addressCount and
                    // branchCount are left unset.
                    entity.describe=data.placeCount+" 个场所";
                    entity.latitude=data.latitude;
                    entity.longitude=data.longitude;
                    entity.offlineCount=data.offlineCount;
                    entity.cameraCount=data.cameraCount;
                    entity.style=1;
                    mapDataEntities.add(entity);
                }

                if(mView!=null){
                    mView.getDataSuccess(mapDataEntities,3,false);
                }
            }

            @Override
            public void requestFailure(NetError netError) {
                if(mView!=null){
                    mView.getDataFailure(netError.toString());
                }
            }
        });
    }


    @Override
    public void getMapPlaceData(String id) {
        mapDataService.getMapPlaceData(id, new IMapRequestListener() {
            @Override
            public void requestSuccess(Object classification) {
                List<MapDataEntity> mapDataEntities=new ArrayList<>();
                MapPlaceResponse response=(MapPlaceResponse)classification;
                for(MapPlaceResponse.DataEntity data:response.data){
                    MapDataEntity entity=new MapDataEntity();
                    entity.id=data.id;
                    entity.name=data.name;
                    // Level-4 entries have no position in this path: coordinates are zeroed and
                    // describe is empty, so they are suited to the device list rather than map
                    // markers.
                    entity.describe="";
                    entity.latitude=0;
                    entity.longitude=0;
                    entity.offlineCount=data.offlineCount;
                    entity.cameraCount=data.cameraCount;
                    // Style 2 selects the device row layout in MapPlaceAdapter.
                    entity.style=2;
                    mapDataEntities.add(entity);
                }

                if(mView!=null){
                    mView.getDataSuccess(mapDataEntities,4,false);
                }
            }

            @Override
            public void requestFailure(NetError netError) {
                    if(mView!=null){
                        mView.getDataFailure(netError.toString());
                    }
            }
        });
    }

    @Override
    public void getMapDataToZoom(String city,final int level) {
        MapZoomRequest request=new MapZoomRequest();
        request.province=city;
        request.level=level;
        mapDataService.getMapDataToZoom(request, new IMapRequestListener() {
            @Override
            public void requestSuccess(Object classification) {
                MapZoomResponse response=(MapZoomResponse)classification;
                List<MapDataEntity> list=new ArrayList<>();
                for(MapZoomResponse.DataEntity data:response.data){
                    MapDataEntity entity=new MapDataEntity();
                    entity.id=data.id;
                    // Each branch mirrors the matching single-level request. For example, level 2
                    // uses catName, an address-count subtitle and type, the same as
                    // getMapBranchData. A level outside 1–4 sets no name, style or describe.
                    if(level==1){
                        entity.name=data.catName;
                        entity.style=1;
                        entity.describe=data.branchCount+" 个分部";
                    }else if(level==2){
                        entity.name=data.catName;
                        entity.style=1;
                        entity.describe=data.addressCount+" 个场地";
                        entity.addressCount=data.addressCount;
                        entity.type=data.type;
                    }else if (level==3){
                        entity.name=data.name;
                        entity.style=1;
                        entity.describe=data.placeCount+" 个场所";
                    }else if(level==4){
                        entity.name=data.name;
                        entity.style=2;
                    }
                    // Unlike getMapPlaceData, level-4 entries reached by zoom keep their real
                    // coordinates.
                    entity.latitude=data.latitude;
                    entity.longitude=data.longitude;
                    entity.offlineCount=data.offlineCount;
                    entity.cameraCount=data.cameraCount;
                    list.add(entity);
                }
                if(mView!=null){
                    // The same level is echoed back and the zoom flag is always true, so the view
                    // can tell these results apart from tap-driven drill-downs.
                    mView.getDataSuccess(list,level,true);
                }
            }

            @Override
            public void requestFailure(NetError netError) {
                if(mView!=null){
                    mView.getDataFailure(netError.toString());
                }
            }
        });
    }
}
