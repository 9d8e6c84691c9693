/*
 * Turns a device-list query into a LeChengDevicesRequest, hands it to LeChengDeviceService, and
 * relays the outcome to the attached view. A result that arrives while no view is attached is
 * dropped.
 */
package com.melnono.oa.ui.home.work.monitor.live.lechengdevices;

import android.app.Activity;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.request.LeChengDevicesRequest;
import com.melnono.oa.manage.entity.response.LeChengDeviceResponse;
import com.melnono.oa.ui.base.BasePresenter;

public class LeChengDevicePresenter extends BasePresenter<LeChengDevicesContract.LeChengGetDeviceView> implements LeChengDevicesContract.LeChengGetDevicePresenter{

    /**
     * The service shown has no fields, so each getDevices call runs independently of earlier ones.
     */
    private final LeChengDeviceService leChengDeviceService = new LeChengDeviceService();

    public LeChengDevicePresenter(Activity activity) {
        super(activity);
    }

    @Override
    public void getDevices(String place_id,String brand_alias,int page,int page_size) {
        LeChengDevicesRequest leChengDevicesRequest = new LeChengDevicesRequest();
        leChengDevicesRequest.place_id = place_id;
        leChengDevicesRequest.brand_alias = brand_alias;
        leChengDevicesRequest.page = page;
        leChengDevicesRequest.page_size = page_size;
        // The listener runs when the HTTP call completes. mView, from BasePresenter, is checked at
        // that point because the view may have detached in the meantime; in that case neither
        // success nor failure reaches anyone.
        leChengDeviceService.getLeChengDevices(leChengDevicesRequest, new LeChengDeviceListener() {
            @Override
            public void success(LeChengDeviceResponse leChengDeviceResponse) {
                if (mView != null){
                    mView.getDevices(leChengDeviceResponse);
                }
            }

            @Override
            public void failure(NetError error) {
                if (mView != null){
                    mView.getFailure(error);
                }
            }
        });

    }
}
