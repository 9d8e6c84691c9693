/*
 * Fetches map data from the monitor service and hands each result to an IMapRequestListener. Each
 * method gets a retrofit Call from getiMonitorService() and passes it to
 * ServiceFactory.httpRequest with an anonymous IOAServiceListener. That adapter forwards onSuccess
 * data unchanged to requestSuccess and the NetError unchanged to requestFailure. The id-based
 * methods wrap their id in a new MapIdRequest, and the zoom method sends the caller's
 * MapZoomRequest as given. No state is kept between calls.
 */
package com.melnono.oa.manage.service.impl.map;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.request.MapIdRequest;
import com.melnono.oa.manage.entity.request.MapZoomRequest;
import com.melnono.oa.manage.service.IOAServiceListener;
import com.melnono.oa.manage.service.ServiceFactory;

import retrofit2.Call;

/**
 * 地图数据请求Service实现类
 **/
public class MapDataService {
    private static final String TAG = "MapDataService";


    /**
     * 获取首页基本数据总和
     */
    public synchronized void getMapData(final IMapRequestListener iMapRequestListener) {
        // The Call is only built here; it is handed to httpRequest on the next statement. This
        // endpoint takes no request object.
        Call call = ServiceFactory
            .getInstance()
            .getiMonitorService()
            .getMapData();
        // The listener is captured by the anonymous class without a null check, so a null listener
        // throws NullPointerException on the first callback, unlike MeetingCrudService, which
        // guards every call.
        ServiceFactory.getInstance().httpRequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T data, Call iehRequestCall) {
                // The response is passed on as a plain Object without a cast, so the listener must
                // cast it to the response type it expects for this endpoint.
                iMapRequestListener.requestSuccess(data);
            }

            @Override
            public void onFailure(NetError error, Call iehRequestCall) {
                // The whole NetError is forwarded, unlike ListService, which passes on only the
                // server message.
                iMapRequestListener.requestFailure(error);
            }
        });
    }

    /**
     * 获取机构地图数据
     * @param id
     * @param iMapRequestListener
     */
    public synchronized void getMapBranchData(String id,final IMapRequestListener iMapRequestListener){
        // A new request object is made on each call, so separate lookups never share or overwrite
        // one another's id.
        MapIdRequest request = new MapIdRequest();
        // The id is copied as given; null or empty values are not checked here.
        request.id = id;
        Call call = ServiceFactory
            .getInstance()
            .getiMonitorService()
            .getMapBranchData(request);
        ServiceFactory.getInstance().httpRequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T data, Call iehRequestCall) {
                iMapRequestListener.requestSuccess(data);
            }

            @Override
            public void onFailure(NetError error, Call iehRequestCall) {
                iMapRequestListener.requestFailure(error);
            }
        });
    }


    /**
     * 获取办公地点地图数据
     * @param id
     * @param iMapRequestListener
     */
    public synchronized void getMapAddressData(String id,final IMapRequestListener iMapRequestListener){
        // This uses the same request shape as the branch lookup; only the service method called
        // differs.
        MapIdRequest request = new MapIdRequest();
        request.id = id;
        Call call = ServiceFactory
            .getInstance()
            .getiMonitorService()
            .getMapAddressData(request);
        ServiceFactory.getInstance().httpRequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T data, Call iehRequestCall) {
                iMapRequestListener.requestSuccess(data);
            }

            @Override
            public void onFailure(NetError error, Call iehRequestCall) {
                iMapRequestListener.requestFailure(error);
            }
        });
    }


    /**
     * 获取场所地图数据
     * @param id
     * @param iMapRequestListener
     */
    public synchronized void getMapPlaceData(String id,final IMapRequestListener iMapRequestListener){
        // This is the same id-wrapping pattern again, aimed at the place endpoint.
        MapIdRequest request = new MapIdRequest();
        request.id = id;
        Call call = ServiceFactory
            .getInstance()
            .getiMonitorService()
            .getMapPlaceData(request);
        ServiceFactory.getInstance().httpRequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T data, Call iehRequestCall) {
                iMapRequestListener.requestSuccess(data);
            }

            @Override
            public void onFailure(NetError error, Call iehRequestCall) {
                iMapRequestListener.requestFailure(error);
            }
        });
    }

    /**
     * Unlike the id lookups, the caller builds the MapZoomRequest, and this method sends it
     * without change or validation.
     */
    public synchronized void getMapDataToZoom(MapZoomRequest mapZoomRequest,final IMapRequestListener iMapRequestListener){
        Call call = ServiceFactory
            .getInstance()
            .getiMonitorService()
            .getMapDataToZoom(mapZoomRequest);
        ServiceFactory.getInstance().httpRequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T data, Call iehRequestCall) {
                iMapRequestListener.requestSuccess(data);
            }

            @Override
            public void onFailure(NetError error, Call iehRequestCall) {
                iMapRequestListener.requestFailure(error);
            }
        });
    }

}
