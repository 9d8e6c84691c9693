/*
 * Wraps two requests on the monitor service taken from ServiceFactory: one fetches address data
 * for a province and area id, and one stores an area id for a creator. Each method builds a
 * Retrofit Call and hands it to ServiceFactory.httpRequest. The generic IOAServiceListener
 * callbacks are then turned into calls on the caller's own listener. Both methods are synchronized
 * on the service instance, so two threads cannot run either method body on the same instance at
 * once.
 */
package com.melnono.oa.ui.home.work.sitemanagement.chooseplace;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.service.IOAServiceListener;
import com.melnono.oa.manage.service.ServiceFactory;
import com.melnono.oa.ui.home.work.sitemanagement.bean.AddressDataBean;
import com.melnono.oa.ui.home.work.sitemanagement.selectparticipant.ISetAddressListener;

import retrofit2.Call;

public class SelectPlaceService {
    /**
     *
     * @param province 省
     * @param address_id 区域id
     */
    public synchronized void getAddress(String province, String address_id, final SelectPlaceListener selectPlaceListener) {
        Call<AddressDataBean> call = ServiceFactory.getInstance().getiMonitorService().address(province,address_id);
        ServiceFactory.getInstance().httpRequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call call) {
                // The cast relies on httpRequest returning the body of the Call<AddressDataBean>
                // built above; any other response type would throw ClassCastException here.
                AddressDataBean addressResponse = (AddressDataBean) response;
                selectPlaceListener.success(addressResponse);
            }
            @Override
            public void onFailure(NetError error, Call call) {
                selectPlaceListener.failure(error);
            }
        });
    }
    /**
     *
     * @param creator_id 创建人id
     * @param address_id 区域id
     */
    public synchronized void setAddress(String creator_id, String address_id, final ISetAddressListener selectPlaceListener) {
        Call<BaseResponse> call = ServiceFactory.getInstance().getiMonitorService().setaddress(creator_id,address_id);
        ServiceFactory.getInstance().httpRequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call call) {
                // The response is passed on unchanged; SelectPlaceAllPresenter reads its msg for
                // the toast.
                selectPlaceListener.success(response);
            }
            @Override
            public void onFailure(NetError error, Call call) {
                selectPlaceListener.failure(error);
            }
        });
    }
}
