/*
 * Wraps the remote calls behind the site-reservation screen. Each method gets a retrofit Call from
 * ServiceFactory's monitor service and runs it through ServiceFactory.httpRequest with an
 * IOAServiceListener that adapts the outcome for the caller. The list, device and furnish-style
 * methods cast the result to their response type and pass only its data field on, turning a
 * failure into NetError.toString() text. The nearby-place and resident-place methods pass the
 * whole response and the raw NetError to an IObjectRequestListener. No state is held between
 * calls; user details come from BeanManager and shared-preferences storage.
 */
package com.melnono.oa.ui.home.work.sitemanagement.sitereserverhome.fragment;

import android.text.TextUtils;

import com.priredor.crud.ccrud.CCRUD;
import com.priredor.crud.ccrud.entity.StorageType;
import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.bean.BeanManager;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.request.SiteReserveListRequest;
import com.melnono.oa.manage.entity.response.ReserveDeviceListResponse;
import com.melnono.oa.manage.entity.response.ReserveFurnishStyleResponse;
import com.melnono.oa.manage.entity.response.SiteReserveListResponse;
import com.melnono.oa.manage.service.IOAServiceListener;
import com.melnono.oa.manage.service.ServiceFactory;
import com.melnono.oa.manage.service.impl.IObjectRequestListener;

import retrofit2.Call;

public class SiteReserveListService {

    public void getSiteReserveList(SiteReserveListRequest request, final SiteReserveListListener siteReserveListListener) {
        // The request fields are passed by position, so their order must follow the parameters of
        // siteReserveLis.
        Call call = ServiceFactory.getInstance().getiMonitorService().siteReserveLis(request.address_id, request.place_type_id, request.seats, request.choice_date, request.start_time, request.end_time, request.page, request.page_size,request.equip_name,request.furnish_id,request.province,request.inf_cat_id);
        ServiceFactory.getInstance().httpRequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T result, Call call) {
                // The cast relies on httpRequest returning the response type declared by this
                // call.
                SiteReserveListResponse response = (SiteReserveListResponse) result;
                siteReserveListListener.success(response.data);
            }

            @Override
            public void onFailure(NetError netError, Call call) {
                // The caller gets only the string form of the NetError, not the object itself.
                siteReserveListListener.failure(netError.toString());
            }
        });

    }

    public void getDevieList(final SiteReserveListListener siteReserveListListener) {
        // Takes no filters; the whole device list is returned through getDeviceSuccess.
        Call call = ServiceFactory.getInstance().getiMonitorService().getReserveDevices();
        ServiceFactory.getInstance().httpRequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T result, Call call) {
                ReserveDeviceListResponse response = (ReserveDeviceListResponse) result;
                siteReserveListListener.getDeviceSuccess(response.data);
            }

            @Override
            public void onFailure(NetError netError, Call call) {
                siteReserveListListener.failure(netError.toString());
            }
        });

    }

    public void getFurinshStyle(final SiteReserveListListener siteReserveListListener) {
        // Same pattern as getDevieList, but it reports through the getFurnishStyle callback.
        Call call = ServiceFactory.getInstance().getiMonitorService().getFurnishStyle();
        ServiceFactory.getInstance().httpRequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T result, Call call) {
                ReserveFurnishStyleResponse response = (ReserveFurnishStyleResponse) result;
                siteReserveListListener.getFurnishStyle(response.data);
            }

            @Override
            public void onFailure(NetError netError, Call call) {
                siteReserveListListener.failure(netError.toString());
            }
        });

    }

    /**
     * 获取附近活动场地
     *
     * @param lon
     * @param lat
     * @param iObjectRequestListener
     */
    public void getNearbyPlace(String lon, String lat, final IObjectRequestListener iObjectRequestListener) {
        // lon and lat are passed through as given; the typed response is left for the presenter to
        // cast.
        Call call = ServiceFactory.getInstance().getiMonitorService().getNearbyPlace(lon, lat);
        ServiceFactory.getInstance().httpRequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T result, Call call) {
                if (iObjectRequestListener != null) {
                    iObjectRequestListener.requestSuccess(result);
                }
            }

            @Override
            public void onFailure(NetError netError, Call call) {
                iObjectRequestListener.requestFailure(netError);
            }
        });
    }

    /**
     * 设置待选社区
     *
     * @param API_ID
     * @param iObjectRequestListener
     */
    public void setResidentPlace(String API_ID, final IObjectRequestListener iObjectRequestListener) {
        // The user id comes from the current user info and goes through String.valueOf so that it
        // is sent as text. API_ID is the chosen address id.
        Call call = ServiceFactory.getInstance().getiMonitorService().setResidentPlace(String.valueOf(BeanManager.getInstance().getUserInfo().userId), API_ID);
        ServiceFactory.getInstance().httpRequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T result, Call call) {
                if (iObjectRequestListener != null) {
                    iObjectRequestListener.requestSuccess(result);
                }
            }

            @Override
            public void onFailure(NetError netError, Call call) {
                iObjectRequestListener.requestFailure(netError);
            }
        });
    }

    /**
     * 获取待选社区
     *
     * @param iObjectRequestListener
     */
    public void getResidentPlace(final IObjectRequestListener iObjectRequestListener) {
        // Prefers the spelling held in the in-memory user info. When it is empty, the value stored
        // by an earlier successful call is used, with "" as the default.
        String userName = BeanManager.getInstance().getUserInfo().userNameSpelling;
        if (TextUtils.isEmpty(userName)) {
            userName = CCRUD.getStorage(StorageType.SHAREPREFERENCE).get("USER_NAME_SPELLING", "");
        }
        Call call = ServiceFactory.getInstance().getiMonitorService().getResidentPlace("yOUCIQDsw05S+DnWlNHuLc", userName + "");
        // A final copy is needed because userName may be reassigned above and the anonymous
        // listener can only capture an effectively final variable.
        final String finalUserName = userName;
        ServiceFactory.getInstance().httpRequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T result, Call call) {
                // The name is saved only after a successful response, and before the listener is
                // notified, so a later call can fall back to it.
                CCRUD.getStorage(StorageType.SHAREPREFERENCE).save("USER_NAME_SPELLING", finalUserName);
                if (iObjectRequestListener != null) {
                    iObjectRequestListener.requestSuccess(result);
                }
            }

            @Override
            public void onFailure(NetError netError, Call call) {
                iObjectRequestListener.requestFailure(netError);
            }
        });
    }

}
