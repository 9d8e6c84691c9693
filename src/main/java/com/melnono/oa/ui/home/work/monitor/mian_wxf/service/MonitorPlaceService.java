/*
 * Fetches room types, filter options, a paged room list and statistics from ServiceFactory's
 * monitor service. Each method sends one Call through httpRequest and, on success, casts the body
 * to its response type and hands it to the matching method of the nested MonitorPlaceListener.
 * Only getRoomList and getStatstics route errors to failBack; the room-type and filter requests
 * give the listener no failure call. No fields are held, so the requests are independent of each
 * other.
 */
package com.melnono.oa.ui.home.work.monitor.mian_wxf.service;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.response.FiltrateResponse;
import com.melnono.oa.manage.entity.response.GetRoomListRequestBean;
import com.melnono.oa.manage.entity.response.RoomListResponse;
import com.melnono.oa.manage.entity.response.RoomTypeResponse;
import com.melnono.oa.manage.entity.response.StatsticsResponse;
import com.melnono.oa.manage.service.IOAServiceListener;
import com.melnono.oa.manage.service.ServiceFactory;

import retrofit2.Call;

public class MonitorPlaceService {


    /**
     * Passes the fixed category key "place_type" ahead of id_path and address_id, so this method
     * only asks roomType for that one category.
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

    /**
     * Sends id_path and address_id to getFiltrate and forwards the FiltrateResponse to the
     * listener's getFiltrate.
     */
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
        // Unpacks the bean into ten positional arguments in the order page, page_size, id_path,
        // place_type_id, camera_have, camera_brand, camera_status, lon, lat, address_id; this
        // order must match the parameter list of the service's getRoomList, because swapping two
        // fields of the same type would still compile and would send the wrong values.
        Call<RoomListResponse> call = ServiceFactory.getInstance().getiMonitorService().getRoomList(
                getRoomListRequestBean.page,getRoomListRequestBean.page_size,getRoomListRequestBean.id_path,getRoomListRequestBean.place_type_id,
                getRoomListRequestBean.camera_have,getRoomListRequestBean.camera_brand,getRoomListRequestBean.camera_status,
                getRoomListRequestBean.lon,getRoomListRequestBean.lat,getRoomListRequestBean.address_id);
        ServiceFactory.getInstance().httpRequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T t, Call call) {
                RoomListResponse response = (RoomListResponse) t;
                monitorPlaceListener.getRoomList(response);
            }

            @Override
            public void onFailure(NetError netError, Call call) {
                // failBack is shared with getStatstics, so the NetError alone does not say which
                // request failed.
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
     * Has the same simple name as MainMonitorService.MonitorPlaceListener but a different set of
     * methods, so code that uses both must qualify each one by its outer class.
     */
    public interface MonitorPlaceListener{
        void getRoomType(RoomTypeResponse response);

        void getFiltrate(FiltrateResponse response);

        void failBack(NetError netError);

        void getRoomList(RoomListResponse response);

        void getStatstics(StatsticsResponse response);
    }

}
