/*
 * Mirrors MonitorPlaceService call for call, except that the list request goes to getPlaceList and
 * yields a PlaceListResponse. Room types for the "place_type" key, filter options, the paged list
 * and statistics are each fetched with one Call through ServiceFactory.httpRequest. The success
 * body is cast and handed to the nested MonitorPlaceListener. Errors reach failBack only from the
 * list and statistics requests, and the class keeps no state between calls.
 */
package com.melnono.oa.ui.home.work.monitor.mian_wxf.service;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.response.FiltrateResponse;
import com.melnono.oa.manage.entity.response.GetRoomListRequestBean;
import com.melnono.oa.manage.entity.response.PlaceListResponse;
import com.melnono.oa.manage.entity.response.RoomTypeResponse;
import com.melnono.oa.manage.entity.response.StatsticsResponse;
import com.melnono.oa.manage.service.IOAServiceListener;
import com.melnono.oa.manage.service.ServiceFactory;

import retrofit2.Call;

public class MonitorRoomService {


    /**
     * Makes the same request as MonitorPlaceService.getRoomTypeList; the "place_type" literal
     * fixes the category, and only id_path and address_id vary.
     */
    public void getRoomTypeList( String id_path,String address_id,final MonitorPlaceListener monitorPlaceListener) {
        Call<RoomTypeResponse> call = ServiceFactory.getInstance().getiMonitorService().roomType( "place_type", id_path ,address_id);
        ServiceFactory.getInstance().httpRequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T t, Call call) {
                RoomTypeResponse response = (RoomTypeResponse) t;
                monitorPlaceListener.getRoomType(response);
            }

            @Override
            public void onFailure(NetError netError, Call call) {
                String json = netError.toString();
            }
        });
    }

    public void getFiltate(String id_path, String address_id, final MonitorPlaceListener monitorPlaceListener) {
        Call<FiltrateResponse> call = ServiceFactory.getInstance().getiMonitorService().getFiltrate(id_path,  address_id);
        ServiceFactory.getInstance().httpRequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T t, Call call) {
                FiltrateResponse response = (FiltrateResponse) t;
                monitorPlaceListener.getFiltrate(response);
            }

            @Override
            public void onFailure(NetError netError, Call call) {

            }
        });

    }

    public void getRoomList(GetRoomListRequestBean getRoomListRequestBean, final MonitorPlaceListener monitorPlaceListener) {
        // Reuses GetRoomListRequestBean and the same ten-argument order as the room list but calls
        // getPlaceList, so the order must match that method's parameters; fields of equal type
        // swapped here would still compile.
        Call<PlaceListResponse> call = ServiceFactory.getInstance().getiMonitorService().getPlaceList(
                getRoomListRequestBean.page,getRoomListRequestBean.page_size,getRoomListRequestBean.id_path,getRoomListRequestBean.place_type_id,
                getRoomListRequestBean.camera_have,getRoomListRequestBean.camera_brand,getRoomListRequestBean.camera_status,
                getRoomListRequestBean.lon,getRoomListRequestBean.lat,getRoomListRequestBean.address_id);
        ServiceFactory.getInstance().httpRequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T t, Call call) {
                // Casting to PlaceListResponse ties this method to getPlaceList's Call type; if
                // the call were switched back to getRoomList, this cast would throw
                // ClassCastException.
                PlaceListResponse response = (PlaceListResponse) t;
                monitorPlaceListener.getRoomList(response);
            }

            @Override
            public void onFailure(NetError netError, Call call) {
                monitorPlaceListener.failBack(netError);
            }
        });

    }

    public void getStatstics( final MonitorPlaceListener monitorPlaceListener) {
        Call<StatsticsResponse> call = ServiceFactory.getInstance().getiMonitorService().getStatstics();
        ServiceFactory.getInstance().httpRequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T t, Call call) {
                StatsticsResponse response = (StatsticsResponse) t;
                monitorPlaceListener.getStatstics(response);
            }

            @Override
            public void onFailure(NetError netError, Call call) {
                monitorPlaceListener.failBack(netError);
            }
        });
    }


    /**
     * Differs from MonitorPlaceService.MonitorPlaceListener only in getRoomList, which takes a
     * PlaceListResponse here; the two nested interfaces share a simple name and must be told apart
     * by their outer classes.
     */
    public interface MonitorPlaceListener{
        void getRoomType(RoomTypeResponse response);

        void getFiltrate(FiltrateResponse response);

        void failBack(NetError netError);

        void getRoomList(PlaceListResponse response);

        void getStatstics(StatsticsResponse response);
    }

}
